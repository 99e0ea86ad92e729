// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity.shape;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

/** Keeps its state; onUpdate runs its modifiers and drops the finished ones. */
public abstract class Shape extends Entity implements IShape {
	protected float mX;
	protected float mY;
	private float mRotation;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private final ArrayList<IModifier<IShape>> mShapeModifiers = new ArrayList<>();

	public Shape(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public float getWidthScaled() {
		return getWidth() * mScaleX;
	}

	@Override
	public float getHeightScaled() {
		return getHeight() * mScaleY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	@Override
	public void setPosition(IShape pOtherShape) {
		setPosition(pOtherShape.getX(), pOtherShape.getY());
	}

	@Override
	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	@Override
	public void setScale(float pScale) {
		setScale(pScale, pScale);
	}

	@Override
	public void setScale(float pScaleX, float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	/** Nothing is drawn, so the centre of scaling is not kept. */
	@Override
	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
	}

	/** Nothing is drawn, so the alpha is not kept. */
	@Override
	public void setAlpha(float pAlpha) {
	}

	/** Nothing is drawn, so the colour is not kept. */
	@Override
	public void setColor(float pRed, float pGreen, float pBlue) {
	}

	@Override
	public void addShapeModifier(IModifier<IShape> pShapeModifier) {
		mShapeModifiers.add(pShapeModifier);
	}

	@Override
	public void clearShapeModifiers() {
		mShapeModifiers.clear();
	}

	/** Shapes have no velocity of their own here, so there is no physics of theirs to switch. */
	@Override
	public void setUpdatePhysics(boolean pUpdatePhysics) {
	}

	/** The unscaled, unrotated bounds. */
	@Override
	public boolean contains(float pX, float pY) {
		return pX >= mX && pX <= mX + getWidth() && pY >= mY && pY <= mY + getHeight();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		ArrayList<IModifier<IShape>> shapeModifiers = mShapeModifiers;
		for(int i = 0; i < shapeModifiers.size(); i++) {
			shapeModifiers.get(i).onUpdate(pSecondsElapsed, this);
		}
		shapeModifiers.removeIf(IModifier::isFinished);
	}
}
