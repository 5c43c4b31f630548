/*
 * Stand-in for AndEngine's IModifier (stubs/, see README): a change over time that tells its
 * listeners when it starts and finishes.
 */
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Advances by up to the given time and returns the part of it that was used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
