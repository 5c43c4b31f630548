/*
 * A lazily made singleton of stateless helpers and one shared Random; the button look just tints
 * the sprite grey to 0.6 and back to white.
 */
package mytest;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * Small helpers of the scenes: hit tests, the pressed look of a hand-made button, random numbers.
 */
public class SimpleMath {

	private static SimpleMath sSimpleMath;
	private final Random mRandom = new Random();

	public static SimpleMath getSimpleMath() {
		if (sSimpleMath == null) {
			sSimpleMath = new SimpleMath();
		}
		return sSimpleMath;
	}

	/** Whether the point is on the sprite's rectangle, edges included, shown or hidden. */
	public boolean ISTouch(AnimatedSprite pSprite, float pX, float pY) {
		return pSprite.contains(pX, pY);
	}

	public void setBtnState(AnimatedSprite pSprite) {
		pSprite.setColor(0.6f, 0.6f, 0.6f);
	}

	public void ResetBtnState(AnimatedSprite pSprite) {
		pSprite.setColor(1, 1, 1);
	}

	/** A number from pMin to pMax, both included. */
	public int getRandom(int pMin, int pMax) {
		// pMax - pMin + 1 is the count of values: 3 to 5 gives nextInt(3), so 3, 4 or 5. A pMax
		// below pMin makes nextInt throw.
		return pMin + mRandom.nextInt(pMax - pMin + 1);
	}
}
