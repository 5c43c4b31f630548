/*
 * Stand-in for AndEngine's IEntity (stubs/, see README): a node of the entity tree.
 */
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	boolean isVisible();

	void setVisible(boolean pVisible);

	float getAlpha();

	void setAlpha(float pAlpha);

	IEntity getParent();

	void setParent(IEntity pParent);

	void attachChild(IEntity pChild);

	void registerEntityModifier(IEntityModifier pEntityModifier);

	void clearEntityModifiers();

	void onUpdate(float pSecondsElapsed);
}
