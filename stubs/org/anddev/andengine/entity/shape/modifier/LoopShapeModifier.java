// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

/** Runs its modifier loopCount times. */
public class LoopShapeModifier extends ShapeModifier {

	private final int mLoopCount;
	private int mLoop;

	public LoopShapeModifier(IShapeModifierListener pModifierListener, int pLoopCount, IShapeModifier pShapeModifier) {
		super(pModifierListener, pShapeModifier);
		mLoopCount = pLoopCount;
	}

	@Override
	public void onUpdate(float pSecondsElapsed, IShape pShape) {
		if(mFinished) {
			return;
		}
		IShapeModifier shapeModifier = mShapeModifiers[0];
		shapeModifier.onUpdate(pSecondsElapsed, pShape);
		if(shapeModifier.isFinished()) {
			// Counts of 1 or less, -1 included, end after one pass here; AndEngine loops without
			// end on -1.
			if(++mLoop >= mLoopCount) {
				onFinished(pShape);
			} else {
				shapeModifier.reset();
			}
		}
	}

	@Override
	public void reset() {
		super.reset();
		mLoop = 0;
	}
}
