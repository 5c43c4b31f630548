/*
 * An AnimatedSprite subclass that adds centre-point helpers and a reset to run before reuse from a
 * pool.
 */
package formation;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * An enemy soldier: an animated sprite that the stage takes from a pool and gives back.
 */
public class Soldier extends AnimatedSprite {

	public Soldier(float pX, float pY, TiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public float getCentreX() {
		// Centre is the top-left position plus half the size: a 40-wide sprite at x 100 gives 120.
		return getX() + getWidth() / 2;
	}

	public float getCentreY() {
		return getY() + getHeight() / 2;
	}

	/** Makes a soldier taken again from the pool look as a new one. */
	public void PoolReset() {
		// Modifiers are cleared first, so a fade or move left from the last use cannot keep
		// changing the reused sprite.
		clearEntityModifiers();
		setVisible(true);
		setAlpha(1);
		setColor(1, 1, 1);
		setCurrentTileIndex(0);
	}
}
