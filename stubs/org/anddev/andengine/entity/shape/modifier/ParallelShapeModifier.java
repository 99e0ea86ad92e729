// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

/** Runs its modifiers together; ends when all have ended. */
public class ParallelShapeModifier extends ShapeModifier {
	public ParallelShapeModifier(IShapeModifierListener pModifierListener, IShapeModifier... pShapeModifiers) {
		super(pModifierListener, pShapeModifiers);
	}

	@Override
	public void onUpdate(float pSecondsElapsed, IShape pShape) {
		if(mFinished) {
			return;
		}
		boolean allFinished = true;
		for(IShapeModifier shapeModifier : mShapeModifiers) {
			shapeModifier.onUpdate(pSecondsElapsed, pShape);
			allFinished &= shapeModifier.isFinished();
		}
		if(allFinished) {
			onFinished(pShape);
		}
	}
}
