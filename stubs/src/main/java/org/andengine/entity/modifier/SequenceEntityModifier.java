/*
 * Stand-in for AndEngine's SequenceEntityModifier (stubs/, see README): runs its modifiers one
 * after another, handing each the time the previous one left.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Runs its modifiers in turn, but an empty list finishes on the first update in this stub, unlike
 * AndEngine, which throws IllegalArgumentException for one.
 */
public class SequenceEntityModifier extends EntityModifier {

	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		this(null, pEntityModifiers);
	}

	public SequenceEntityModifier(final IEntityModifierListener pListener,
			final IEntityModifier... pEntityModifiers) {
		super(pListener);
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	protected float onStep(final float pSecondsElapsed, final IEntity pItem) {
		float used = 0;
		while (mCurrentIndex < mEntityModifiers.length) {
			final IEntityModifier current = mEntityModifiers[mCurrentIndex];
			used += current.onUpdate(pSecondsElapsed - used, pItem);
			if (!current.isFinished()) {
				break;
			}
			mCurrentIndex++;
		}
		return used;
	}

	@Override
	protected boolean isStepDone() {
		return mCurrentIndex >= mEntityModifiers.length;
	}

	@Override
	protected void onReset() {
		mCurrentIndex = 0;
		for (IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}
}
