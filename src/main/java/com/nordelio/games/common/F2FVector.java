/*
 * An immutable pair of float coordinates, read back through getX and getY.
 */
package com.nordelio.games.common;

/** A point. */
public class F2FVector {
	private final float mX;
	private final float mY;

	public F2FVector(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}
}
