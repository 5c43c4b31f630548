/*
 * A WSWAndEngineActivity subclass for tests that registers five small scenes and starts the engine
 * itself. Its config files are found under a default path named after the class, set before the
 * base config loads. Start hands over to Menu; Menu's event goes to Game through Load, and a down
 * touch off the button opens Help as a child, which a release closes.
 */
package com.zenvetix.andengine;

import android.os.Bundle;

import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.scene.LoadingSceneBase;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

/** A game made the way Main makes one, with scenes shaped like the real ones; they log what they see. */
public class TestGame extends WSWAndEngineActivity {

	public static final ArrayList<Object> log = new ArrayList<Object>();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// The log is static and shared by all tests, so it is cleared before the base onCreate, so
		// that each test's log begins with "Start".
		log.clear();
		super.onCreate(pSavedInstanceState);
		mEngine.start();
	}

	@Override
	protected void loadEngineConfig() {
		// This is set before the base config load so that the load uses it; getSimpleName gives
		// "TestGame".
		FileUtil.setDefaultPath(getClass().getSimpleName());
		super.loadEngineConfig();
	}

	@Override
	protected void registerScenes() {
		registerScene(Start.class);
		registerScene(Menu.class);
		registerScene(Load.class);
		registerScene(Game.class);
		registerScene(Help.class);
	}

	/** Like Logo. */
	public static class Start extends SceneBase {
		public Start() {
			super(false);
		}

		@Override
		public void onStart() {
			log.add("Start");
			// Start moves on at once, so Menu follows it in the log without any input.
			transitScene(Menu.class);
		}
	}

	/** Like MainMenu: sprites from the config, the "start" region made a button. */
	public static class Menu extends SceneBase {
		/**
		 * Static so that tests can reach each sprite by region id; each start overwrites the
		 * entries but never clears the map.
		 */
		public static final HashMap<String, AnimatedSprite> sprites = new HashMap<String, AnimatedSprite>();

		public Menu() {
			super(false);
		}

		@Override
		public void onStart() {
			log.add("Menu");
			BuildableBitmapTextureConfig texture = getSceneConfig().getChild(ResourceListConfig.class)
					.getChild(BuildableBitmapTextureConfig.class, 0);
			for (TiledTextureRegionConfig tr : texture.getTiledTextureRegionConfigs()) {
				// Every region gets a sprite for the map, but the start sprite is never attached;
				// the button made from the same region is shown in its place.
				AnimatedSprite sprite = new AnimatedSprite(tr.x, tr.y, getResourceManager()
						.getTiledTextureRegion(this, tr.getId()), getInstance().getVertexBufferObjectManager());
				sprites.put(tr.getId(), sprite);
				if (tr.getId().equals("start")) {
					ButtonConfig config = new ButtonConfig();
					config.setX(tr.x);
					config.setY(tr.y);
					config.setTextureRegion("start");
					config.setOnButtonUp("start");
					config.create(mEntityManager).attachTo(getScene());
				} else {
					getScene().attachChild(sprite);
				}
			}
		}

		@Override
		public void onEvent(String event) {
			log.add(event);
			transitScene(Game.class);
		}

		@Override
		public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				// A down that the button does not take opens Help as a child, and returning true
				// marks every touch as handled.
				showChildScene(Help.class);
			}
			return true;
		}

		@Override
		public boolean onPressBack() {
			log.add("back");
			return true;
		}
	}

	/** Like LoadingScene: moves on half a second after the loading is done. */
	public static class Load extends LoadingSceneBase {
		@Override
		public void onStart() {
			log.add("Load");
		}

		@Override
		public void onLoadingResources(int pPercent) {
			log.add(pPercent);
			// Only the final 100 schedules the half-second delay.
			if (pPercent == 100) {
				getScene().registerEntityModifier(new DelayModifier(0.5f, new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// Setting this flag lets the pending move to the target scene go ahead;
						// until it is set, Load stays after reporting 100.
						isTransitSceneNow = true;
					}
				}));
			}
		}
	}

	public static class Game extends SceneBase {
		@Override
		public void onStart() {
			log.add("Game");
		}
	}

	/** Like the help scenes: a release closes it. */
	public static class Help extends SceneBase {
		@Override
		public void onStart() {
			// getParent is the scene that Help was shown over, which is Menu in the tests.
			log.add("Help over " + getParent().getClass().getSimpleName());
		}

		@Override
		public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				// Only a release closes it, so both the down and the up of one tap land here and
				// not on the scene below.
				showParentScene();
			}
			return true;
		}
	}
}
