/*
 * Shows the stage-clear results screen: it credits the soldier and scene money once at start, then
 * counts the money and token figures up over three seconds. init builds two layers from the
 * scene's first bitmap texture config. layer1 holds the results, the two buttons, the round label
 * and the two chosen hero portraits. layer2 holds the Insane-unlock panel and stays hidden until a
 * tenth-stage finish. onUpdate drives the count-up, the music and the "Congratulations" colour
 * pulse. The button events and the back key advance stage/substage in PublicData, save through
 * Main.SaveData in most branches and move to the next scene.
 */
package com.zenvetix.cn.gm.ArrowDefense;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.cn.general.gm.ad.ExampleScene;
import com.zenvetix.cn.general.gm.ad.Main;

import java.util.ArrayList;

import myFun.Sound;

import org.andengine.R;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;

public class StageClear extends SceneBase {

	/**
	 * Targets for the count-up, read through these statics. onStart adds the soldier and scene
	 * amounts to PublicData.money before anything is drawn, and leaving the screen zeroes those
	 * two.
	 */
	public static int targetMoneySoldier = 0;
	public static int targetMoneyScene = 0;
	public static int targetToken = 0;
	public static int consumptionElixirMoney = 0;

	/**
	 * Running values shown while counting up. They never go past their target, because onUpdate
	 * clamps them each frame.
	 */
	public int currentMoney1 = 0;
	public int currentMoney2 = 0;
	public float currentToken = 0;

	private Text getMoneySoldier;
	private Text getMoneyScene;
	private Text getToken;
	private Text stagefont;

	private Text getInsaneStage;

	private AnimatedSprite[] HeroArray;

	private AnimatedSprite RoundNumbar;
	private AnimatedSprite RonundTitle;

	private AnimatedSprite selectOne;
	private AnimatedSprite selectTwo;

	private AnimatedSprite congratulations;

	public ArrayList<TiledTextureRegionConfig> tiledTextureRegionArray1;
	public BuildableBitmapTextureConfig bt1;

	// duration of the count-up animation, in seconds
	private final int maxTime = 3;
	/**
	 * Seconds since the first onUpdate; compared against maxTime to end the count-up.
	 */
	private float currentTime = 0;

	/**
	 * layer1 is attached before layer2, so layer2 (the unlock panel) draws on top of the results.
	 */
	private Entity layer1;
	private Entity layer2;

	/**
	 * Latch so the stage-complete music and the looping tally sound start on the first frame only.
	 */
	private boolean opensound = true;

	/**
	 * Green-channel value (0..255) and step sign for the "Congratulations" pulse.
	 */
	private int currentColor = 0;

	private int direction = 1;

	/**
	 * Latch so the Insane-unlock dialog opens only once per visit.
	 */
	private boolean ISDisplayD = true;

	public StageClear() {

		super(false);

	}

	@Override
	public void onStart() {
		super.onStart();

		// Money is credited here, so the count-up in onUpdate is display only and does not add it
		// again.
		PublicData.money += targetMoneySoldier;
		PublicData.money += targetMoneyScene;
		init();
	}

	private void init() {

		// Slots 0..5 receive the six hero portraits by texture id; setOneSP/setTwoSP index them as
		// which-1.
		HeroArray = new AnimatedSprite[6];

		layer1 = new Entity();
		layer2 = new Entity();
		getScene().attachChild(layer1);
		getScene().attachChild(layer2);

		// Must run first: it fills tiledTextureRegionArray1, which the loop below walks.
		initMyTextureRegionConfig();
		for (int i = 0; i < tiledTextureRegionArray1.size(); i++) {

			TiledTextureRegionConfig tr = tiledTextureRegionArray1.get(i);
			AnimatedSprite temp = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager()
					.getTiledTextureRegion(this, tr.getId()), WSWAndEngineActivity
					.getInstance().getVertexBufferObjectManager());
			temp.setPosition(tr.x, tr.y);

			// Hero sprites take no continue, so they also reach the layer1.attachChild at the end
			// of the loop body.
			if (tr.getId().equals("diaochan_big")) {

				HeroArray[0] = temp;

			}else if (tr.getId().equals("huangzhong_big")) {

				HeroArray[1] = temp;

			}else if (tr.getId().equals("sunshangxiang_big")) {

				HeroArray[2] = temp;

			}else if (tr.getId().equals("lvbu_big")) {

				HeroArray[3] = temp;

			}else if (tr.getId().equals("zhouyu_big")) {

				HeroArray[4] = temp;

			}else if (tr.getId().equals("zhaoyun_big")) {

				HeroArray[5] = temp;

			} else if (tr.getId().equals("title_2Column_1Row_replay_btn")) {

				// For the two buttons the sprite only supplies a position; a ButtonConfig-built
				// button is attached instead. Its onButtonUp name is later delivered to onEvent as
				// "back" or "gomenu".
				ButtonConfig config = new ButtonConfig();
				config.setX(temp.getX());
				config.setY(temp.getY());
				config.setTextureRegion("title_2Column_1Row_replay_btn");
				config.setOnButtonUp("back");
				config.create(mEntityManager).attachTo(layer1);

				continue;
			} else if (tr.getId().equals("title_2Column_1Row_back_to_menu_btn")) {
				ButtonConfig config = new ButtonConfig();
				config.setX(temp.getX());
				config.setY(temp.getY());
				config.setTextureRegion("title_2Column_1Row_back_to_menu_btn");
				config.setOnButtonUp("gomenu");
				config.create(mEntityManager).attachTo(layer1);

				continue;
			} else if (tr.getId().equals("blueBar")) {

				// These panel parts go to layer2 and skip the layer1 attach, so they appear only
				// when layer2 is made visible.
				layer2.attachChild(temp);
				continue;
			} else if (tr.getId().equals("Black_round_bar")) {

				layer2.attachChild(temp);
				continue;
			} else if (tr.getId().equals("is_unlocked_text")) {

				layer2.attachChild(temp);
				continue;
			} else if (tr.getId().equals("INfo_Textcontent")) {

				layer2.attachChild(temp);
				continue;
			} else if (tr.getId().equals("Congratulations")) {
				congratulations=temp;
				layer2.attachChild(temp);
				continue;
			}
			// For Insane mode
			else if (tr.getId().equals("Kill_Bonus")) {

				// In Insane replays (not the first Insane run) the reward labels are hidden to
				// match the hidden figures in initFont.
				if (Main.isInsane && !Main.isFirstInsane) {
					temp.setVisible(false);
				}

			} else if (tr.getId().equals("Stage_Bonus")) {

				if (Main.isInsane && !Main.isFirstInsane) {
					temp.setVisible(false);
				}

			} else if (tr.getId().equals("Gold")) {

				if (Main.isInsane && !Main.isFirstInsane) {
					temp.setVisible(false);
				}

			} else if (tr.getId().equals("Token")) {
				if (Main.isInsane && !Main.isFirstInsane) {
					temp.setVisible(false);
				}
			}

			// Heroes and any region not matched above land on layer1.
			layer1.attachChild(temp);
		}

		RoundNumbar = new AnimatedSprite(231, 0, WSWAndEngineActivity
				.getResourceManager().getTiledTextureRegion(this, "RoundNumbar"), WSWAndEngineActivity
				.getInstance().getVertexBufferObjectManager());
		layer1.attachChild(RoundNumbar);

		RonundTitle = new AnimatedSprite(266, 11, WSWAndEngineActivity
				.getResourceManager().getTiledTextureRegion(this, "RonundTitle"), WSWAndEngineActivity
				.getInstance().getVertexBufferObjectManager());
		layer1.attachChild(RonundTitle);

		stagefont = new Text(426, 3, WSWAndEngineActivity.getResourceManager().getFont(this, "font3"),
				PublicData.stage + "-" + PublicData.substage, 500, WSWAndEngineActivity
						.getInstance().getVertexBufferObjectManager());
	
		// Insane mode replaces the stage-substage label with "Insane N" and hides the round title.
		if (Main.isInsane) {
			RonundTitle.setVisible(false);
			stagefont.setPosition(300, 3);
			stagefont.setText("Insane " + Main.insaneStage);
		} else {
			// Past stage 125 the label shows one running number. For example, stage 127 substage 3
			// gives (127-125)*5+125+3 = 138.
			if (PublicData.stage > 125) {
				int endless = (PublicData.stage - 125) * 5
						+ 125 + PublicData.substage;
				stagefont.setText(endless + "");
			}
		}

		stagefont.setColor(1, 1, 1);
		layer1.attachChild(stagefont);

		// Order matters: all six portraits are hidden first, then only the two picked in
		// ExampleScene are shown again.
		initSPVisible();
		setOneSP(ExampleScene.selectOne);
		setTwoSP(ExampleScene.selectTwo);
		initFont();

		currentTime = 0;
		
		// Hidden until onUpdate finds a stage ending in 9 at substage 5.
		layer2.setVisible(false);
	}

	private void initFont() {

		getMoneySoldier = new Text(564, 185, WSWAndEngineActivity.getResourceManager().getFont(this,
				"font"), "0", 500, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		getMoneySoldier.setColor(1, 1, 1);
		getMoneySoldier.setVisible(true);
		// Insane replays show no reward figures; the first Insane clear still shows them.
		if (Main.isInsane && !Main.isFirstInsane) {
			getMoneySoldier.setVisible(false);
		}
		layer1.attachChild(getMoneySoldier);

		getMoneyScene = new Text(564, 230, WSWAndEngineActivity.getResourceManager().getFont(this,
				"font"), "0", 500, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		getMoneyScene.setColor(1, 1, 1);
		getMoneyScene.setVisible(true);
		if (Main.isInsane && !Main.isFirstInsane) {
			getMoneyScene.setVisible(false);
		}
		layer1.attachChild(getMoneyScene);

		getToken = new Text(564, 285, WSWAndEngineActivity.getResourceManager().getFont(this, "font"),
				"0", 500, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		getToken.setColor(1, 1, 1);
		getToken.setVisible(true);
		if (Main.isInsane && !Main.isFirstInsane) {
			getToken.setVisible(false);
		}
		layer1.attachChild(getToken);
		// Shows the Insane number that the current ten-stage block unlocks. For example, stage 9
		// gives (9+1)/10 = 1.
		getInsaneStage = new Text(325, 194, WSWAndEngineActivity.getResourceManager().getFont(this,
				"font3"), "Insane  "+((PublicData.stage+1)/10), 500, WSWAndEngineActivity.getInstance()
				.getVertexBufferObjectManager());
		getInsaneStage.setColor(1, 1, 1);
		getInsaneStage.setVisible(true);
		layer2.attachChild(getInsaneStage);

	}

	public void initMyTextureRegionConfig() {
		// get ResourceListConfig
		ResourceListConfig rc = this.getSceneConfig().getChild(
				ResourceListConfig.class);
		// get the first BuildableBitmapTextureConfig
		bt1 = rc.getChild(BuildableBitmapTextureConfig.class, 0);
		// get its tiled texture region configs
		tiledTextureRegionArray1 = bt1.getTiledTextureRegionConfigs();
	}

	private void initSPVisible() {

		// Each of the six hero ids must be in the texture config, or this hits a null slot.
		for (int i = 0; i < HeroArray.length; i++) {
			HeroArray[i].setVisible(false);
		}

	}

	public void setTwoSP(int which) {
		
		try
		{
			// An out-of-range pick such as 0 or 7 throws on the array index and is caught, so no
			// right-hand hero is shown.
			selectTwo = HeroArray[which-1];
		}catch(Exception e)
		{
			return;
		}
		
		
		switch (which) {
		case 1:
			selectTwo.setPosition(473, 98);
			break;
		case 2:
			selectTwo.setPosition(414, 77);
			break;
		case 3:
			selectTwo.setPosition(481, 63);
			break;
		case 4:
			selectTwo.setPosition(518, 22);
			break;
		case 5:
			selectTwo.setPosition(437, 76);
			break;
		case 6:
			selectTwo.setPosition(405, 103);
			break;
		}
		// Mirrored so the right-hand hero faces the left-hand one.
		selectTwo.setFlippedHorizontal(true);
		selectTwo.setVisible(true);
		
	}

	public void setOneSP(int which) {
		
		try
		{
			selectOne = HeroArray[which -1];
		}catch(Exception e){
			return;
		}
		
		
		switch (which) {
		case 1:
			selectOne.setPosition(10, 98);
			break;
		case 2:
			selectOne.setPosition(-55, 77);
			break;
		case 3:
			selectOne.setPosition(-63, 63);
			break;
		case 4:
			selectOne.setPosition(-94, 22);
			break;
		case 5:
			selectOne.setPosition(-46, 76);
			break;
		case 6:
			selectOne.setPosition(-86, 103);
			break;
		}
		selectOne.setVisible(true);
	}

	@Override
	public void onUpdate(final float secondsElapsed) {

		

		// Runs once: it swaps the music for the stage-complete track and starts the tally sound.
		if (opensound) {

			Sound.getSound().stopSound();
			Sound.getSound().setMediaPlayer(R.raw.stagecomplete);
			Sound.getSound().PlayMediaPlayer();
			Sound.getSound().PlayerSoundPool(R.raw.fraction, 9999);
			opensound = false;
		}

		// While within maxTime, each frame adds its share of the target to the counters.
		currentTime += secondsElapsed;
		if (currentTime <= maxTime) {
			// Each step is cast to int before adding. At 300 gold and a 0.016 s frame it adds
			// (int)1.6 = 1, so the figure can lag; the else branch then sets the exact target.
			currentMoney1 += (int) (targetMoneySoldier * secondsElapsed / maxTime);
			if (currentMoney1 >= targetMoneySoldier) {
				currentMoney1 = targetMoneySoldier;
			}
			getMoneySoldier.setText(currentMoney1 + "");

			currentMoney2 += (int) (targetMoneyScene * secondsElapsed / maxTime);
			if (currentMoney2 >= targetMoneyScene) {
				currentMoney2 = targetMoneyScene;
			}
			getMoneyScene.setText(currentMoney2 + "");

			currentToken += targetToken * secondsElapsed / maxTime;
			if (currentToken >= targetToken) {
				currentToken = targetToken;
			}
			if (currentToken <= 0) {
				currentToken = 1;
			}
			getToken.setText((int) currentToken + "");

		} else {

			// After three seconds it ends the tally sound and shows the exact targets every frame.
			Sound.getSound().SoundPoolLoopOver(R.raw.fraction);

			getToken.setText(targetToken + "");

			getMoneySoldier.setText(targetMoneySoldier + "");
			getMoneyScene.setText(targetMoneyScene + "");

			// Only on the first Insane clear is the player told where to replay it.
			if (Main.isFirstInsane && Main.isInsane && ISDisplayD) {

				showStageUnlockMsg();
				ISDisplayD = false;
			}
			
			// For example, stage 9 substage 5: leaving through "back" moves to stage 10 substage
			// 1, which unlocks Insane, so the panel is shown here first.
			if (PublicData.stage % 10 == 9
					&& PublicData.substage == 5) {
				
				if(!Main.isInsane)
				{
					layer2.setVisible(true);
				}
				
			}
			
			// pulse the green channel of the "Congratulations" sprite
			currentColor += 5*direction;
			// Steps by 5 per frame and bounces at 0 and 255, so the green channel sweeps up and
			// down while red and blue stay at 1.
			if(currentColor>=255)
			{
				direction	=-1;
			}
			if(currentColor<=0)
			{
				direction = 1;
			}
			congratulations.setColor(1,currentColor/255f,1);
			
			
		}

	}

	@Override
	public void onEvent(String event) {

		super.onEvent(event);
		// "back" comes from the replay button created in init.
		if (event.equals("back")) {

			Sound.getSound().PlayerSoundPool(R.raw.general_button);
			Sound.getSound().SoundPoolLoopOver(R.raw.fraction);
			targetMoneySoldier = 0;
			targetMoneyScene = 0;
			// Each stage has five substages. After 5 the counter wraps to 1 and the stage
			// increases, so stage 3 substage 5 becomes stage 4 substage 1.
			PublicData.substage++;
			if (PublicData.substage > 5) {
				PublicData.substage = 1;
				PublicData.stage++;
			}

			Sound.getSound().stopSound();
			Sound.getSound().setMediaPlayer(R.raw.back_music_2);
			Sound.getSound().PlayMediaPlayer();
			Sound.getSound().setMediaPlayerLoop(true);

			if (Main.isInsane) {
				if (Main.isFirstInsane) {
					Main.SaveData();
					transitScene(ConfigMenu.class);
				} else {
					transitScene(InsaneMenu.class);
				}
			} else if ((PublicData.stage % 10 == 0) //
					&& (PublicData.substage == 1)) {
				// Reaching a multiple of ten at substage 1 starts the first Insane run. For
				// example, stage 20 gives insaneStage 2. Main.SaveData runs, then play goes back
				// to ExampleScene.
				Main.isInsane = true;
				Main.isFirstInsane = true;
				Main.insaneStage = (PublicData.stage / 10);
				InsaneMenu.initInsane();
				Main.SaveData();
				// 破关开放Insane
				transitScene(ExampleScene.class);

			} else {
				Main.SaveData();
				transitScene(ConfigMenu.class);
			}
		} else if (event.equals("gomenu")) {

			Sound.getSound().PlayerSoundPool(R.raw.general_button);
			Sound.getSound().SoundPoolLoopOver(R.raw.fraction);
			targetMoneySoldier = 0;
			targetMoneyScene = 0;
			PublicData.substage++;
			if (PublicData.substage > 5) {
				PublicData.substage = 1;
				PublicData.stage++;
			}
			// Progress is saved except in Insane replays; the scene then always goes to MainMenu.
			if (Main.isInsane) {
				if (Main.isFirstInsane) {
					Main.SaveData();

				}
			} else {
				Main.SaveData();
			}

			Sound.getSound().stopSound();
			Sound.getSound().setMediaPlayer(R.raw.back_music_2);
			Sound.getSound().PlayMediaPlayer();
			Sound.getSound().setMediaPlayerLoop(true);

			transitScene(MainMenu.class);
		}

	}

	@Override
	public boolean onPressBack() {

		Sound.getSound().PlayerSoundPool(R.raw.general_button);
		Sound.getSound().SoundPoolLoopOver(R.raw.fraction);
		targetMoneySoldier = 0;
		targetMoneyScene = 0;
		// Same steps as "back" but without the Insane-unlock branch: in normal mode it always
		// saves and opens ConfigMenu.
		PublicData.substage++;
		if (PublicData.substage > 5) {
			PublicData.substage = 1;
			PublicData.stage++;
		}

		Sound.getSound().stopSound();
		Sound.getSound().setMediaPlayer(R.raw.back_music_2);
		Sound.getSound().PlayMediaPlayer();
		Sound.getSound().setMediaPlayerLoop(true);
		
		if (Main.isInsane) {
			if (Main.isFirstInsane) {
				Main.SaveData();
				transitScene(ConfigMenu.class);
			} else {
				transitScene(InsaneMenu.class);
			}
		} else {
			Main.SaveData();
			transitScene(ConfigMenu.class);
		}
		return true;
	}

	public void showStageUnlockMsg() {

		// AndEngine updates run off the Android UI thread, and AlertDialog has to be built and
		// shown on it, hence runOnUiThread.
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {

			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						WSWAndEngineActivity.getInstance());
				builder.setMessage("You can play [Insane " + Main.insaneStage
						+ "] from "
						+ "\"Insane\"" + " mode in start menu again.");
				builder.setTitle("Insane " + Main.insaneStage + " unlocked");
				builder.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								dialog.dismiss();
							}
						});
				builder.create().show();
			}

		});
	}

}
