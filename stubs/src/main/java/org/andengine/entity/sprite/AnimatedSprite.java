/*
 * Stand-in for AndEngine's AnimatedSprite (stubs/, see README): an entity sized from one tile of
 * its region that keeps its tile. It draws nothing, so it keeps no flips or blend function.
 */
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Entity {

	private final TiledTextureRegion mTiledTextureRegion;
	private float mWidth;
	private float mHeight;
	private int mCurrentTileIndex;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mTiledTextureRegion = pTiledTextureRegion;
		mWidth = pTiledTextureRegion.getWidth();
		mHeight = pTiledTextureRegion.getHeight();
	}

	public TiledTextureRegion getTiledTextureRegion() {
		return mTiledTextureRegion;
	}

	public float getWidth() {
		return mWidth;
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setHeight(final float pHeight) {
		mHeight = pHeight;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	public int getTileCount() {
		return mTiledTextureRegion.getTileCount();
	}

	public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
	}

	public void setFlippedVertical(final boolean pFlippedVertical) {
	}

	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
	}

	/** Whether the scene point lies on the sprite's rectangle, edges included. */
	public boolean contains(final float pX, final float pY) {
		float left = getX();
		float top = getY();
		// Only the offsets of the sprite and its parents count here; AndEngine maps the point
		// through each entity's whole transform, so scale and rotation count there.
		for (IEntity parent = getParent(); parent != null; parent = parent.getParent()) {
			left += parent.getX();
			top += parent.getY();
		}
		return pX >= left && pX <= left + mWidth && pY >= top && pY <= top + mHeight;
	}
}
