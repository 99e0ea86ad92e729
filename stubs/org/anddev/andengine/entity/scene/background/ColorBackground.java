// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity.scene.background;

/** Nothing is drawn, so the colour is not kept. */
public class ColorBackground implements IBackground {
	public ColorBackground(float pRed, float pGreen, float pBlue) {
	}

	@Override
	public void setColor(float pRed, float pGreen, float pBlue) {
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
	}
}
