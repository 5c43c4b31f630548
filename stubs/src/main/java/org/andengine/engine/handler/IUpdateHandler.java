/*
 * Stand-in for AndEngine's IUpdateHandler (stubs/, see README): called by the engine each frame.
 */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	/**
	 * AndEngine's IUpdateHandler also declares reset(); this one has onUpdate only.
	 */
	void onUpdate(float pSecondsElapsed);
}
