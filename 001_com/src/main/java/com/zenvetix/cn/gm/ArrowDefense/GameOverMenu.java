/*
 * Shows the game-over screen: init lays out the background, a replay and a menu button, reward
 * rows and a stage label, and each onUpdate frame counts the earned money up on screen over two
 * seconds. The amount shown is StageClear.targetMoneySoldier plus
 * StageClear.consumptionElixirMoney. Leaving by the replay button, the menu button or the back key
 * adds that amount to PublicData.money, clears targetMoneySoldier, saves outside insane mode and
 * restarts the menu music. In insane mode the reward rows are hidden unless Main.isFirstInsane is
 * set, and in that case a one-time toast follows the count.
 */
package com.zenvetix.cn.gm.ArrowDefense;

import android.widget.Toast;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.cn.general.gm.ad.Main;

import myFun.Sound;

import org.andengine.R;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class GameOverMenu extends SceneBase{
	private AnimatedSprite gameoverbg;
	private AnimatedSprite gameoverfont;
	private AnimatedSprite RoundNumbar;
	private AnimatedSprite RonundTitle;
	private AnimatedSprite GoldReword;
	private AnimatedSprite Token;
	private AnimatedSprite Kill_Bonus;
	private AnimatedSprite Stage_Bonus;
	private Text getMoney;
	/**
	 * Amount shown so far by the count-up; displaygameoverMoney raises it each frame and caps it
	 * at the full total.
	 */
	public int currentMoney=0;
	private Text stageBonus;
	private Text getToken;
	private Text stagefont;
	/**
	 * Length of the count-up, in seconds.
	 */
	private final int maxTime=2;
	private float currentTime=0;
	/**
	 * One-shot flags: opensound lets the game-over music and fraction sound start on the first
	 * update only, and ISDisplayD lets the unlock toast appear once.
	 */
	private boolean opensound=true;
	private boolean ISDisplayD=true;
	
	public GameOverMenu() {
		super(false);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		init();

	}
	
	public void init(){		

		gameoverbg =new AnimatedSprite(0f, 0f,
                WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "Curves_1"),
                WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		this.getScene().attachChild(gameoverbg);	
		//返回 按钮
		ButtonConfig config = new ButtonConfig();
		config.setX(315);
		config.setY(353);
		config.setTextureRegion("title_2Column_1Row_replay_btn");
		// The event names "back" and "gomenu" set on these buttons are the ones onEvent matches.
		config.setOnButtonUp("back");
		config.create(mEntityManager).attachTo(this.getScene());
		
		//main menu button
		ButtonConfig config1 = new ButtonConfig();
		config1.setX(421);
		config1.setY(353);
		config1.setTextureRegion("menubtn");
		config1.setOnButtonUp("gomenu");
		config1.create(mEntityManager).attachTo(this.getScene());	
		
		gameoverfont =new AnimatedSprite(103f, 87f,
                WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "gameovertext"),
                WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		this.getScene().attachChild(gameoverfont);
		
		//round number
		RoundNumbar=new AnimatedSprite(231f, 0f,
                WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "RoundNumbar"),
                WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		this.getScene().attachChild(RoundNumbar);
		//round title
		RonundTitle=new AnimatedSprite(266f, 11f,
                WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "RonundTitle"),
                WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		this.getScene().attachChild(RonundTitle);
		
		GoldReword=new AnimatedSprite(102f, 198f,
                WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "GoldReword"),
                WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		// On a replayed insane stage, where isFirstInsane is false, the reward rows are hidden;
		// the same test hides each reward sprite and label below.
		if(Main.isInsane&&!Main.isFirstInsane)
			GoldReword.setVisible(false);
		this.getScene().attachChild(GoldReword);
		
		Token=new AnimatedSprite(75f, 281f,
                WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "Token"),
                WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		if(Main.isInsane&&!Main.isFirstInsane)
			Token.setVisible(false);
		this.getScene().attachChild(Token);
		
		Kill_Bonus=new AnimatedSprite(371f, 185f,
                WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "Kill_Bonus"),
                WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		if(Main.isInsane&&!Main.isFirstInsane)
			Kill_Bonus.setVisible(false);
		this.getScene().attachChild(Kill_Bonus);
		
		Stage_Bonus=new AnimatedSprite(345f, 236f,
                WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "Stage_Bonus"),
                WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		if(Main.isInsane&&!Main.isFirstInsane)
			Stage_Bonus.setVisible(false);
		this.getScene().attachChild(Stage_Bonus);
		
		stagefont = new Text(426f, 3f,WSWAndEngineActivity.getResourceManager().getFont(this, "font"), PublicData.stage+"-"+PublicData.substage, 500, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		//疯狂模式
		if(Main.isInsane){
			RonundTitle.setVisible(false);
			stagefont.setPosition(300f, 3f);
			stagefont.setText("疯狂关卡 "+Main.insaneStage);
		}	
		else
		//如果通关动态模式设置关卡号
		if(PublicData.stage>125){
			int endless=125+(PublicData.stage-125-1)*5+PublicData.substage;
			stagefont.setText(endless+"");
		}	
		stagefont.setColor(1f,1f, 1f);
		this.getScene().attachChild(stagefont);
		
		getMoney = new Text(564f, 185f,WSWAndEngineActivity.getResourceManager().getFont(this, "font2"), "0", 500, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		getMoney.setColor(1f,1f, 1f);
		if(Main.isInsane&&!Main.isFirstInsane)
			getMoney.setVisible(false);
		this.getScene().attachChild(getMoney);
		
		stageBonus = new Text(564f, 230f,WSWAndEngineActivity.getResourceManager().getFont(this, "font2"), "0", 500, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		stageBonus.setColor(1f,1f, 1f);
		if(Main.isInsane&&!Main.isFirstInsane)
			stageBonus.setVisible(false);
		this.getScene().attachChild(stageBonus);
		
		getToken = new Text(564f, 285f,WSWAndEngineActivity.getResourceManager().getFont(this, "font2"), "0", 500, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		getToken.setColor(1f,1f, 1f);
		if(Main.isInsane&&!Main.isFirstInsane)
			getToken.setVisible(false);
		this.getScene().attachChild(getToken);
		
	}
	
	@Override
	public void onEvent(String event) {
		super.onEvent(event);
		if(event.equals("back")){
			
			Sound.getSound().PlayerSoundPool(R.raw.general_button);
			Sound.getSound().SoundPoolLoopOver(R.raw.fraction);
			// The whole shown amount is banked, but only targetMoneySoldier is cleared here.
			PublicData.money+=StageClear.targetMoneySoldier+StageClear.consumptionElixirMoney;
			StageClear.targetMoneySoldier=0;
			
			if(!Main.isInsane)
				Main.SaveData();

			Sound.getSound().stopSound();
			Sound.getSound().setMediaPlayer(R.raw.back_music_2);
			Sound.getSound().PlayMediaPlayer();
			Sound.getSound().setMediaPlayerLoop(true);
			
			// In insane mode, a first clear goes to ConfigMenu and a replay goes back to
			// InsaneMenu.
			if(Main.isInsane){
				if(Main.isFirstInsane)
					transitScene(ConfigMenu.class);
				else
					transitScene(InsaneMenu.class);
			}			
			else{
				// Past stage 125 the stage is set back to 126, substage 1, which the endless count
				// above shows as 126.
				if(PublicData.stage>125){
					PublicData.substage=1;
					PublicData.stage=126;
				}				
				transitScene(ConfigMenu.class);				
			}		
		}
		else if(event.equals("gomenu")){
			Sound.getSound().PlayerSoundPool(R.raw.general_button);
			Sound.getSound().SoundPoolLoopOver(R.raw.fraction);
			PublicData.money+=StageClear.targetMoneySoldier+StageClear.consumptionElixirMoney;
			StageClear.targetMoneySoldier=0;

			if(!Main.isInsane)
				Main.SaveData();
			if(PublicData.stage>125){
					PublicData.substage=1;
					PublicData.stage=126;
			}				
			Sound.getSound().stopSound();
			Sound.getSound().setMediaPlayer(R.raw.back_music_2);
			Sound.getSound().PlayMediaPlayer();
			Sound.getSound().setMediaPlayerLoop(true);
			// Unlike "back", this button goes to MainMenu whatever the mode.
			transitScene(MainMenu.class);
			
		}
	}


	@Override
	public boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
	
	public void displaygameoverMoney(float secondsElapsed){		
		// Runs on the first update only, so the music is not restarted every frame.
		if(opensound){
			Sound.getSound().stopSound();
			Sound.getSound().setMediaPlayer(R.raw.gameover);
			Sound.getSound().PlayMediaPlayer();
			Sound.getSound().PlayerSoundPool(R.raw.fraction,9999);
			opensound=false;
		}
		currentTime+=secondsElapsed;
		if(currentTime<=maxTime){
			// Each frame adds the total times its share of the two seconds, truncated to int: a
			// total of 300 with a 0.016 s frame adds 300*0.016/2 = 2.4, so 2. With a total of 50
			// each step is 0, and the label stays at 0 until the else branch.
			currentMoney+=(int)((StageClear.targetMoneySoldier+StageClear.consumptionElixirMoney)*secondsElapsed/maxTime);
			
			if(currentMoney>=StageClear.targetMoneySoldier+StageClear.consumptionElixirMoney)
				currentMoney=StageClear.targetMoneySoldier+StageClear.consumptionElixirMoney;
			
			this.getMoney.setText(currentMoney+"");
			}
		else{	
			this.getMoney.setText((StageClear.targetMoneySoldier+StageClear.consumptionElixirMoney)+"");
			Sound.getSound().SoundPoolLoopOver(R.raw.fraction);
			// The unlock toast appears only on a first insane clear, and ISDisplayD keeps it to
			// one showing.
			if(Main.isFirstInsane&&Main.isInsane&&ISDisplayD){
				showToast();
				ISDisplayD=false;
			}
				
		}
			
	}
	
	@Override
	public boolean onPressBack() {
		Sound.getSound().PlayerSoundPool(R.raw.general_button);
		// Back key does what the replay button does.
		Sound.getSound().SoundPoolLoopOver(R.raw.fraction);
		PublicData.money+=StageClear.targetMoneySoldier+StageClear.consumptionElixirMoney;
		if(!Main.isInsane)
			Main.SaveData();
		Sound.getSound().stopSound();
		Sound.getSound().setMediaPlayer(R.raw.back_music_2);
		Sound.getSound().PlayMediaPlayer();
		Sound.getSound().setMediaPlayerLoop(true);
		// Here targetMoneySoldier is cleared after SaveData, while onEvent clears it before.
		StageClear.targetMoneySoldier=0;
		if(Main.isInsane){
			if(Main.isFirstInsane)
				transitScene(ConfigMenu.class);
			else
				transitScene(InsaneMenu.class);
		}			
		else{
			if(PublicData.stage>125){
				PublicData.substage=1;
				PublicData.stage=126;
			}				
			transitScene(ConfigMenu.class);		
		}			
        return true;
    }
	
	
	@Override
	public void onUpdate(float secondsElapsed) {
	//显示 死亡的 钱
	displaygameoverMoney(secondsElapsed);	
	}
	
	public void showToast(){
		// The toast goes through runOnUiThread because Android shows toasts from the UI thread,
		// while this is reached from onUpdate.
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(Main.context, "您可以玩疯狂关卡 "+Main.insaneStage+" 了 ，请回到主菜单选择进入疯狂模式。", Toast.LENGTH_SHORT).show(); 
			}
		});
	}

}
