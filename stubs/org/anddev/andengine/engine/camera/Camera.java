// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.shape.IShape;

public class Camera {
	private float mCenterX;
	private float mCenterY;
	private final float mWidth;
	private final float mHeight;
	private IShape mChaseShape;
	private HUD mHUD;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		mCenterX = pX + pWidth / 2;
		mCenterY = pY + pHeight / 2;
	}

	public float getMinX() {
		return mCenterX - mWidth / 2;
	}

	public float getMinY() {
		return mCenterY - mHeight / 2;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getCenterX() {
		return mCenterX;
	}

	public float getCenterY() {
		return mCenterY;
	}

	public void setCenter(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public void setChaseShape(IShape pChaseShape) {
		mChaseShape = pChaseShape;
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(HUD pHUD) {
		mHUD = pHUD;
		if(pHUD != null) {
			pHUD.setCamera(this);
		}
	}

	public boolean hasHUD() {
		return mHUD != null;
	}

	/** Updates the HUD, then centres on the chase shape's centre. */
	public void onUpdate(float pSecondsElapsed) {
		if(mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
		IShape shape = mChaseShape;
		if(shape != null) {
			setCenter(shape.getX() + shape.getWidth() / 2, shape.getY() + shape.getHeight() / 2);
		}
	}
}
