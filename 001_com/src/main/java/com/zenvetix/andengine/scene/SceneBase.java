/*
 * The constructor reads the scene's config and installs a touch listener that gives the buttons
 * the first chance and then the overridable onSceneTouchEvent. The parent and child links form a
 * chain that the activity walks: updates go to every scene in it, the back key to the last one.
 * showChildScene makes the child through the activity, so the child's class must be registered,
 * and showParentScene unlinks it again.
 */
package com.zenvetix.andengine.scene;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.Config;
import com.zenvetix.andengine.entity.EntityManager;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * A screen of the game: an engine scene, the config read from "&lt;class name&gt;.xml" under
 * FileUtil's default path, and the hooks the activity calls. A scene can be shown as a child over
 * another one, which then gets the touches and the back key until showParentScene().
 */
public abstract class SceneBase {

	public boolean isFirstScreen;
	public boolean isShopScreen;
	/**
	 * Built with this before the constructor body runs, so Buttons can register from the
	 * subclass's onStart.
	 */
	protected final EntityManager mEntityManager = new EntityManager(this);

	private final Scene mScene = new Scene();
	private final Config mSceneConfig;
	private final boolean mUseLoadingScene;
	private SceneBase mParent;
	private SceneBase mChild;

	public SceneBase() {
		this(true);
	}

	/** @param pUseLoadingScene whether a transit to this scene shows the loading scene while its resources load */
	public SceneBase(boolean pUseLoadingScene) {
		mUseLoadingScene = pUseLoadingScene;
		// getClass gives the subclass, so ExampleScene reads "ExampleScene.xml"; a missing file
		// means no resources.
		mSceneConfig = Config.load(getClass().getSimpleName() + ".xml");
		mScene.setOnSceneTouchListener(new IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				// The second handler runs only when no button took the touch.
				return mEntityManager.onTouchEvent(pSceneTouchEvent)
						|| SceneBase.this.onSceneTouchEvent(pScene, pSceneTouchEvent);
			}
		});
	}

	public void onStart() {
	}

	public void onUpdate(float secondsElapsed) {
	}

	/** Gets the onButtonUp name of a button of this scene that was released. */
	public void onEvent(String event) {
	}

	/** The back key: a child scene closes; other scenes leave it to the activity. */
	public boolean onPressBack() {
		if (mParent == null) {
			return false;
		}
		showParentScene();
		return true;
	}

	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}

	public void onPauseGame() {
	}

	public Scene getScene() {
		return mScene;
	}

	public Config getSceneConfig() {
		return mSceneConfig;
	}

	/** The scene this one is shown over as a child. */
	public SceneBase getParent() {
		return mParent;
	}

	/** The child scene shown over this one, if any. */
	public SceneBase getChildScene() {
		return mChild;
	}

	public boolean hasResourcesToLoad() {
		// Counts by rebuilding the resource list, so a scene whose config lists nothing is shown
		// without the loading scene.
		return mUseLoadingScene && WSWAndEngineActivity.getResourceManager().getResourceCount(this) > 0;
	}

	public void transitScene(Class<? extends SceneBase> pScene) {
		WSWAndEngineActivity.getInstance().transitScene(pScene);
	}

	public void showChildScene(Class<? extends SceneBase> pScene) {
		// Throws IllegalArgumentException when the class is not registered; the child never goes
		// through the loading scene, so its resources load on first use.
		SceneBase child = WSWAndEngineActivity.getInstance().newScene(pScene);
		child.mParent = this;
		// Replaces any child already shown without closing it.
		mChild = child;
		mScene.setChildScene(child.mScene);
		// onStart runs after the engine child is set, so the child's setup attaches to a scene
		// already on screen.
		child.onStart();
	}

	/** Closes this child scene and gives the parent back the touches. */
	public void showParentScene() {
		// For a scene shown as a child only, since it uses mParent; the child keeps its link to
		// the parent.
		mParent.mChild = null;
		mParent.mScene.clearChildScene();
	}
}
