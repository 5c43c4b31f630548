/*
 * Stand-in for AndEngine's AlphaModifier (stubs/, see README): moves the alpha from one value to
 * another over its duration.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends DelayModifier {

	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		this(pDuration, pFromAlpha, pToAlpha, null);
	}

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha,
			final IEntityModifierListener pListener) {
		super(pDuration, pListener);
		mFromAlpha = pFromAlpha;
		mToAlpha = pToAlpha;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
		pItem.setAlpha(mFromAlpha + (mToAlpha - mFromAlpha) * pPercentageDone);
	}
}
