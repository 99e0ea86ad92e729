// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.CameraScene;

/** Its camera is set by Camera.setHUD. */
public class HUD extends CameraScene {
	public HUD() {
		super(1, null);
	}
}
