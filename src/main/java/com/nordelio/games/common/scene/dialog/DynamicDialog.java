/*
 * Holds a map rectangle and a type fixed at construction, plus one mutable flag; nothing here
 * checks the bike's position, so the caller compares against the rectangle and flips the flag.
 */
package com.nordelio.games.common.scene.dialog;

/** A story area of the map: its dialog shows once, when the bike reaches it. */
public class DynamicDialog {
	private final int mType;
	private final float mX;
	private final float mY;
	private final float mWidth;
	private final float mHeight;
	/**
	 * Starts false and changes only through setDisplayed, so the dialog can show again if it is
	 * set back to false.
	 */
	private boolean mDisplayed;

	public DynamicDialog(int pType, float pX, float pY, float pWidth, float pHeight) {
		mType = pType;
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public boolean isDisplayed() {
		return mDisplayed;
	}

	public void setDisplayed(boolean pDisplayed) {
		mDisplayed = pDisplayed;
	}

	public int getmType() {
		return mType;
	}

	public float getmX() {
		return mX;
	}

	public float getmY() {
		return mY;
	}

	public float getmWidth() {
		return mWidth;
	}

	public float getmHeight() {
		return mHeight;
	}
}
