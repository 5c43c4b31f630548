/*
 * onStart builds the layers in draw order (wall, soldier layer, info text, tutorial layer, pause
 * sprite) and starts the tutorial when its flag is set. Each onUpdate refreshes the pause sprite
 * and text, then stops early when the stage is over or paused, a help page is up or the tutorial
 * holds the stage. Otherwise it may open one help page, then advances the stage clock, spawns,
 * moves and strikes, and checks for the end. A touch resumes the game, ends the tutorial or shoots
 * the first enemy hit. The static fields keep their values between stages.
 */
package com.zenvetix.cn.general.gm.ad;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.cn.gm.ArrowDefense.GameOverMenu;
import com.zenvetix.cn.gm.ArrowDefense.InsaneMenu;
import com.zenvetix.cn.gm.ArrowDefense.PublicData;
import com.zenvetix.cn.gm.ArrowDefense.StageClear;
import com.zenvetix.cn.gm.ArrowDefense.TeachMenu;

import formation.Soldier;

import java.util.ArrayList;

import myFun.Sound;

import mytest.SimpleMath;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

/**
 * The stage. Enemy soldiers come in from the right one after another and walk to the wall at the
 * left; a tap on one shoots it for its kill money, and one at the wall strikes it once a second.
 * All enemies down clears the stage, the wall down loses it. The tutorials and help pages show
 * over it once each, and the stage waits while one is up or the game is paused.
 */
public class ExampleScene extends SceneBase {

	/** The game's screen size. */
	public static final int S_W = 800;
	public static final int S_H = 480;

	/** Set when the game pauses; the next touch on the stage resumes it. */
	public static boolean ISPause = false;
	/** The two heroes (1 to 6, 0 for none) and their big skill (1 fire, 2 ice, 3 poison). */
	public static int selectOne = 0;
	public static int selectTwo = 0;
	public static int currentBigSkill = 0;
	/** The wall's HP at the start of a stage. */
	public static int MaxHP = 1000;

	/**
	 * Three soldiers arrive 3 seconds apart and walk 60 px a second; each strike takes 50 HP, so
	 * the default 1000 HP lasts 20 strikes.
	 */
	private static final int SOLDIER_NUM = 3;
	private static final float SPAWN_SECONDS = 3;
	private static final float SPEED = 60;
	private static final int STRIKE_DAMAGE = 50;
	private static final int KILL_MONEY = 20;
	private static final int STAGE_BONUS = 100;

	/** The top layer, for the tutorial's sprites. */
	public final Entity layer4 = new Entity();
	public final SoldierPool poolsoldier = new SoldierPool();
	/** The enemies on the stage, in the order they came. */
	public final ArrayList<Soldier> enemyArray = new ArrayList<Soldier>();
	/** The stage's first enemy, that the help pages point at. */
	public Soldier soldier1;
	public final StageTimer mainTimer = new StageTimer();

	private TeachMenu teach;
	private SceneBase help;
	private AnimatedSprite wall;
	private AnimatedSprite pause;
	private Text info;
	private int hp;
	private int spawned;
	/**
	 * Set once by endStage; it stops updates and touches, so the end-of-stage transit runs only
	 * once.
	 */
	private boolean over;

	@Override
	public void onStart() {
		super.onStart();
		// Static, so a pause left over from the last stage would otherwise carry into this one.
		ISPause = false;
		hp = MaxHP;
		// Kill money is counted from zero each stage.
		StageClear.targetMoneySoldier = 0;
		wall = sprite("wall", 0, 0);
		getScene().attachChild(wall);
		getScene().attachChild(poolsoldier.layer);
		// The "font" resource must be in this scene's config, and the text has room for 50
		// characters.
		info = new Text(110, 10, WSWAndEngineActivity.getResourceManager().getFont(this, "font"), "", 50,
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		getScene().attachChild(info);
		getScene().attachChild(layer4);
		pause = sprite("pause", 300, 210);
		pause.setVisible(false);
		getScene().attachChild(pause);
		// The tap tutorial belongs to the first stage the player plays.
		if (PublicData.ISTeachshoot) {
			teach = new TeachMenu(this);
		}
	}

	private AnimatedSprite sprite(String pId, float pX, float pY) {
		return new AnimatedSprite(pX, pY, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, pId),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		// Runs before the early return, so the pause sprite and the HP text stay current while the
		// stage waits.
		pause.setVisible(ISPause);
		// Shows the stage and the clamped HP, for example "2-3   950/1000", or 0 once HP drops
		// below zero.
		info.setText((Main.isInsane ? "疯狂关卡 " + Main.insaneStage : PublicData.stage + "-" + PublicData.substage)
				+ "   " + Math.max(hp, 0) + "/" + MaxHP);
		// The update handler also reaches this scene while a help page is shown over it, so this
		// check is what halts the stage.
		if (over || ISPause || helpShown()) {
			return;
		}
		if (teach != null) {
			teach.logic();
			if (teach.ISTeachMode) {
				return;
			}
		}
		// At most one help page opens per frame, the first whose flag and condition hold in this
		// order. The auto-shoot page waits until no tutorial exists and the first soldier is fully
		// on screen, for example x below 750 for a 50 px wide soldier.
		if (PublicData.ISTeachbigSkill && selectOne > 0) {
			showHelp(Main.helpScene5.class);
		} else if (teach == null && PublicData.ISTeachaotoshoot && soldier1 != null
				&& soldier1.getX() < S_W - soldier1.getWidth()) {
			showHelp(Main.helpScene3.class);
		} else if (PublicData.ISTeachKaoaco && hp < MaxHP) {
			showHelp(Main.helpScene6.class);
		} else if (PublicData.ISTeachlowHP && hp < MaxHP / 2) {
			showHelp(Main.helpScene4.class);
		}
		// A page opened in this frame halts the rest of the frame.
		if (help != null) {
			return;
		}

		// The outer class adds to the timer's field directly, and nothing else advances it.
		mainTimer.mSeconds += secondsElapsed;
		float time = mainTimer.getTimeSecond();
		// Soldier n comes at stage time 3n, at most one per frame: at 0, 3 and 6 seconds.
		if (spawned < SOLDIER_NUM && time >= spawned * SPAWN_SECONDS) {
			Soldier soldier = poolsoldier.obtainPoolItem(0);
			soldier.PoolReset();
			// Starts at x 850, past the right edge, in one of three rows at y 120, 220 and 320.
			soldier.setPosition(S_W + 50, 120 + 100 * (spawned % 3));
			enemyArray.add(soldier);
			if (soldier1 == null) {
				soldier1 = soldier;
			}
			spawned++;
		}
		// Those at the wall strike it each time the stage's clock passes a whole second.
		boolean strike = (int) time != (int) (time - secondsElapsed);
		float wallX = wall.getWidth();
		for (Soldier soldier : enemyArray) {
			if (soldier.getX() > wallX) {
				// Clamped so a soldier stops exactly at the wall's right edge.
				soldier.setPosition(Math.max(wallX, soldier.getX() - SPEED * secondsElapsed), soldier.getY());
			} else {
				soldier.setCurrentTileIndex(1);
				// The strike flag is the same for every soldier in a frame; for example, when the
				// clock goes from 2.99 to 3.01 the whole parts differ (2 against 3), so each
				// soldier at the wall hits once.
				if (strike) {
					hp -= STRIKE_DAMAGE;
					Sound.getSound().PlayerSoundPool(R.raw.attack);
					VibratorManager.vibrate(100);
				}
			}
		}
		// Checked before the clear, so a stage that loses its wall in the last frame counts as
		// lost.
		if (hp <= 0) {
			endStage();
			transitScene(GameOverMenu.class);
		} else if (spawned == SOLDIER_NUM && enemyArray.isEmpty()) {
			endStage();
			// The bonus grows with the stage number: stage 2 gives 200.
			StageClear.targetMoneyScene = STAGE_BONUS * PublicData.stage;
			StageClear.targetToken = 1;
			PublicData.token += StageClear.targetToken;
			transitScene(StageClear.class);
		}
	}

	private void endStage() {
		over = true;
		// The player's own heroes, tokens and levels come back after an insane stage.
		InsaneMenu.overInsane();
	}

	private void showHelp(Class<? extends SceneBase> pHelp) {
		showChildScene(pHelp);
		// Keeps the child so helpShown can tell when that page has closed.
		help = getChildScene();
	}

	/** Whether a help page is up; the one that was up has its flag cleared when it is closed. */
	private boolean helpShown() {
		// True while the page is still the child; the first frame after it closes clears its flag
		// so it never opens again.
		if (help == null || getChildScene() != null) {
			return help != null;
		}
		if (help instanceof Main.helpScene5) {
			PublicData.ISTeachbigSkill = false;
		} else if (help instanceof Main.helpScene3) {
			PublicData.ISTeachaotoshoot = false;
		} else if (help instanceof Main.helpScene6) {
			PublicData.ISTeachKaoaco = false;
		} else {
			PublicData.ISTeachlowHP = false;
		}
		help = null;
		return false;
	}

	/** The back key pauses the stage. */
	@Override
	public boolean onPressBack() {
		// Returns true, so the activity's default back handling never runs while this scene is on
		// top.
		ISPause = true;
		return true;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Every action except a down, and every touch after the end, is swallowed without effect.
		if (pSceneTouchEvent.getAction() != TouchEvent.ACTION_DOWN || over) {
			return true;
		}
		// The tap that resumes the stage is used up and shoots nothing.
		if (ISPause) {
			ISPause = false;
			return true;
		}
		// A tap during the tutorial ends it for good and then still goes on to shoot.
		if (teach != null && teach.ISTeachMode) {
			teach.overTeach();
			teach.ISTeach_stage_shoot = false;
			PublicData.ISTeachshoot = false;
		}
		// Only the first enemy in arrival order under the finger is shot.
		for (Soldier soldier : enemyArray) {
			if (SimpleMath.getSimpleMath().ISTouch(soldier, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				Sound.getSound().PlayerSoundPool(R.raw.bow);
				StageClear.targetMoneySoldier += KILL_MONEY;
				// The break matters, because continuing the for-each after removing from
				// enemyArray would throw ConcurrentModificationException.
				enemyArray.remove(soldier);
				// The soldier stays on the layer, hidden, until it is reused.
				poolsoldier.recyclePoolItem(soldier);
				break;
			}
		}
		return true;
	}

	/** Soldiers made on the stage's soldier layer and used again once they fall. */
	public class SoldierPool {
		final Entity layer = new Entity();
		private final ArrayList<Soldier> mFree = new ArrayList<Soldier>();

		/** The stage has one kind of soldier, type 0. */
		public Soldier obtainPoolItem(int pType) {
			if (!mFree.isEmpty()) {
				// Reuses the most recently freed soldier; onUpdate calls PoolReset on whatever it
				// gets.
				return mFree.remove(mFree.size() - 1);
			}
			Soldier soldier = new Soldier(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(
					ExampleScene.this, "soldier"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			// A new soldier is attached to the layer once and stays there through every reuse.
			layer.attachChild(soldier);
			return soldier;
		}

		void recyclePoolItem(Soldier pSoldier) {
			pSoldier.setVisible(false);
			mFree.add(pSoldier);
		}
	}

	/** The time the stage has played, pauses and help pages left out. */
	public static class StageTimer {
		private float mSeconds;

		public float getTimeSecond() {
			return mSeconds;
		}
	}
}
