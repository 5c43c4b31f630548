/*
 * Stand-in for AndEngine's LoopEntityModifier (stubs/, see README): restarts its modifier each
 * time it finishes, for ever.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {

	private final IEntityModifier mEntityModifier;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		super(null);
		mEntityModifier = pEntityModifier;
	}

	@Override
	protected float onStep(final float pSecondsElapsed, final IEntity pItem) {
		float used = 0;
		while (true) {
			final float step = mEntityModifier.onUpdate(pSecondsElapsed - used, pItem);
			used += step;
			// A loop of zero length would spin here for ever, so it waits for the next update.
			if (!mEntityModifier.isFinished() || step == 0) {
				return used;
			}
			mEntityModifier.reset();
		}
	}

	@Override
	protected boolean isStepDone() {
		return false;
	}

	@Override
	protected void onReset() {
		mEntityModifier.reset();
	}
}
