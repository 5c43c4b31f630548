/*
 * Stand-in for AndEngine's Text (stubs/, see README): an entity that keeps its string. It draws
 * nothing.
 */
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {

	private CharSequence mText;

	/**
	 * AndEngine throws OutOfCharactersException past pCharactersMaximum; this ignores it.
	 */
	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
			final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mText = pText;
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(final CharSequence pText) {
		mText = pText;
	}
}
