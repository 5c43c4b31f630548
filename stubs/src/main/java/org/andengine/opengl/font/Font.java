/*
 * Stand-in for AndEngine's Font (stubs/, see README): keeps the size it was loaded with. It draws
 * nothing.
 */
package org.andengine.opengl.font;

public class Font {

	private final float mSize;

	public Font(final float pSize) {
		mSize = pSize;
	}

	public float getSize() {
		return mSize;
	}
}
