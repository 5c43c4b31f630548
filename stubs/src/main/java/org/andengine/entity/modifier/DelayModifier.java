/*
 * Stand-in for AndEngine's DelayModifier (stubs/, see README): waits for its duration, then
 * finishes; AlphaModifier builds on it.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends EntityModifier {

	private final float mDuration;
	private float mSecondsElapsed;

	public DelayModifier(final float pDuration, final IEntityModifierListener pListener) {
		super(pListener);
		mDuration = pDuration;
	}

	/** Sets the item's value for the given share (0 to 1) of the duration. */
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
	}

	@Override
	protected float onStep(final float pSecondsElapsed, final IEntity pItem) {
		final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		onSetValue(pItem, mDuration == 0 ? 1 : mSecondsElapsed / mDuration);
		return used;
	}

	@Override
	protected boolean isStepDone() {
		return mSecondsElapsed >= mDuration;
	}

	@Override
	protected void onReset() {
		mSecondsElapsed = 0;
	}
}
