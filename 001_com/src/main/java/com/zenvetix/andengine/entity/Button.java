/*
 * The constructor registers the button with its EntityManager, which feeds it the scene's touches,
 * and attachTo puts the sprite into the scene graph. mPressed ties a down to its up: only a button
 * pressed by a down answers the up or the cancel, so a touch that starts elsewhere never fires it.
 */
package com.zenvetix.andengine.entity;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;

/**
 * A sprite that looks pressed while a touch that began on it lasts (its second tile, or darker
 * when it has one tile) and, when that touch is released on it, sends its onButtonUp name to the
 * scene's onEvent. It takes touches only while it and its parents are visible.
 */
public class Button {

	private final EntityManager mEntityManager;
	private final AnimatedSprite mSprite;
	private final String mOnButtonUp;
	private boolean mPressed;

	public Button(EntityManager pEntityManager, AnimatedSprite pSprite, String pOnButtonUp) {
		mEntityManager = pEntityManager;
		mSprite = pSprite;
		mOnButtonUp = pOnButtonUp;
		pEntityManager.add(this);
	}

	public void attachTo(IEntity pParent) {
		pParent.attachChild(mSprite);
	}

	boolean onTouchEvent(TouchEvent pTouchEvent) {
		// Worked out for every action, so a release is judged by where the finger is at the moment
		// it lifts.
		boolean inside = isShown() && mSprite.contains(pTouchEvent.getX(), pTouchEvent.getY());
		switch (pTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			if (inside) {
				setPressed(true);
			}
			// A down outside returns false, so EntityManager goes on to the next button and then
			// to the scene.
			return inside;
		case TouchEvent.ACTION_UP:
		case TouchEvent.ACTION_CANCEL:
			// An up or cancel that no down on this button started is left to others.
			if (!mPressed) {
				return false;
			}
			setPressed(false);
			// A cancel, or an up outside the sprite, only releases the look without sending the
			// event.
			if (inside && pTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				mEntityManager.getSceneBase().onEvent(mOnButtonUp);
			}
			return true;
		default:
			// While pressed, moves are claimed so the scene does not also act on them.
			return mPressed;
		}
	}

	private boolean isShown() {
		IEntity entity = mSprite;
		while (entity != null) {
			if (!entity.isVisible()) {
				return false;
			}
			entity = entity.getParent();
		}
		// Even when every ancestor is visible, a sprite attached nowhere counts as not shown and
		// takes no touches.
		return mSprite.getParent() != null;
	}

	private void setPressed(boolean pPressed) {
		mPressed = pPressed;
		// With several tiles, tiles 0 and 1 are the normal and pressed looks; a single tile is
		// tinted to 70% brightness instead.
		if (mSprite.getTileCount() > 1) {
			mSprite.setCurrentTileIndex(pPressed ? 1 : 0);
		} else {
			float shade = pPressed ? 0.7f : 1f;
			mSprite.setColor(shade, shade, shade);
		}
	}
}
