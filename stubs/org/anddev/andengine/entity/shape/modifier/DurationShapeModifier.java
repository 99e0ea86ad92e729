// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

/** Moves one or two values linearly from their start to their end over the duration (seconds). */
public abstract class DurationShapeModifier extends ShapeModifier {
	private final float mDuration;
	private final float mFromA;
	private final float mToA;
	private final float mFromB;
	private final float mToB;
	private float mSecondsElapsed;

	protected DurationShapeModifier(float pDuration, float pFromA, float pToA, float pFromB, float pToB, IShapeModifierListener pModifierListener) {
		super(pModifierListener);
		mDuration = pDuration;
		mFromA = pFromA;
		mToA = pToA;
		mFromB = pFromB;
		mToB = pToB;
	}

	@Override
	public void onUpdate(float pSecondsElapsed, IShape pShape) {
		if(mFinished) {
			return;
		}
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		float percent = mDuration == 0 ? 1 : mSecondsElapsed / mDuration;
		onSetValues(pShape, mFromA + (mToA - mFromA) * percent, mFromB + (mToB - mFromB) * percent);
		if(mSecondsElapsed >= mDuration) {
			onFinished(pShape);
		}
	}

	@Override
	public void reset() {
		super.reset();
		mSecondsElapsed = 0;
	}

	protected abstract void onSetValues(IShape pShape, float pValueA, float pValueB);
}
