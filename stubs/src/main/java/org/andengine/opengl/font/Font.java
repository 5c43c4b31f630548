/*
 * Stand-in for AndEngine's Font (stubs/, see README): the font a scene's texts are given. It draws
 * nothing.
 */
package org.andengine.opengl.font;

public class Font {

	public Font(final float pSize) {
	}
}
