/*
 * Passes every argument straight to StrokeFont. Unlike BaseFont, it applies no screen scale, so
 * pSize is used as given.
 */
package com.nordelio.games.common.base;

import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.Texture;

import android.graphics.Typeface;

/** The project's StrokeFont type. */
public class BaseStrokeFont extends StrokeFont {

	public BaseStrokeFont(Texture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor, float pStrokeWidth, int pStrokeColor) {
		super(pTexture, pTypeface, pSize, pAntiAlias, pColor, pStrokeWidth, pStrokeColor);
	}
}
