package com.nordelio.games.common.base;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;

import android.graphics.Typeface;

/** A Font whose size is multiplied by the screen scale. */
public class BaseFont extends Font {

	public BaseFont(Texture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor, float pScale) {
		// The size is scaled before Font sees it. Example: 20 at scale 1.5 becomes 30.
		super(pTexture, pTypeface, pSize * pScale, pAntiAlias, pColor);
	}
}
