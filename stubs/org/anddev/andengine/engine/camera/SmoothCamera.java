// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.engine.camera;

/** setCenter sets a target; each update moves toward it at most the max velocity per second. No zoom. */
public class SmoothCamera extends BoundCamera {
	private float mMaxVelocityX;
	private float mMaxVelocityY;
	private float mTargetCenterX;
	private float mTargetCenterY;

	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX, float pMaxVelocityY, float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight, pX, pX + pWidth, pY, pY + pHeight);
		setBoundsEnabled(false);
		mMaxVelocityX = pMaxVelocityX;
		mMaxVelocityY = pMaxVelocityY;
		mTargetCenterX = getCenterX();
		mTargetCenterY = getCenterY();
	}

	public void setMaxVelocityX(float pMaxVelocityX) {
		mMaxVelocityX = pMaxVelocityX;
	}

	public void setMaxVelocityY(float pMaxVelocityY) {
		mMaxVelocityY = pMaxVelocityY;
	}

	@Override
	public void setCenter(float pCenterX, float pCenterY) {
		mTargetCenterX = pCenterX;
		mTargetCenterY = pCenterY;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		float maxX = mMaxVelocityX * pSecondsElapsed;
		float maxY = mMaxVelocityY * pSecondsElapsed;
		float dX = Math.max(-maxX, Math.min(maxX, mTargetCenterX - getCenterX()));
		float dY = Math.max(-maxY, Math.min(maxY, mTargetCenterY - getCenterY()));
		super.setCenter(getCenterX() + dX, getCenterY() + dY);
	}
}
