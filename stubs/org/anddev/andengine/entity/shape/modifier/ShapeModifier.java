// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

/** Base of the modifiers: the finished state, the listener and the modifiers it runs, if any. */
public abstract class ShapeModifier implements IShapeModifier {
	private final IShapeModifierListener mModifierListener;
	protected final IShapeModifier[] mShapeModifiers;
	protected boolean mFinished;

	protected ShapeModifier(IShapeModifierListener pModifierListener, IShapeModifier... pShapeModifiers) {
		mModifierListener = pModifierListener;
		mShapeModifiers = pShapeModifiers;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mFinished = false;
		for(IShapeModifier shapeModifier : mShapeModifiers) {
			shapeModifier.reset();
		}
	}

	protected void onFinished(IShape pShape) {
		mFinished = true;
		if(mModifierListener != null) {
			mModifierListener.onModifierFinished(this, pShape);
		}
	}
}
