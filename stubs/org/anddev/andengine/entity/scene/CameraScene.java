// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.input.touch.TouchEvent;

/** Its touches are relative to the camera's top left corner. */
public class CameraScene extends Scene {
	protected Camera mCamera;

	public CameraScene(int pLayerCount, Camera pCamera) {
		super(pLayerCount);
		mCamera = pCamera;
	}

	public void setCamera(Camera pCamera) {
		mCamera = pCamera;
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		Camera camera = mCamera;
		return super.onSceneTouchEvent(camera == null ? pSceneTouchEvent : TouchEvent.obtain(pSceneTouchEvent.getX() - camera.getMinX(), pSceneTouchEvent.getY() - camera.getMinY(), pSceneTouchEvent.getAction()));
	}
}
