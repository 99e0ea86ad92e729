// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity;

public interface IEntity {
	void setVisible(boolean pVisible);

	boolean isVisible();

	void onUpdate(float pSecondsElapsed);
}
