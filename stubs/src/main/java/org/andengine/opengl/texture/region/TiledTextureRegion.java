/*
 * Stand-in for AndEngine's TiledTextureRegion (stubs/, see README): an image of the given size cut
 * into columns and rows of equal tiles. It holds no pixels.
 */
package org.andengine.opengl.texture.region;

public class TiledTextureRegion {

	private final int mWidth;
	private final int mHeight;
	private final int mColumns;
	private final int mRows;

	public TiledTextureRegion(final int pWidth, final int pHeight, final int pColumns, final int pRows) {
		mWidth = pWidth;
		mHeight = pHeight;
		mColumns = pColumns;
		mRows = pRows;
	}

	/** The width of one tile. */
	public float getWidth() {
		return (float) mWidth / mColumns;
	}

	/** The height of one tile. */
	public float getHeight() {
		return (float) mHeight / mRows;
	}

	public int getTileCount() {
		return mColumns * mRows;
	}
}
