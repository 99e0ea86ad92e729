// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity;

/** Invisible entities are still updated; only drawing would skip them. */
public class Entity implements IEntity {
	private boolean mVisible = true;

	@Override
	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
	}
}
