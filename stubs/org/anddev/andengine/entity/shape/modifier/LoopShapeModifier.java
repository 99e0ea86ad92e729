// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

/** Runs its modifier loopCount times, or for ever with LOOP_CONTINUOUS. */
public class LoopShapeModifier extends ShapeModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final int mLoopCount;
	private int mLoop;

	public LoopShapeModifier(int pLoopCount, IShapeModifier pShapeModifier) {
		this(null, pLoopCount, pShapeModifier);
	}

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
			if(mLoopCount != LOOP_CONTINUOUS && ++mLoop >= mLoopCount) {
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
