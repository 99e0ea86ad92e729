// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class ScaleModifier extends DurationShapeModifier {
	public ScaleModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, pFrom, pTo, pFrom, pTo, null);
	}

	@Override
	protected void onSetValues(IShape pShape, float pValueA, float pValueB) {
		pShape.setScale(pValueA);
	}
}
