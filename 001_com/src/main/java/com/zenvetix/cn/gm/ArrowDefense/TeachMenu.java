/*
 * Runs a first-stage tutorial overlay on top of an ExampleScene. The constructor builds a dim
 * backdrop, a hint, a finger and tap markers on scene.layer4, all hidden. It also takes a soldier
 * from the scene's pool, places it off-screen right and adds it to enemyArray as the tap target.
 * When logic() is called after the scene timer passes 8 seconds, openTeach aims the markers at the
 * soldier and shows them. overTeach hides them again.
 */
package com.zenvetix.cn.gm.ArrowDefense;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.cn.general.gm.ad.ExampleScene;

import formation.Soldier;

import org.andengine.entity.sprite.AnimatedSprite;

public class TeachMenu {

	/**
	 * True while the overlay is up. openTeach sets it and overTeach clears it.
	 */
	public boolean ISTeachMode = false;
	public boolean ISTeachModestage_shoot = false;
	private ExampleScene scene;

	public AnimatedSprite pausebg;
	private Soldier soldier;

	public AnimatedSprite info1;
	public AnimatedSprite finger;
	public AnimatedSprite tappoint1;
	public AnimatedSprite tap;
	public AnimatedSprite tapanywhere;

	/**
	 * Gates logic(). Nothing in this class clears it, so each call after 8 seconds reopens the
	 * overlay at the soldier's current centre.
	 */
	public boolean ISTeach_stage_shoot = true;

	private int currentStage;

	public static final int stage_shoot = 1;
	public static final int stage_aotoshoot = 2;

	public TeachMenu(ExampleScene pScene) {
		scene = pScene;
		initTeach();
	}
	
	public void initTeach()
	{
		pausebg = new AnimatedSprite(0, 0, WSWAndEngineActivity
				.getResourceManager().getTiledTextureRegion(scene, "gamendbg"), WSWAndEngineActivity
				.getInstance().getVertexBufferObjectManager());
		// The backdrop is 100 px larger than the screen and centred, so x = (S_W-(S_W+100))/2 =
		// -50. This leaves a 50 px overhang on each side; the black tint at alpha 120/255 dims the
		// game.
		pausebg.setWidth(ExampleScene.S_W + 100);
		pausebg.setHeight(ExampleScene.S_H + 100);
		pausebg.setPosition((ExampleScene.S_W - pausebg.getWidth()) / 2.0f,
				(ExampleScene.S_H - pausebg.getHeight()) / 2.0f);
		pausebg.setColor(0, 0, 0);
		pausebg.setAlpha(120 / 255f);
		pausebg.setVisible(false);
		scene.layer4.attachChild(pausebg);

		// Markers start off-screen; openTeach moves them relative to the soldier before they are
		// shown.
		finger = new AnimatedSprite(ExampleScene.S_W + 50, ExampleScene.S_H,
				WSWAndEngineActivity.getResourceManager()
						.getTiledTextureRegion(scene, "finger"), WSWAndEngineActivity
						.getInstance().getVertexBufferObjectManager());
		finger.setVisible(false);
		scene.layer4.attachChild(finger);

		tappoint1 = new AnimatedSprite(ExampleScene.S_W + 50,
				ExampleScene.S_H, WSWAndEngineActivity.getResourceManager()
						.getTiledTextureRegion(scene, "tappoint1"), WSWAndEngineActivity
						.getInstance().getVertexBufferObjectManager());
		tappoint1.setVisible(false);
		scene.layer4.attachChild(tappoint1);

		tap = new AnimatedSprite(ExampleScene.S_W + 50, ExampleScene.S_H,
				WSWAndEngineActivity.getResourceManager()
						.getTiledTextureRegion(scene, "tap"), WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		tap.setVisible(false);
		scene.layer4.attachChild(tap);

		tapanywhere = new AnimatedSprite(399, 198, WSWAndEngineActivity
				.getResourceManager().getTiledTextureRegion(scene, "tapanywhere"), WSWAndEngineActivity
				.getInstance().getVertexBufferObjectManager());
		tapanywhere.setVisible(false);
		scene.layer4.attachChild(tapanywhere);

		info1 = new AnimatedSprite(290, 224, WSWAndEngineActivity
				.getResourceManager().getTiledTextureRegion(scene, "info1"), WSWAndEngineActivity
				.getInstance().getVertexBufferObjectManager());
		info1.setVisible(false);
		scene.layer4.attachChild(info1);
		
		// 初始化小怪物
 		soldier = scene.poolsoldier.obtainPoolItem(0);
 		// The soldier is taken from the scene pool and reset. It starts at x = S_W+50, just right
 		// of the screen, and y = S_H>>1, half the screen height.
 		soldier.PoolReset();
 		soldier.setPosition(ExampleScene.S_W+50, ExampleScene.S_H >> 1);
 		scene.enemyArray.add(soldier);

	}
	public void logic()
	{
		// Opens the overlay only once the scene timer is past 8 seconds and the shoot lesson flag
		// is still set.
		if (ISTeach_stage_shoot && scene.mainTimer.getTimeSecond() > 8) {
			openTeach(stage_shoot);
		}
	}
	public void openTeach(int stage) {

		// Stored so overTeach knows which set of sprites to hide.
		currentStage = stage;

		switch (stage) {
		case stage_shoot:
			// Positions are offsets from the soldier's centre at the moment of the call, so the
			// markers do not follow it afterwards.
			tap.setPosition(soldier.getCentreX() - 50, soldier.getCentreY()
					- 100);
			finger.setPosition(soldier.getCentreX() - 40, soldier.getCentreY());
			tappoint1.setPosition(soldier.getCentreX() - 60,
					soldier.getCentreY() - 50);

			ISTeachMode = true;

			pausebg.setVisible(true);
			tapanywhere.setVisible(true);
			info1.setVisible(true);
			finger.setVisible(true);
			tappoint1.setVisible(true);
			tap.setVisible(true);
			break;

		}
	}

	public void overTeach() {

		// Acts only on the stage_shoot case. Before any openTeach, currentStage is 0, so this does
		// nothing.
		switch (currentStage) {
		case stage_shoot:

			pausebg.setVisible(false);
			ISTeachMode = false;
			tapanywhere.setVisible(false);
			info1.setVisible(false);
			finger.setVisible(false);
			tappoint1.setVisible(false);
			tap.setVisible(false);
			break;
		}

	}

}
