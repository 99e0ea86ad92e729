// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.util.modifier.IModifier;

public interface IShape extends IEntity, ITouchArea {
	float getX();

	float getY();

	float getWidth();

	float getHeight();

	float getWidthScaled();

	float getHeightScaled();

	void setPosition(float pX, float pY);

	void setPosition(IShape pOtherShape);

	float getRotation();

	void setRotation(float pRotation);

	void setScale(float pScale);

	void setScale(float pScaleX, float pScaleY);

	void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

	void setAlpha(float pAlpha);

	void setColor(float pRed, float pGreen, float pBlue);

	void addShapeModifier(IModifier<IShape> pShapeModifier);

	void clearShapeModifiers();

	void setUpdatePhysics(boolean pUpdatePhysics);
}
