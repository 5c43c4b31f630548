/*
 * Stand-in for AndEngine's Engine (stubs/, see README): an update loop that ticks on the main
 * looper, so Robolectric's clock drives it, and updates the scene it holds. It draws nothing.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {

	private final long mFrameMillis;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			onTick();
		}
	};

	/**
	 * AndEngine's Engine is built from EngineOptions and updates on its own thread; this one takes
	 * only a frame rate and ticks every 1000 / rate whole milliseconds.
	 */
	public Engine(final int pFramesPerSecond) {
		mFrameMillis = 1000 / pFramesPerSecond;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, mFrameMillis);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public Scene getScene() {
		return mScene;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	private void onTick() {
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - mLastTick) / 1000f;
		mLastTick = now;
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(secondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(secondsElapsed);
		}
		if (mRunning) {
			mHandler.removeCallbacks(mTick);
			mHandler.postDelayed(mTick, mFrameMillis);
		}
	}
}
