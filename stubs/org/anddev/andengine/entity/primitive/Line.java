// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

/** From (x, y) to (x2, y2); width and height are the spans. */
public class Line extends Shape {
	private final float mX2;
	private final float mY2;

	public Line(float pX1, float pY1, float pX2, float pY2) {
		super(pX1, pY1);
		mX2 = pX2;
		mY2 = pY2;
	}

	public float getX2() {
		return mX2;
	}

	public float getY2() {
		return mY2;
	}

	@Override
	public float getWidth() {
		return mX2 - mX;
	}

	@Override
	public float getHeight() {
		return mY2 - mY;
	}
}
