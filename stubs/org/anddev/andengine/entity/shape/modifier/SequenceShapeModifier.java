// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

/** Runs its modifiers one after another. */
public class SequenceShapeModifier extends ShapeModifier {
	private int mCurrentIndex;

	public SequenceShapeModifier(IShapeModifier... pShapeModifiers) {
		super(null, pShapeModifiers);
	}

	@Override
	public void onUpdate(float pSecondsElapsed, IShape pShape) {
		if(mFinished) {
			return;
		}
		IShapeModifier current = mShapeModifiers[mCurrentIndex];
		current.onUpdate(pSecondsElapsed, pShape);
		if(current.isFinished() && ++mCurrentIndex == mShapeModifiers.length) {
			onFinished(pShape);
		}
	}

	@Override
	public void reset() {
		super.reset();
		mCurrentIndex = 0;
	}
}
