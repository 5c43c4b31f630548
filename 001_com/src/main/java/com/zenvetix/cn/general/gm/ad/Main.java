/*
 * Hosts the game as an Android activity on the WSW AndEngine base. It starts the engine, registers
 * every scene class and preloads sound clips, and it saves and loads player progress and settings.
 * Progress lives in static fields of PublicData. It is written as key/value pairs through
 * StreamManager and stored by SaveLoad at a path held by SaveLoad. Settings go to
 * "/ArrowDefenseSystem" and each save slot goes to "/ArrowDefense" plus its index. SaveData writes
 * to whatever path SaveLoad currently holds, so a slot must be selected with getData(which) first.
 * The nested helpScene classes are tutorial overlays drawn over the running game, and a touch
 * dismisses each one back to its parent scene.
 */
package com.zenvetix.cn.general.gm.ad;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.fentenix.mpay.ifmgr.SDKApi;
import com.talritia.sdk.TalriTia;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.DebugUtil;
import com.zenvetix.andengine.util.FileUtil;
import com.zenvetix.cn.gm.ArrowDefense.ChinaConfig;
import com.zenvetix.cn.gm.ArrowDefense.ConfigMenu;
import com.zenvetix.cn.gm.ArrowDefense.GameOverMenu;
import com.zenvetix.cn.gm.ArrowDefense.InsaneMenu;
import com.zenvetix.cn.gm.ArrowDefense.LoadingScene;
import com.zenvetix.cn.gm.ArrowDefense.Logo;
import com.zenvetix.cn.gm.ArrowDefense.MainMenu;
import com.zenvetix.cn.gm.ArrowDefense.PublicData;
import com.zenvetix.cn.gm.ArrowDefense.SaveMenu;
import com.zenvetix.cn.gm.ArrowDefense.ShopMenu;
import com.zenvetix.cn.gm.ArrowDefense.StageClear;

import formation.Soldier;

import myFun.SaveLoad;
import myFun.Sound;
import myFun.StreamManager;

import mytest.SimpleMath;
import mytest.onesInitData;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;

/**
 * Lifecycle callbacks come in two parallel pairs: the activity's onResume/onPause and the engine's
 * onResumeGame/onPauseGame. Each pair does the same sound and pause-flag work, so either route
 * stops or restarts the music.
 */
public class Main extends WSWAndEngineActivity {

	/**
	 * Assigned in loadEngineConfig before the base configuration runs; it stays null until then.
	 */
	public static Context context;
	public static onesInitData onesData;
	public static boolean isCanBuy;
	
	public static boolean isInsane=false;
	public static boolean isFirstInsane=false;
	public static int insaneStage=0;
	
	FPSLogger fpsLogger;
	
	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the media-player track. onResumeGame repeats this, so music comes back
		// whichever resume path fires.
		Sound.getSound().PlayMediaPlayer();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Raises the pause flag shared with ExampleScene before sound is paused. This class only
		// ever sets the flag to true and never clears it.
		ExampleScene.ISPause=true;
		Sound.getSound().pauseSound();
	}


	
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, so ChinaConfig.saveInitData is called on each return to the
		// foreground, not only on first launch.
		ChinaConfig.saveInitData();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The shutdown hook runs after the base activity has finished its own onDestroy work.
		TalriTia.exitGame();
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
	}
	
	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		Sound.getSound().PlayMediaPlayer();
	}

	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		// Same work as onPause, for a pause that arrives through the engine instead of the
		// activity.
		ExampleScene.ISPause=true;
		Sound.getSound().pauseSound();
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		
		
		// The SDK is initialised before the engine starts and before any settings or sounds are
		// loaded.
		SDKApi.init(this, 0, "YOUR_FENTENIX_APP_ID");	
		
		DebugUtil.enableAll(false);
		// Order of the next steps: start the engine, then read the saved music and shake flags
		// (which also derive SoundFlag), then register the clips, then run the game-side init
		// hook.
		mEngine.start();
		loadSystemC();
		initSound();
		TalriTia.initGame(this);
	}


	@Override
	public void onGameCreated() {
			super.onGameCreated();
	}

	public static void showAd(Short position) {

	}

	public static void HideAd() {
	}



	@Override
	protected void loadEngineConfig() {
		// The static context is set before super.loadEngineConfig, so anything the base
		// configuration reaches through Main.context already sees this activity.
		context = this;
		// Uses the activity's simple class name, here "Main", as FileUtil's default path.
		FileUtil.setDefaultPath(this.getClass().getSimpleName());
		super.loadEngineConfig();
	}

	@Override
	protected void registerScenes() {
		// Every scene the game can switch to must be registered here, including the six nested
		// help overlays declared at the bottom of this class.
		registerScene(ExampleScene.class);
		registerScene(ConfigMenu.class);
		registerScene(SaveMenu.class);
		registerScene(MainMenu.class);
		registerScene(StageClear.class);
		registerScene(ShopMenu.class);
		registerScene(Logo.class);
		registerScene(helpScene.class);
		registerScene(helpScene2.class);
		registerScene(helpScene3.class);
		registerScene(helpScene4.class);
		registerScene(helpScene5.class);
		registerScene(helpScene6.class);
		registerScene(LoadingScene.class);
		registerScene(GameOverMenu.class);
		registerScene(InsaneMenu.class);
	}

	/**
	 * Short effects go into the sound pool with setSoundPool. The longer tracks further down use
	 * setMediaPlayer instead. Both onCreate and any other caller can reach this because it is
	 * static.
	 */
	public static void initSound() {
		Sound.getSound().setSoundPool(R.raw.start);
		Sound.getSound().setSoundPool(R.raw.general_button);
		Sound.getSound().setSoundPool(R.raw.arrow_button);

		// 子弹发出声音
		Sound.getSound().setSoundPool(R.raw.bow);
		Sound.getSound().setSoundPool(R.raw.magic_bow);
		Sound.getSound().setSoundPool(R.raw.physical_bow);
		Sound.getSound().setSoundPool(R.raw.combination_bow);

		// 普通攻击声音
		Sound.getSound().setSoundPool(R.raw.harm);
		Sound.getSound().setSoundPool(R.raw.blood);
		Sound.getSound().setSoundPool(R.raw.effectfire_1);

		// buffer声音
		Sound.getSound().setSoundPool(R.raw.effectpoisonbuffer_x);
		Sound.getSound().setSoundPool(R.raw.effectfire_2);
		Sound.getSound().setSoundPool(R.raw.bufferice);

		// 技能声音
		Sound.getSound().setSoundPool(R.raw.effectice);
		Sound.getSound().setSoundPool(R.raw.attack);
		Sound.getSound().setSoundPool(R.raw.rock_fire);
		Sound.getSound().setSoundPool(R.raw.skull);
		Sound.getSound().setSoundPool(R.raw.invincible);
		Sound.getSound().setSoundPool(R.raw.bufferadd);
		Sound.getSound().setSoundPool(R.raw.fraction);

		// These four tracks are registered with setMediaPlayer rather than the pool used for the
		// effects above.
		Sound.getSound().setMediaPlayer(R.raw.gameover);
		Sound.getSound().setMediaPlayer(R.raw.stagecomplete);
		Sound.getSound().setMediaPlayer(R.raw.backmusic);
		Sound.getSound().setMediaPlayer(R.raw.back_music_2);

	}
	
	/**
	 * Writes every progress field under its own string key and then saves the packed bytes. The
	 * third argument is a type tag. In this class, ints are written with 1 and read back as
	 * Integer, and booleans are written with 7 and read back as Boolean. Keep new keys consistent
	 * with the casts in getData. No path is set here: the bytes go to SaveLoad's current path,
	 * which getData(which) points at the slot file.
	 */
	public static void SaveData() {
		StreamManager.getIO().putData("Level_Penetrated_num",
				PublicData.Level_Penetrated_num, (byte) 1);
		StreamManager.getIO().putData("Level_Penetrated_percent",
				PublicData.Level_Penetrated_percent, (byte) 1);
		StreamManager.getIO().putData("Level_Penetrated_odds",
				PublicData.Level_Penetrated_odds, (byte) 1);

		StreamManager.getIO().putData("Level_Multi_num",
				PublicData.Level_Multi_num, (byte) 1);
		StreamManager.getIO().putData("Level_Multi_percent",
				PublicData.Level_Multi_percent, (byte) 1);
		StreamManager.getIO().putData("Level_Multi_odds",
				PublicData.Level_Multi_odds, (byte) 1);

		StreamManager.getIO().putData("Level_Power_back",
				PublicData.Level_Power_back, (byte) 1);
		StreamManager.getIO().putData("Level_Power_percent",
				PublicData.Level_Power_percent, (byte) 1);
		StreamManager.getIO().putData("Level_Power_odds",
				PublicData.Level_Power_odds, (byte) 1);

		StreamManager.getIO().putData("Level_Ice_range",
				PublicData.Level_Ice_range, (byte) 1);
		StreamManager.getIO().putData("Level_Ice_damage",
				PublicData.Level_Ice_damage, (byte) 1);
		StreamManager.getIO().putData("Level_Ice_odds",
				PublicData.Level_Ice_odds, (byte) 1);
		StreamManager.getIO().putData("Level_Ice_time",
				PublicData.Level_Ice_time, (byte) 1);

		StreamManager.getIO().putData("Level_Poison_range",
				PublicData.Level_Poison_range, (byte) 1);
		StreamManager.getIO().putData("Level_Poison_damage",
				PublicData.Level_Poison_damage, (byte) 1);
		StreamManager.getIO().putData("Level_Poison_odds",
				PublicData.Level_Poison_odds, (byte) 1);
		StreamManager.getIO().putData("Level_Poison_Speed",
                PublicData.Level_Poison_Speed, (byte) 1);

		StreamManager.getIO().putData("Level_Fire_range",
				PublicData.Level_Fire_range, (byte) 1);
		StreamManager.getIO().putData("Level_Fire_damage",
				PublicData.Level_Fire_damage, (byte) 1);
		StreamManager.getIO().putData("Level_Fire_odds",
				PublicData.Level_Fire_odds, (byte) 1);
		StreamManager.getIO().putData("Level_Fire_dot",
				PublicData.Level_Fire_dot, (byte) 1);

		StreamManager.getIO().putData("Level_Firechibi",
				PublicData.Level_Firechibi, (byte) 1);
		StreamManager.getIO().putData("Level_IceTime", PublicData.Level_IceTime,
				(byte) 1);
		StreamManager.getIO().putData("Level_Poisonstart",
				PublicData.Level_Poisonstart, (byte) 1);

		StreamManager.getIO().putData("WallLev", PublicData.WallLev,
				(byte) 1);
		StreamManager.getIO().putData("ElixirNum", PublicData.ElixirNum,
				(byte) 1);
		// Currency values use the same int tag 1 as the level fields, matching the Integer casts
		// in getData.
		StreamManager.getIO().putData("money", PublicData.money, (byte) 1);
		StreamManager.getIO().putData("token", PublicData.token, (byte) 1);
		StreamManager.getIO().putData("strong_Lev", PublicData.strong_Lev,
				(byte) 1);
		StreamManager.getIO().putData("agile_Lev", PublicData.agile_Lev,
				(byte) 1);
		StreamManager.getIO().putData("stage", PublicData.stage, (byte) 1);
		StreamManager.getIO().putData("substage", PublicData.substage,
				(byte) 1);
		
		
		// Arrow unlock states are stored as ints with tag 1, not as booleans. getData reads them
		// back as Integer, and a fresh slot fills them with PublicData.NoOpen.
		StreamManager.getIO().putData("ISOpenPoisonArrow",PublicData.ISOpenPoisonArrow,(byte)1);
		StreamManager.getIO().putData("ISOpenMultipleArrow",PublicData.ISOpenMultipleArrow,(byte)1);	
		StreamManager.getIO().putData("ISOpenIceArrow",PublicData.ISOpenIceArrow,(byte)1);
		StreamManager.getIO().putData("ISOpenArmorArrow",PublicData.ISOpenArmorArrow,(byte)1);
		StreamManager.getIO().putData("ISOpenFireArrow",PublicData.ISOpenFireArrow,(byte)1);
		
		StreamManager.getIO().putData("ISOpenHeavyArrow",PublicData.ISOpenHeavyArrow,(byte)1);
		
		// Tutorial flags are booleans, so they use tag 7, matching the Boolean casts in getData.
		StreamManager.getIO().putData("ISTeachshoot",PublicData.ISTeachshoot,(byte)7);
		StreamManager.getIO().putData("ISTeachaotoshoot",PublicData.ISTeachaotoshoot,(byte)7);
		StreamManager.getIO().putData("ISTeachlowHP",PublicData.ISTeachlowHP,(byte)7);
		StreamManager.getIO().putData("ISTeachbigSkill",PublicData.ISTeachbigSkill,(byte)7);
		StreamManager.getIO().putData("ISTeachKaoaco",PublicData.ISTeachKaoaco,(byte)7);
		// All pairs put above are packed into one byte array and written in a single save call.
		SaveLoad.getSaveLoad().save(StreamManager.getIO().packToByteArray());
	}

	/**
	 * Saves the settings file without disturbing the slot path. It remembers SaveLoad's current
	 * path, switches to the system file, writes the music and shake flags, and then switches back.
	 * Because the path is restored, a later SaveData still targets the slot that getData selected.
	 */
	public static void saveSystemC() {
		String temppath=SaveLoad.getSaveLoad().path;
		SaveLoad.getSaveLoad().setPath("/ArrowDefenseSystem",false);
		// Only MusicFlag is persisted. SoundFlag is not saved and is recomputed from MusicFlag on
		// the next loadSystemC.
		StreamManager.getIO().putData("ISOpenSound",
				Sound.getSound().MusicFlag, (byte) 7);
		StreamManager.getIO().putData("ISOpenShake",
				ISshake, (byte) 7);
		SaveLoad.getSaveLoad().save(StreamManager.getIO().packToByteArray());
		SaveLoad.getSaveLoad().setPath(temppath,false);
	}

	/**
	 * Reads the settings file when one exists; with no file, music and shake both default to true.
	 * It leaves SaveLoad pointing at "/ArrowDefenseSystem", and the next getData(which) replaces
	 * that with a slot path.
	 */
	public void loadSystemC() {
		SaveLoad.getSaveLoad().setPath("/ArrowDefenseSystem",false);
		byte[] SaveData = SaveLoad.getSaveLoad().load();
		if (SaveData != null) {
			try {
				// A parse failure is printed, and the two reads below still run against whatever
				// the stream manager then holds.
				StreamManager.getIO().loadData(SaveData);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The Boolean casts match tag 7, which saveSystemC uses when writing these keys.
			Sound.getSound().MusicFlag = (Boolean) StreamManager.getIO().getData(
					"ISOpenSound");
			ISshake = (Boolean) StreamManager.getIO().getData(
					"ISOpenShake");
		}else{
			Sound.getSound().MusicFlag=true;
			ISshake=true;
		}
		
		// Sound effects stay off on this device model
		if("GT-I9100".equals(Build.MODEL.trim())){
			Sound.getSound().SoundFlag=false;
		}else{
			// On other models, one saved setting drives both channels. For example, a stored
			// ISOpenSound of false turns off music and effects together.
			Sound.getSound().SoundFlag=Sound.getSound().MusicFlag;
		}
		
	}

	/**
	 * Remembers the last slot loaded by getData(which). It starts at 0, so calling getData()
	 * before any slot is chosen loads slot 0.
	 */
	private static int currentIndex=0;
	public static void getData() {
		getData(currentIndex);
	}
	
	/**
	 * Loads one save slot into PublicData, or fills PublicData with new-game defaults when the
	 * slot has no saved bytes.
	 */
	public static void getData(int which) {
		currentIndex=which;
		// For example, which = 2 gives "/ArrowDefense2". The path stays set after this call, and
		// SaveData relies on that to write back to the same slot.
		SaveLoad.getSaveLoad().setPath("/ArrowDefense" +which, false);
		byte[] SaveData = SaveLoad.getSaveLoad().load();
		if (SaveData != null) {
			try {
				// Unlike loadSystemC, a parse exception here is caught without printing, and the
				// casts below still run.
				StreamManager.getIO().loadData(SaveData);
			} catch (Exception e) {
			}
			// Each cast has to match the tag used in SaveData. Every field here was written with
			// tag 1, so each is read as Integer.
			PublicData.Level_Penetrated_num = (Integer) StreamManager.getIO()
					.getData("Level_Penetrated_num");
			PublicData.Level_Penetrated_percent = (Integer) StreamManager
					.getIO().getData("Level_Penetrated_percent");
			PublicData.Level_Penetrated_odds = (Integer) StreamManager.getIO()
					.getData("Level_Penetrated_odds");

			PublicData.Level_Multi_num = (Integer) StreamManager.getIO()
					.getData("Level_Multi_num");
			PublicData.Level_Multi_percent = (Integer) StreamManager.getIO()
					.getData("Level_Multi_percent");
			PublicData.Level_Multi_odds = (Integer) StreamManager.getIO()
					.getData("Level_Multi_odds");

			PublicData.Level_Power_back = (Integer) StreamManager.getIO()
					.getData("Level_Power_back");
			PublicData.Level_Power_percent = (Integer) StreamManager.getIO()
					.getData("Level_Power_percent");
			PublicData.Level_Power_odds = (Integer) StreamManager.getIO()
					.getData("Level_Power_odds");
			
			PublicData.Level_Ice_range = (Integer) StreamManager.getIO()
					.getData("Level_Ice_range");
			PublicData.Level_Ice_damage = (Integer) StreamManager.getIO()
					.getData("Level_Ice_damage");
			PublicData.Level_Ice_odds = (Integer) StreamManager.getIO().getData(
					"Level_Ice_odds");
			PublicData.Level_Ice_time = (Integer) StreamManager.getIO().getData(
					"Level_Ice_time");

			PublicData.Level_Poison_range = (Integer) StreamManager.getIO()
					.getData("Level_Poison_range");
			PublicData.Level_Poison_damage = (Integer) StreamManager.getIO()
					.getData("Level_Poison_damage");
			PublicData.Level_Poison_odds = (Integer) StreamManager.getIO()
					.getData("Level_Poison_odds");
            PublicData.Level_Poison_Speed = (Integer) StreamManager.getIO()
                    .getData("Level_Poison_Speed");

			PublicData.Level_Fire_range = (Integer) StreamManager.getIO()
					.getData("Level_Fire_range");
			PublicData.Level_Fire_damage = (Integer) StreamManager.getIO()
					.getData("Level_Fire_damage");
			PublicData.Level_Fire_odds = (Integer) StreamManager.getIO()
					.getData("Level_Fire_odds");
			PublicData.Level_Fire_dot = (Integer) StreamManager.getIO()
					.getData("Level_Fire_dot");

			PublicData.Level_Firechibi = (Integer) StreamManager.getIO()
					.getData("Level_Firechibi");
			PublicData.Level_IceTime = (Integer) StreamManager.getIO().getData(
					"Level_IceTime");
			PublicData.Level_Poisonstart = (Integer) StreamManager.getIO()
					.getData("Level_Poisonstart");

			PublicData.WallLev = (Integer) StreamManager.getIO().getData(
					"WallLev");
			PublicData.ElixirNum = (Integer) StreamManager.getIO().getData(
					"ElixirNum");

			PublicData.money = (Integer) StreamManager.getIO()
					.getData("money");
			PublicData.token = (Integer) StreamManager.getIO().getData(
					"token");
			
			PublicData.strong_Lev = (Integer) StreamManager.getIO().getData(
					"strong_Lev");
			PublicData.agile_Lev = (Integer) StreamManager.getIO().getData(
					"agile_Lev");
			
			PublicData.stage      = (Integer) StreamManager.getIO().getData(
					"stage");
			PublicData.substage      = (Integer) StreamManager.getIO().getData(
					"substage");
			
            // Arrow unlock states come back as Integer, the type SaveData wrote them with.
            PublicData.ISOpenPoisonArrow = (Integer) StreamManager.getIO().getData("ISOpenPoisonArrow");
            PublicData.ISOpenMultipleArrow = (Integer) StreamManager.getIO().getData("ISOpenMultipleArrow");
            PublicData.ISOpenIceArrow = (Integer) StreamManager.getIO().getData("ISOpenIceArrow");
            PublicData.ISOpenArmorArrow = (Integer) StreamManager.getIO().getData("ISOpenArmorArrow");
            PublicData.ISOpenFireArrow = (Integer) StreamManager.getIO().getData("ISOpenFireArrow");
            
            PublicData.ISOpenHeavyArrow = (Integer) StreamManager.getIO().getData("ISOpenHeavyArrow");
            
            // Tutorial flags come back as Boolean, matching tag 7 in SaveData.
            PublicData.ISTeachshoot = (Boolean) StreamManager.getIO().getData("ISTeachshoot");
            PublicData.ISTeachaotoshoot = (Boolean) StreamManager.getIO().getData("ISTeachaotoshoot");
            PublicData.ISTeachlowHP = (Boolean) StreamManager.getIO().getData("ISTeachlowHP");
            PublicData.ISTeachbigSkill = (Boolean) StreamManager.getIO().getData("ISTeachbigSkill");
            PublicData.ISTeachKaoaco = (Boolean) StreamManager.getIO().getData("ISTeachKaoaco");
		} else {
			// Default values for a slot with no saved file. Most upgrade levels start at 1, money
			// and token at 0, and stage and substage at 1.
			PublicData.Level_Penetrated_num = 1;
			PublicData.Level_Penetrated_percent = 1;
			PublicData.Level_Penetrated_odds = 1;

			PublicData.Level_Multi_num = 1;
			PublicData.Level_Multi_percent = 1;
			PublicData.Level_Multi_odds = 1;

			PublicData.Level_Power_back = 1;
			PublicData.Level_Power_percent = 1;
			PublicData.Level_Power_odds = 1;

			PublicData.Level_Ice_range = 1;
			PublicData.Level_Ice_damage = 1;
			PublicData.Level_Ice_odds = 1;
			PublicData.Level_Ice_time = 1;

			PublicData.Level_Poison_range = 1;
			PublicData.Level_Poison_damage = 1;
			PublicData.Level_Poison_odds = 1;
            PublicData.Level_Poison_Speed = 1;

			PublicData.Level_Fire_range = 1;
			PublicData.Level_Fire_damage = 1;
			PublicData.Level_Fire_odds = 1;
			PublicData.Level_Fire_dot = 1;

			// These three upgrades start at 0, while the other levels above start at 1.
			PublicData.Level_Firechibi = 0;
			PublicData.Level_IceTime = 0;
			PublicData.Level_Poisonstart = 0;

			PublicData.WallLev = 1;
			PublicData.ElixirNum = 1;

			PublicData.money = 0;
			PublicData.token = 0;
			
			PublicData.strong_Lev = 1;
			PublicData.agile_Lev  = 1;
			
			PublicData.stage  = 1;
			PublicData.substage  = 1;
			
            // Fresh slots start every arrow type as NoOpen.
            PublicData.ISOpenPoisonArrow = PublicData.NoOpen;
            PublicData.ISOpenMultipleArrow = PublicData.NoOpen;
            PublicData.ISOpenIceArrow = PublicData.NoOpen;
            PublicData.ISOpenArmorArrow = PublicData.NoOpen;
            PublicData.ISOpenFireArrow = PublicData.NoOpen;
            PublicData.ISOpenHeavyArrow = PublicData.NoOpen;
            
            // A fresh slot starts with every tutorial flag set to true.
            PublicData.ISTeachshoot = true;
            PublicData.ISTeachaotoshoot = true;
            PublicData.ISTeachlowHP = true;
            PublicData.ISTeachbigSkill = true;
            PublicData.ISTeachKaoaco = true;
		}
	}
	
	/**
	 * The shake setting. loadSystemC overwrites it (true when there is no settings file) and
	 * saveSystemC persists it under "ISOpenShake".
	 */
	public static boolean ISshake=true;

    /**
     * Tutorial overlay that points at the player's soldier. onStart turns off the scene background
     * so the game underneath stays visible, then init builds a dimmed backdrop plus hint sprites.
     * The finger, tap and tappoint1 sprites are created off-screen at (S_W+50, S_H), and onUpdate
     * moves them next to the parent scene's soldier1 every frame.
     */
    public static class helpScene extends SceneBase
    {
        public AnimatedSprite info1;
        public AnimatedSprite tapanywhere;
        public AnimatedSprite pausebg;
        public AnimatedSprite finger;
        public AnimatedSprite tap;
        public AnimatedSprite tappoint1;
        @Override
        public void onStart()
        {
            getScene().setBackgroundEnabled(false);
            init();
        }
        public void init(){
            pausebg=new AnimatedSprite(0, 0,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "gamendbg"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            // The backdrop is 100 units larger than the screen in each direction. Centring it
            // gives x = (S_W - (S_W+100)) / 2 = -50, and the same for y, so it overhangs each edge
            // by 50 and covers the whole view.
            pausebg.setWidth(ExampleScene.S_W+100);
            pausebg.setHeight(ExampleScene.S_H+100);
            pausebg.setPosition(  (ExampleScene.S_W-pausebg.getWidth())/2,(ExampleScene.S_H-pausebg.getHeight())/2);
            // The backdrop is tinted black at alpha 120/255, about 0.47, so the game shows through
            // dimmed.
            pausebg.setColor(0, 0, 0);
            pausebg.setAlpha(120/255f);
            getScene().attachChild(pausebg);
            
            // The starting position is outside the screen, so the sprite is not seen in place
            // before initP moves it on the first update.
            finger=new AnimatedSprite(ExampleScene.S_W+50,ExampleScene.S_H,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "finger"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            getScene().attachChild(finger);
            
            tappoint1=new AnimatedSprite(ExampleScene.S_W+50,ExampleScene.S_H,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "tappoint1"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            getScene().attachChild(tappoint1);
            
            tap=new AnimatedSprite(ExampleScene.S_W+50,ExampleScene.S_H,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "tap"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            getScene().attachChild(tap);
      
            
           
            // The text sprites use fixed scene coordinates and do not follow the soldier.
            tapanywhere=new AnimatedSprite(399, 198,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "tapanywhere"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            getScene().attachChild(tapanywhere);
        
            info1=new AnimatedSprite(290, 224,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "info1"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            getScene().attachChild(info1);
        }
        /**
         * Places the three hint sprites relative to the soldier's centre. tap goes at (-50, -100),
         * finger at (-40, 0) and tappoint1 at (-60, -50). For example, a centre of (300, 200) puts
         * tap at (250, 100), finger at (260, 200) and tappoint1 at (240, 150). If the parent is
         * not an ExampleScene, or if soldier1 or a sprite is null, the exception is caught and the
         * sprites keep their last positions.
         */
        public void initP(){
        	try{
            	ExampleScene ex=(ExampleScene) this.getParent();
            	Soldier soldier=ex.soldier1;
            	tap.setPosition(soldier.getCentreX()-50, soldier.getCentreY()-100);
            	finger.setPosition(soldier.getCentreX()-40, soldier.getCentreY());
            	tappoint1.setPosition(soldier.getCentreX()-60, soldier.getCentreY()-50);
            	}catch(Exception e){
            		
            	}
            
        }
        @Override
        public void onUpdate(float secondsElapsed)
        {
            super.onUpdate(secondsElapsed);
            // Repositioning runs every frame, so the hints follow the soldier if it moves while
            // the overlay is shown.
            initP();
        }
       

        @Override
        public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent){
            switch(pSceneTouchEvent.getAction())
            {
                // Only a finger lift returns to the parent scene, so down and move events leave
                // the overlay up. Both branches still return the base handler's result, so default
                // touch handling runs either way.
                case TouchEvent.ACTION_UP:
                    showParentScene();
                    return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
                default:
                    return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
            }
        }
    }
    
    /**
     * Overlay that shows one centred image and no dim layer. It is dismissed only by a touch that
     * lands on that image.
     */
    public static class helpScene2 extends SceneBase
    {
        public AnimatedSprite background;
        @Override
        public void onStart()
        {
        	getScene().setBackgroundEnabled(false);
            init();
        }
        public void init(){
        	background=new AnimatedSprite(0, 0,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "bg_nouse2"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        	// Centres the image using its own size. For example, if S_W were 800 and the image 600
        	// wide, x would be (800 - 600) / 2 = 100.
        	background.setPosition((ExampleScene.S_W-background.getWidth())/2,(ExampleScene.S_H-background.getHeight())/2);
	        getScene().attachChild(background);
	        
        }
       

        @Override
        public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent){
        	// Any touch action that hits the image dismisses the overlay, including a press, not
        	// just a lift. Touches outside the image only reach the base handler.
        	if (SimpleMath.getSimpleMath().ISTouch(background, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
                showParentScene();
                return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
        	}else{
        		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
        	}
        }
    }
    
    /**
     * Same layout and soldier-tracking as helpScene, but it uses the "hold" texture for the tap
     * hint and "info2" for the text.
     */
    public static class helpScene3 extends SceneBase
    {
        public AnimatedSprite info1;
        public AnimatedSprite tapanywhere;
        public AnimatedSprite pausebg;
        public AnimatedSprite finger;
        public AnimatedSprite tap;
        public AnimatedSprite tappoint1;
        @Override
        public void onStart()
        {
        	getScene().setBackgroundEnabled(false);
            init();
        }
        public void init(){
        	pausebg=new AnimatedSprite(0, 0,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "gamendbg"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            pausebg.setWidth(ExampleScene.S_W+100);
            pausebg.setHeight(ExampleScene.S_H+100);
            pausebg.setPosition(  (ExampleScene.S_W-pausebg.getWidth())/2,(ExampleScene.S_H-pausebg.getHeight())/2);
            pausebg.setColor(0, 0, 0);
            pausebg.setAlpha(120/255f);
            getScene().attachChild(pausebg);
            
            finger=new AnimatedSprite(ExampleScene.S_W+50,ExampleScene.S_H,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "finger"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            getScene().attachChild(finger);
            
            tappoint1=new AnimatedSprite(ExampleScene.S_W+50,ExampleScene.S_H,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "tappoint1"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            getScene().attachChild(tappoint1);
            
            // The field is still called tap but shows the "hold" texture. initP positions it with
            // the same offsets as in helpScene.
            tap=new AnimatedSprite(ExampleScene.S_W+50,ExampleScene.S_H,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "hold"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            getScene().attachChild(tap);
            
            tapanywhere=new AnimatedSprite(399, 198,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "tapanywhere"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            getScene().attachChild(tapanywhere);
        
            info1=new AnimatedSprite(290, 224,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "info2"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            getScene().attachChild(info1);
        }
        public void initP(){
        	try{
        		// Same parent lookup and silent failure as helpScene.initP: if the cast or the
        		// soldier access fails, the hints stay where they were.
        		ExampleScene ex=(ExampleScene) this.getParent();
        		Soldier soldier=ex.soldier1;
        		tap.setPosition(soldier.getCentreX()-50, soldier.getCentreY()-100);
        		finger.setPosition(soldier.getCentreX()-40, soldier.getCentreY());
        		tappoint1.setPosition(soldier.getCentreX()-60, soldier.getCentreY()-50);
        	}catch(Exception e){
        		
        	}
        	
        }
       
        @Override
        public void onUpdate(float secondsElapsed)
        {
        	super.onUpdate(secondsElapsed);
        	initP();
        }
       

        @Override
        public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent){
            switch(pSceneTouchEvent.getAction())
            {
                case TouchEvent.ACTION_UP:
                	showParentScene();
                	return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
                default:
                	return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
            }
        }
    }

    /**
     * Fixed-layout overlay. Every sprite sits at constant coordinates, and nothing follows the
     * soldier.
     */
    public static class helpScene4 extends SceneBase
    {
        public AnimatedSprite info1;
        public AnimatedSprite ATTENTION2;
        public AnimatedSprite tapanywhere;
        public AnimatedSprite arrowred;
        public AnimatedSprite pausebg;
        public AnimatedSprite finger;
        @Override
        public void onStart()
        {
            getScene().setBackgroundEnabled(false);
            init();
        }
        public void init(){
        	pausebg=new AnimatedSprite(0, 0,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "gamendbg"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            pausebg.setWidth(ExampleScene.S_W+100);
            pausebg.setHeight(ExampleScene.S_H+100);
            pausebg.setPosition(  (ExampleScene.S_W-pausebg.getWidth())/2,(ExampleScene.S_H-pausebg.getHeight())/2);
            pausebg.setColor(0, 0, 0);
            pausebg.setAlpha(120/255f);
            getScene().attachChild(pausebg);
        	
            finger=new AnimatedSprite(17,175,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "finger"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            // The finger texture is mirrored top to bottom for this hint.
            finger.setFlippedVertical(true);
            getScene().attachChild(finger);
            

            
           
            tapanywhere=new AnimatedSprite(164, 311,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "tapanywhere"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            getScene().attachChild(tapanywhere);
            
            
        
            info1=new AnimatedSprite(159, 378,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "info4"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            getScene().attachChild(info1);
            
            
            ATTENTION2=new AnimatedSprite(156,334,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "ATTENTION2"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            getScene().attachChild(ATTENTION2);
            
            arrowred=new AnimatedSprite(286,377,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "arrowred"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            getScene().attachChild(arrowred);
        }
        
        /**
         * Only delegates to the base update; there is no per-frame repositioning, unlike helpScene
         * and helpScene3.
         */
        @Override
        public void onUpdate(float secondsElapsed)
        {
            super.onUpdate(secondsElapsed);
        }
       

        @Override
        public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent){
            switch(pSceneTouchEvent.getAction())
            {
                case TouchEvent.ACTION_UP:
                    // A lift anywhere dismisses the overlay, the same rule as the other help
                    // scenes except helpScene2.
                    showParentScene();
                    return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
                default:
                    return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
            }
        }
    }
    
    /**
     * Fixed-layout overlay on the right side of the screen. The finger is mirrored on both axes
     * and the red arrow horizontally, compared with how helpScene4 draws them.
     */
    public static class helpScene5 extends SceneBase
    {
        public AnimatedSprite info1;
        public AnimatedSprite tapanywhere;
        public AnimatedSprite pausebg;
        public AnimatedSprite finger;
        public AnimatedSprite magicarrowtext;
        public AnimatedSprite arrowred;
        
        @Override
        public void onStart()
        {
            getScene().setBackgroundEnabled(false);
            init();
        }
        public void init(){
        	
        	
        	pausebg=new AnimatedSprite(0, 0,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "gamendbg"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            pausebg.setWidth(ExampleScene.S_W+100);
            pausebg.setHeight(ExampleScene.S_H+100);
            pausebg.setPosition(  (ExampleScene.S_W-pausebg.getWidth())/2,(ExampleScene.S_H-pausebg.getHeight())/2);
            pausebg.setColor(0, 0, 0);
            pausebg.setAlpha(120/255f);
            getScene().attachChild(pausebg);
            
            
            finger=new AnimatedSprite(613,175,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "finger"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            finger.setFlippedVertical(true);
            // Mirroring both axes reverses the finger in the left/right direction as well as in
            // the up/down one.
            finger.setFlippedHorizontal(true);
            getScene().attachChild(finger);
            
            tapanywhere=new AnimatedSprite(342, 224,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "tapanywhere"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            getScene().attachChild(tapanywhere);
            
            info1=new AnimatedSprite(345, 298,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "info5"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            getScene().attachChild(info1);
            
            magicarrowtext=new AnimatedSprite(341,256,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "magicarrowtext"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            getScene().attachChild(magicarrowtext);
            
            arrowred=new AnimatedSprite(560,350,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "arrowred"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            // Mirrored horizontally relative to the unflipped arrow used in helpScene4.
            arrowred.setFlippedHorizontal(true);
            getScene().attachChild(arrowred);
        }
      
        @Override
        public void onUpdate(float secondsElapsed)
        {
            super.onUpdate(secondsElapsed);
        }
       

        @Override
        public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent){
            switch(pSceneTouchEvent.getAction())
            {
                case TouchEvent.ACTION_UP:
                    showParentScene();
                    return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
                default:
                    return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
            }
        }
    }

    /**
     * Fixed-layout overlay with no finger sprite. A vertically mirrored red arrow near the top
     * sits above the warning and info text.
     */
    public static class helpScene6 extends SceneBase
    {
        public AnimatedSprite info1;
        public AnimatedSprite ATTENTION1;
        public AnimatedSprite tapanywhere;
        public AnimatedSprite arrowred;
        public AnimatedSprite pausebg;
        @Override
        public void onStart()
        {
            getScene().setBackgroundEnabled(false);
            init();
        }
        public void init(){
        	pausebg=new AnimatedSprite(0, 0,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "gamendbg"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            pausebg.setWidth(ExampleScene.S_W+100);
            pausebg.setHeight(ExampleScene.S_H+100);
            pausebg.setPosition(  (ExampleScene.S_W-pausebg.getWidth())/2,(ExampleScene.S_H-pausebg.getHeight())/2);
            pausebg.setColor(0, 0, 0);
            pausebg.setAlpha(120/255f);
            getScene().attachChild(pausebg);
            
            
            arrowred=new AnimatedSprite(158,52,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "arrowred"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            // Mirrored top to bottom, unlike the unflipped arrow in helpScene4.
            arrowred.setFlippedVertical(true);
            getScene().attachChild(arrowred);
            
            tapanywhere=new AnimatedSprite(175, 192,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "tapanywhere"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            getScene().attachChild(tapanywhere);
            
            info1=new AnimatedSprite(175, 124,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "info3"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            getScene().attachChild(info1);
            
            
            ATTENTION1=new AnimatedSprite(173,80,WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "ATTENTION1"),WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            getScene().attachChild(ATTENTION1);
        }
       
        @Override
        public void onUpdate(float secondsElapsed)
        {
            super.onUpdate(secondsElapsed);
        }
       

        @Override
        public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent){
            switch(pSceneTouchEvent.getAction())
            {
                case TouchEvent.ACTION_UP:
                    // Returns to the parent scene on a lift, like the other overlays, so the game
                    // scene underneath takes input again.
                    showParentScene();
                    return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
                default:
                    return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
            }
        }
    }

}
