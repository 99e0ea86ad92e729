// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.engine.camera;

/** Keeps the view inside its bounds while they are enabled. */
public class BoundCamera extends Camera {
	private boolean mBoundsEnabled;
	private float mBoundsMinX;
	private float mBoundsMaxX;
	private float mBoundsMinY;
	private float mBoundsMaxY;

	public BoundCamera(float pX, float pY, float pWidth, float pHeight, float pBoundMinX, float pBoundMaxX, float pBoundMinY, float pBoundMaxY) {
		super(pX, pY, pWidth, pHeight);
		setBounds(pBoundMinX, pBoundMaxX, pBoundMinY, pBoundMaxY);
		mBoundsEnabled = true;
	}

	public void setBounds(float pBoundMinX, float pBoundMaxX, float pBoundMinY, float pBoundMaxY) {
		mBoundsMinX = pBoundMinX;
		mBoundsMaxX = pBoundMaxX;
		mBoundsMinY = pBoundMinY;
		mBoundsMaxY = pBoundMaxY;
	}

	public void setBoundsEnabled(boolean pBoundsEnabled) {
		mBoundsEnabled = pBoundsEnabled;
	}

	@Override
	public void setCenter(float pCenterX, float pCenterY) {
		if(mBoundsEnabled) {
			super.setCenter(clamp(pCenterX, mBoundsMinX, mBoundsMaxX, getWidth()), clamp(pCenterY, mBoundsMinY, mBoundsMaxY, getHeight()));
		} else {
			super.setCenter(pCenterX, pCenterY);
		}
	}

	/** A view larger than its bounds is centred on them. */
	private static float clamp(float pCenter, float pMin, float pMax, float pSize) {
		if(pMax - pMin < pSize) {
			return (pMin + pMax) / 2;
		}
		return Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
	}
}
