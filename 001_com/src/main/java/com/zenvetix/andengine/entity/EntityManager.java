/*
 * Offers each touch to the buttons in the order they were made; the first that returns true takes
 * it and the rest never see it.
 */
package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.scene.SceneBase;

import java.util.ArrayList;

import org.andengine.input.touch.TouchEvent;

/**
 * Keeps the buttons made for a scene and hands them the scene's touches.
 */
public class EntityManager {

	private final SceneBase mSceneBase;
	private final ArrayList<Button> mButtons = new ArrayList<Button>();

	public EntityManager(SceneBase pSceneBase) {
		mSceneBase = pSceneBase;
	}

	public SceneBase getSceneBase() {
		return mSceneBase;
	}

	void add(Button pButton) {
		mButtons.add(pButton);
	}

	/** Whether a button took the touch. */
	public boolean onTouchEvent(TouchEvent pTouchEvent) {
		// Loops over a copy, because a button's onEvent may make new buttons, and adding to the
		// list being iterated would throw ConcurrentModificationException.
		for (Button button : new ArrayList<Button>(mButtons)) {
			if (button.onTouchEvent(pTouchEvent)) {
				return true;
			}
		}
		return false;
	}
}
