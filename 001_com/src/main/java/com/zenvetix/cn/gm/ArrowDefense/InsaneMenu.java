/*
 * Lets the player pick one of twelve insane stages and starts it with preset heroes and resources.
 * On start the menu builds its sprites from the scene's first bitmap texture config, unlocks one
 * slot per ten stages of the best stage across three save slots, and clears the selection. Tapping
 * an unlocked slot sets Main.insaneStage and marks it; the go-on button then calls initInsane,
 * which saves the player's state into static copies and writes in the InsaneSetting preset, and
 * the static overInsane writes the saved state back. The two calls must pair around one insane run
 * with the same insaneStage.
 */
package com.zenvetix.cn.gm.ArrowDefense;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.cn.general.gm.ad.ExampleScene;
import com.zenvetix.cn.general.gm.ad.Main;

import java.util.ArrayList;

import myFun.SaveLoad;
import myFun.Sound;
import myFun.StreamManager;

import mytest.SimpleMath;
import mytest.onesInitData;

import org.andengine.R;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;

import setting.InsaneSetting;

public class InsaneMenu extends SceneBase {

	/**
	 * Slot i (0-based) is insane stage i+1; its lock and check sprites come from the texture ids
	 * "(i+1)lock" and "(i+1)check".
	 */
	private final  int maxSceneNum=12;
	private AnimatedSprite[] insaneNumlock=new AnimatedSprite[maxSceneNum];	
	private AnimatedSprite[] insaneNumselect=new AnimatedSprite[maxSceneNum];	
	public ArrayList<TiledTextureRegionConfig> tiledTextureRegionArray1;
	public BuildableBitmapTextureConfig bt1;
	/**
	 * Saved skill levels of the two preset heroes, static and so shared by all instances;
	 * skillConfig fills them and overInsane writes them back. Four entries because the poison, ice
	 * and fire families have four levels.
	 */
	private static int[] sp1skill={1,1,1,1};

	private static int[] sp2skill={1,1,1,1};
	
	public InsaneMenu() {
		super(false);
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
		init();
		// init must come first, since gethighest and changeStage use the sprite arrays it builds.
		gethighest();
		changeStage(-1);

		Main.HideAd();
		// With isFirstInsane cleared, GameOverMenu treats later insane runs as replays and hides
		// their rewards.
		Main.isFirstInsane=false;
	}
	
	public void initMyTextureRegionConfig() {
		ResourceListConfig rc = getSceneConfig().getChild(
				ResourceListConfig.class);
	
		// Index 0 takes the first buildable texture; init walks all of its tiled regions.
		this.bt1 = rc.getChild(
				BuildableBitmapTextureConfig.class, 0); // 第0个文件
		this.tiledTextureRegionArray1 = bt1.getTiledTextureRegionConfigs();
		
		}
	
	private void init() {
		if(Main.onesData==null)
			Main.onesData=new onesInitData();
		
		initMyTextureRegionConfig();
		
		for(int i=0;i<this.tiledTextureRegionArray1.size();i++){
			TiledTextureRegionConfig tr=this.tiledTextureRegionArray1.get(i);
			AnimatedSprite temp = new AnimatedSprite(0f, 0f,
	                WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, tr.getId()),
	                WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			temp.setPosition(tr.x, tr.y);
			
			for(int j=0;j<maxSceneNum;j++){
				// All twelve lock and check ids must be present, or changeStage and initUnlockSP
				// reach a null slot.
				if(tr.getId().equals((j+1)+"lock"))
					insaneNumlock[j]=temp;
			}
			
			for(int j=0;j<maxSceneNum;j++){
				if(tr.getId().equals((j+1)+"check"))
					insaneNumselect[j]=temp;
			}
			// The go-on region becomes a button at the sprite's position, and the sprite itself is
			// not attached.
			if(tr.getId().equals("title_2Column_1Row_go_on_btn")){
				ButtonConfig config = new ButtonConfig();
				config.setX(temp.getX());
				config.setY(temp.getY());
				config.setTextureRegion("title_2Column_1Row_go_on_btn");
				config.setOnButtonUp("goonbotton");
			   config.create(mEntityManager).attachTo(this.getScene());
			}
		   else
			   this.getScene().attachChild(temp);
			
		}
		
	}
	
	@Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        switch (pSceneTouchEvent.getAction()) {
        case TouchEvent.ACTION_UP:
        	// The loop does not stop at a hit, so where slots overlap the last one hit wins.
        	for(int i=0;i<insaneNumlock.length;i++){
    			if(SimpleMath.getSimpleMath().ISTouch(insaneNumlock[i], pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
    				// Only unlocked slots, with their lock hidden, can be picked. insaneStage is
    				// 1-based; initInsane makes the stage ten times it.
    				if(!insaneNumlock[i].isVisible()){
    					Main.insaneStage=i+1;
    					changeStage(i);
    				}
    			}
    		}
        	
        	break;
        }
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
	private void changeStage(int which){
		// All checks are hidden first; passing -1 leaves none shown.
		for(int i=0;i<insaneNumselect.length;i++){
			insaneNumselect[i].setVisible(false);
		}
		if(which>=0)
			insaneNumselect[which].setVisible(true);
	}
	
	private void initUnlockSP(int TargetStage){
		if(insaneNumlock!=null){
			for(int i=0;i<insaneNumlock.length;i++){
				// TargetStage counts unlocked slots from the first: 3 unlocks stages 1 to 3, and
				// 12 or more unlocks all.
				if(i<TargetStage)
					insaneNumlock[i].setVisible(false);
				else
					insaneNumlock[i].setVisible(true);
			}
		}
	}
	
	@Override
	public boolean onPressBack() {
		transitScene(MainMenu.class);
		return true;
	}
	
	
	//active Insane Setting, save Data
	private static int copyHero1;
	private static int copyHero2;
	private static int copyToken;
	private static int copyElixirNum;
	private static int copyStage;
	private static int copyMaxHP;
	
	/**
	 * Saves the player's heroes, token, elixirs, stage and wall HP and the preset heroes' skill
	 * levels, then writes in the insane preset for insaneStage. The copies are single static
	 * slots, so overInsane must run before the next call or the saved values get overwritten.
	 */
	public static void initInsane(){
		
		if(Main.isInsane){			
			//copy Data
			copyHero1=ExampleScene.selectOne;
			copyHero2=ExampleScene.selectTwo;
			copyToken=PublicData.token;
			copyElixirNum=PublicData.ElixirNum;
			copyStage=PublicData.stage;
			copyMaxHP=ExampleScene.MaxHP;
			// skillConfig must run before skillREConfig below, or the saved levels would already
			// be the preset ones.
			skillConfig(sp1skill,InsaneSetting.Hero1[Main.insaneStage]);
			skillConfig(sp2skill,InsaneSetting.Hero2[Main.insaneStage]);
								
			//change sp data
			PublicData.stage=Main.insaneStage*10;
			ExampleScene.MaxHP=InsaneSetting.WallHP[Main.insaneStage];
			ExampleScene.selectOne=InsaneSetting.Hero1[Main.insaneStage];
			ExampleScene.selectTwo=InsaneSetting.Hero2[Main.insaneStage];
			ExampleScene.currentBigSkill=InsaneSetting.BigSkill[Main.insaneStage];
			PublicData.token=InsaneSetting.Token[Main.insaneStage];
			PublicData.ElixirNum=InsaneSetting.ElixirNum[Main.insaneStage];
			// The preset levels overwrite PublicData for whichever skill family each preset hero
			// uses.
			skillREConfig(InsaneSetting.npc1skillLevel[Main.insaneStage],ExampleScene.selectOne);
			skillREConfig(InsaneSetting.npc2skillLevel[Main.insaneStage],ExampleScene.selectTwo);		
			
		}
		
	}
	
	public static void skillConfig(int[] spskill,int which){
		// The hero id picks the skill family: 1 poison, 2 multi, 3 ice, 4 penetrated, 5 fire, 6
		// power. Three-level families leave spskill[3] unchanged, and any other id changes
		// nothing.
		switch(which){
			case 6:
				spskill[0]=PublicData.Level_Power_back;
				spskill[1]=PublicData.Level_Power_percent;
				spskill[2]=PublicData.Level_Power_odds;
				break;
			case 5:
				spskill[0]=PublicData.Level_Fire_range;
				spskill[1]=PublicData.Level_Fire_damage;
				spskill[2]=PublicData.Level_Fire_odds;
				spskill[3]=PublicData.Level_Fire_dot;
				break;
			case 4:
				spskill[0]=PublicData.Level_Penetrated_num;
				spskill[1]=PublicData.Level_Penetrated_percent;
				spskill[2]=PublicData.Level_Penetrated_odds;
				break;
			case 3:
				spskill[0]=PublicData.Level_Ice_range;
				spskill[1]=PublicData.Level_Ice_damage;
				spskill[2]=PublicData.Level_Ice_odds;
				spskill[3]=PublicData.Level_Ice_time;
				break;
			case 2:
				spskill[0]=PublicData.Level_Multi_num;
				spskill[1]=PublicData.Level_Multi_percent;
				spskill[2]=PublicData.Level_Multi_odds;
				break;
			case 1:
				spskill[0]=PublicData.Level_Poison_range;
				spskill[1]=PublicData.Level_Poison_damage;
				spskill[2]=PublicData.Level_Poison_odds;
				spskill[3]=PublicData.Level_Poison_Speed;
				break;
		}
	}
	
	public static void skillREConfig(int[] spskill,int which){
		// Inverse of skillConfig; the array needs at least four entries for ids 1, 3 and 5 and
		// three for 2, 4 and 6.
		switch(which){
			case 6:
				PublicData.Level_Power_back=spskill[0];
				PublicData.Level_Power_percent=spskill[1];
				PublicData.Level_Power_odds=spskill[2];
				break;
			case 5:
				PublicData.Level_Fire_range=spskill[0];
				PublicData.Level_Fire_damage=spskill[1];
				PublicData.Level_Fire_odds=spskill[2];
				PublicData.Level_Fire_dot=spskill[3];
				break;
			case 4:
				PublicData.Level_Penetrated_num=spskill[0];
				PublicData.Level_Penetrated_percent=spskill[1];
				PublicData.Level_Penetrated_odds=spskill[2];
				break;
			case 3:
				PublicData.Level_Ice_range=spskill[0];
				PublicData.Level_Ice_damage=spskill[1];
				PublicData.Level_Ice_odds=spskill[2];
				PublicData.Level_Ice_time=spskill[3];
				break;
			case 2:
				PublicData.Level_Multi_num=spskill[0];
				PublicData.Level_Multi_percent=spskill[1];
				PublicData.Level_Multi_odds=spskill[2];
				break;
			case 1:
				PublicData.Level_Poison_range=spskill[0];
				PublicData.Level_Poison_damage=spskill[1];
				PublicData.Level_Poison_odds=spskill[2];
				PublicData.Level_Poison_Speed=spskill[3];
				break;
		}
	}
	
	
	public static void overInsane(){
		// Main.insaneStage must be the same as at initInsane, since the preset heroes whose levels
		// come back are looked up by it.
		if(Main.isInsane){
			ExampleScene.selectOne=copyHero1;
			ExampleScene.selectTwo=copyHero2;
			PublicData.token=copyToken;
			PublicData.ElixirNum=copyElixirNum;
			PublicData.stage=copyStage;
			ExampleScene.MaxHP=copyMaxHP;
			// The saved levels go back to the preset heroes, whose levels the preset overwrote.
			skillREConfig(sp1skill,InsaneSetting.Hero1[Main.insaneStage]);
			skillREConfig(sp2skill,InsaneSetting.Hero2[Main.insaneStage]);
			
		}
	}
	
	
	@Override
	public void onEvent(String event) {
		super.onEvent(event);
		if(event.equals("goonbotton")){
			Sound.getSound().PlayerSoundPool(R.raw.general_button);
			// A run starts only when Main.insaneStage is positive; the touch handler sets it to 1
			// to 12.
			if(Main.insaneStage>0){
				initInsane();			
				transitScene(ExampleScene.class);	
			}	
		}
	}
	
	public void gethighest(){
		String path = null;
		int[] tempStage=new int[3];
		// Reads the three save slots "/ArrowDefense0" to "/ArrowDefense2"; a slot with no "stage"
		// entry counts as stage 1.
		for(int i=0;i<3;i++){				
				path = "/ArrowDefense"+i;
				SaveLoad.getSaveLoad().setPath(path,false);
				byte[] SaveData = SaveLoad.getSaveLoad().load();// 读取存档
				try{
					StreamManager.getIO().loadData(SaveData); 
				}catch(Exception e){
					e.printStackTrace();
				}
				if(StreamManager.getIO().getData("stage")==null)
					tempStage[i]=1;
				else
					tempStage[i]=(Integer)StreamManager.getIO().getData("stage");		
		}
		int num=0;
		for(int i=0;i<tempStage.length;i++){
			if(num<tempStage[i])
				num=tempStage[i];
		}
		// At 125 or more num becomes 135, so num/10 = 13 unlocks all twelve slots; otherwise 47
		// gives 4 slots, and 9 or less leaves every slot locked.
		if(num>=125)
			num=135;
		initUnlockSP(num/10);
	}
}
