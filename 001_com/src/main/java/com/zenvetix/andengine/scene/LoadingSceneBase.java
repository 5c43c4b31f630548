/*
 * The activity's per-frame update drives the loading. The first frame only sets mRealUpdate; each
 * later frame loads the target's next resource by index; once all are loaded it shows the target
 * as soon as isTransitSceneNow is true. A target with no resources goes straight to waiting for
 * that flag.
 */
package com.zenvetix.andengine.scene;

import com.zenvetix.andengine.ResourceManager;
import com.zenvetix.andengine.WSWAndEngineActivity;

/**
 * The scene shown while the target of a transit loads its resources, one a frame. It reports the
 * percent done to onLoadingResources and shows the target once the subclass sets
 * isTransitSceneNow.
 */
public abstract class LoadingSceneBase extends SceneBase {

	/** Set from the second frame on, once the scene has been shown as it started. */
	protected boolean mRealUpdate;
	protected boolean isTransitSceneNow;
	private SceneBase mTarget;
	/**
	 * Index of the next resource to load, which is also the number already loaded.
	 */
	private int mLoadedCount;

	public abstract void onLoadingResources(int pPercent);

	public void setTarget(SceneBase pTarget) {
		mTarget = pTarget;
	}

	@Override
	public boolean hasResourcesToLoad() {
		return false;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		if (!mRealUpdate) {
			mRealUpdate = true;
			return;
		}
		ResourceManager resources = WSWAndEngineActivity.getResourceManager();
		// Recounted every frame from the target's config.
		int count = resources.getResourceCount(mTarget);
		if (mLoadedCount < count) {
			resources.loadResource(mTarget, mLoadedCount++);
			// Integer percent after each load: with 3 resources it reports 33, 66, then 100.
			onLoadingResources(mLoadedCount * 100 / count);
		} else if (isTransitSceneNow) {
			// showScene makes the target current, so the activity stops updating this scene from
			// the next frame.
			WSWAndEngineActivity.getInstance().showScene(mTarget);
		}
	}
}
