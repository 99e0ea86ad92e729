// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity.scene.background;

public interface IBackground {
	void onUpdate(float pSecondsElapsed);

	void setColor(float pRed, float pGreen, float pBlue);
}
