// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.opengl.font;

import org.anddev.andengine.opengl.texture.Texture;

import android.graphics.Typeface;

/** A Font whose letters would get an outline; nothing is drawn here. */
public class StrokeFont extends Font {
	public StrokeFont(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor, final float pStrokeWidth, final int pStrokeColor) {
		// Stroke width and colour are ignored here; AndEngine outlines with them.
		super(pTexture, pTypeface, pSize, pAntiAlias, pColor);
	}
}
