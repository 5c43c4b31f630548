/*
 * Stand-in for AndEngine's entity modifier base (stubs/, see README): runs a step each update and
 * calls its listener when it starts and when it finishes.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {

	private final IEntityModifierListener mListener;
	private boolean mStarted;
	private boolean mFinished;

	protected EntityModifier(final IEntityModifierListener pListener) {
		mListener = pListener;
	}

	/** Runs the step and returns the time used. */
	protected abstract float onStep(float pSecondsElapsed, IEntity pItem);

	protected abstract boolean isStepDone();

	protected abstract void onReset();

	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		final float used = onStep(pSecondsElapsed, pItem);
		if (isStepDone()) {
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
		onReset();
	}
}
