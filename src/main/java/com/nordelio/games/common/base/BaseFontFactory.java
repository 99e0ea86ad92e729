/*
 * Builds BaseFonts from typeface files in the assets, prefixing a shared base path that
 * setAssetBasePath changes for all later calls.
 */
package com.nordelio.games.common.base;

import org.anddev.andengine.opengl.texture.Texture;

import android.content.Context;
import android.graphics.Typeface;

/** Creates BaseFonts from font files in the assets. */
public class BaseFontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static BaseFont createFromAsset(Texture pTexture, Context pContext, String pAssetPath, float pSize, boolean pAntiAlias, int pColor, float pScale) {
		// Scaling happens in BaseFont, so pSize is passed unscaled here.
		return new BaseFont(pTexture, Typeface.createFromAsset(pContext.getAssets(), sAssetBasePath + pAssetPath), pSize, pAntiAlias, pColor, pScale);
	}
}
