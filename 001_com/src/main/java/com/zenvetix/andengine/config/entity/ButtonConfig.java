/*
 * The setters fill the fields; create then looks up the named region of the entity manager's scene
 * through the shared resource manager and wraps an AnimatedSprite of it in a Button, which
 * registers itself with that manager. create needs the activity instance to exist and the region
 * id to be in the scene's config; otherwise the resource manager throws.
 */
package com.zenvetix.andengine.config.entity;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.EntityManager;

import org.andengine.entity.sprite.AnimatedSprite;

/**
 * What a button is made from: its position, the scene's region it shows and the name it sends to
 * onEvent when released.
 */
public class ButtonConfig {

	private float mX;
	private float mY;
	private String mTextureRegion;
	private String mOnButtonUp;

	public void setX(float pX) {
		mX = pX;
	}

	public void setY(float pY) {
		mY = pY;
	}

	public void setTextureRegion(String pTextureRegion) {
		mTextureRegion = pTextureRegion;
	}

	public void setOnButtonUp(String pOnButtonUp) {
		mOnButtonUp = pOnButtonUp;
	}

	public Button create(EntityManager pEntityManager) {
		AnimatedSprite sprite = new AnimatedSprite(mX, mY, WSWAndEngineActivity.getResourceManager()
				.getTiledTextureRegion(pEntityManager.getSceneBase(), mTextureRegion),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		return new Button(pEntityManager, sprite, mOnButtonUp);
	}
}
