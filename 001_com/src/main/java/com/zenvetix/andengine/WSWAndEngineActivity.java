/*
 * Android activity that owns the engine and the scene registry. onCreate sets the static instance,
 * reads the engine config, creates the engine with an update handler and calls the subclass's
 * registerScenes. onPostCreate then shows the configured first scene. Every scene change goes
 * through transitScene or showScene, which set both mCurrentScene and the engine's scene.
 * Lifecycle pauses, the back key and touches are forwarded to the current scene or to its chain of
 * children.
 */
package com.zenvetix.andengine;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zenvetix.andengine.config.Config;
import com.zenvetix.andengine.scene.LoadingSceneBase;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.DebugUtil;

import java.util.HashMap;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Activity base of the engine layer. It reads the engine settings ("engine.xml" under FileUtil's
 * default path: fps and firstScene), keeps the registered scenes, runs the current scene on the
 * engine and hands it the back key, the touches and the pauses.
 */
public abstract class WSWAndEngineActivity extends Activity {

	/**
	 * Set in onCreate; until then the static helpers that call getInstance find null.
	 */
	private static WSWAndEngineActivity sInstance;
	/**
	 * One manager shared by all activity instances, which is why it holds its caches per scene.
	 */
	private static final ResourceManager sResourceManager = new ResourceManager();

	protected Engine mEngine;
	private Config mEngineConfig;
	private final HashMap<String, Class<? extends SceneBase>> mScenes = new HashMap<String, Class<? extends SceneBase>>();
	private Class<? extends SceneBase> mLoadingScene;
	private SceneBase mCurrentScene;
	/**
	 * Set at the end of onPostCreate; until then onResume and onPause leave the engine alone.
	 */
	private boolean mGameCreated;

	public static WSWAndEngineActivity getInstance() {
		return sInstance;
	}

	public static ResourceManager getResourceManager() {
		return sResourceManager;
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		sInstance = this;
		loadEngineConfig();
		// Without an fps attribute, or with no engine.xml at all, the engine runs at 60; a value
		// that is not a number throws NumberFormatException.
		mEngine = new Engine(mEngineConfig.getInt("fps", 60));
		mEngine.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Walks from the current scene down its child chain, so a parent keeps updating
				// while a child is shown over it.
				for (SceneBase scene = mCurrentScene; scene != null; scene = scene.getChildScene()) {
					scene.onUpdate(pSecondsElapsed);
				}
			}
		});
		// Runs after the engine exists and before onPostCreate looks up firstScene.
		registerScenes();
	}

	protected void loadEngineConfig() {
		mEngineConfig = Config.load("engine.xml");
	}

	protected abstract void registerScenes();

	/** Only registered scenes can be shown; the one that extends LoadingSceneBase is the loading scene. */
	protected void registerScene(Class<? extends SceneBase> pScene) {
		// Keyed by simple name, so a later class with the same simple name replaces an earlier
		// one; the last loading scene registered wins.
		mScenes.put(pScene.getSimpleName(), pScene);
		if (LoadingSceneBase.class.isAssignableFrom(pScene)) {
			mLoadingScene = pScene;
		}
	}

	@Override
	protected void onPostCreate(Bundle pSavedInstanceState) {
		super.onPostCreate(pSavedInstanceState);
		onPostCreate();
	}

	/** Runs once the subclass's onCreate is done: shows the first scene. */
	protected void onPostCreate() {
		// A missing or unregistered firstScene looks up null, and newScene throws
		// IllegalArgumentException.
		transitScene(mScenes.get(mEngineConfig.getString("firstScene", null)));
		mGameCreated = true;
		onGameCreated();
	}

	public void onGameCreated() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mGameCreated) {
			onResumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mGameCreated) {
			onPauseGame();
		}
	}

	public synchronized void onResumeGame() {
		mEngine.start();
	}

	public synchronized void onPauseGame() {
		mEngine.stop();
		// Only the current scene is told about the pause; its child scenes are not.
		if (mCurrentScene != null) {
			mCurrentScene.onPauseGame();
		}
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// The back key goes to the deepest child, and when that scene declines it, the activity's
		// default handling runs.
		if (pKeyCode == KeyEvent.KEYCODE_BACK && mCurrentScene != null) {
			SceneBase top = mCurrentScene;
			while (top.getChildScene() != null) {
				top = top.getChildScene();
			}
			if (top.onPressBack()) {
				return true;
			}
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		if (mEngine.getScene() != null && mEngine.getScene().onSceneTouchEvent(
				TouchEvent.obtain(pEvent.getX(), pEvent.getY(), pEvent.getActionMasked()))) {
			return true;
		}
		return super.onTouchEvent(pEvent);
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	/** Makes a new instance of a registered scene, with its config read. */
	public SceneBase newScene(Class<? extends SceneBase> pScene) {
		// Compares the class itself, so a different class that only shares a registered simple
		// name is rejected.
		if (pScene == null || mScenes.get(pScene.getSimpleName()) != pScene) {
			throw new IllegalArgumentException("Scene not registered: " + pScene);
		}
		try {
			// Needs a public no-argument constructor; the scene's constructor reads its config.
			return pScene.getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create " + pScene, e);
		}
	}

	/**
	 * Replaces the current scene with a new one of the given class, by way of the loading scene
	 * when the target asks for it and has resources to load.
	 */
	public void transitScene(Class<? extends SceneBase> pScene) {
		SceneBase next = newScene(pScene);
		// The loading scene returns false from hasResourcesToLoad, so a transit to it is never
		// wrapped again; a scene built with pUseLoadingScene false, or one with no resources, is
		// shown directly and loads on demand.
		if (mLoadingScene != null && next.hasResourcesToLoad()) {
			LoadingSceneBase loading = (LoadingSceneBase) newScene(mLoadingScene);
			loading.setTarget(next);
			next = loading;
		}
		showScene(next);
	}

	public void showScene(SceneBase pScene) {
		DebugUtil.d("scene " + pScene.getClass().getSimpleName());
		mCurrentScene = pScene;
		// The engine scene is set before onStart, so anything onStart attaches lands in the scene
		// being shown.
		mEngine.setScene(pScene.getScene());
		pScene.onStart();
	}
}
