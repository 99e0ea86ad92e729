package com.nordelio.games.common;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;

import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import android.util.Log;

/**
 * Text layout and buttons shared by the screens. writeCommonGoogleAnalytics is a stand-in for the
 * analytics service: it logs the event instead of sending it.
 */
public class Utils {

	/**
	 * Wraps pText into lines no wider than pMaxWidth pixels in pFont, joined with "\n". Words are
	 * split at spaces, or at every character when pByChar. pUnused is always 0.
	 */
	public static String getAutoLine(Font pFont, String pText, int pMaxWidth, boolean pByChar, int pUnused) {
		// An empty separator splits the text into single characters and joins them with nothing.
		String sep = pByChar ? "" : " ";
		StringBuilder text = new StringBuilder();
		String line = "";
		for (String word : pText.split(sep)) {
			String longer = line.length() == 0 ? word : line + sep + word;
			// The first word of a line is always kept, even when it is wider than pMaxWidth, so no
			// line is empty. Example: with a maximum of 100 and words 60 wide each, "aa bb" breaks
			// into two lines.
			if (line.length() > 0 && pFont.getStringWidth(longer) > pMaxWidth) {
				text.append(line).append('\n');
				line = word;
			} else
				line = longer;
		}
		// An empty pText returns an empty string.
		return text.append(line).toString();
	}

	/** The pixel width of the widest line of pText. */
	public static int getMaxCharacterLens(Font pFont, String pText) {
		int max = 0;
		for (String line : pText.split("\n")) {
			max = Math.max(max, pFont.getStringWidth(line));
		}
		return max;
	}

	/** Logs the page and the event. */
	public static void writeCommonGoogleAnalytics(String pPage, String pEvent) {
		Log.i("Analytics", pPage + " " + pEvent);
	}

	/**
	 * Adds a button centred on pCenterX with its top at pY to the layer and registers it: pRegion,
	 * or BUTTON_BLANK with the word pWordId in DIALOG_CONTEXT when pRegion is null. A press runs
	 * pAction.
	 */
	public static void addButton(F2FGameActivity pContext, ILayer pLayer, float pCenterX, float pY,
			TextureRegion pRegion, int pWordId, final Runnable pAction) {
		TextureRegion region = pRegion != null ? pRegion
				: pContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_BLANK.mKey);
		float width = region.getWidth() * CommonConst.RALE_SAMALL_VALUE;
		float height = region.getHeight() * CommonConst.RALE_SAMALL_VALUE;
		// The left edge is pCenterX - width / 2. Example: width 100 at centre 690 spans 640 to
		// 740.
		Sprite button = new Sprite(pCenterX - width / 2, pY, width, height, region) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					pAction.run();
				return true;
			}
		};
		// The button is added before the word, so the word is drawn on top of it.
		pLayer.addEntity(button);
		pLayer.registerTouchArea(button);
		if (pRegion == null) {
			Text word = new Text(0, 0, pContext.commonResource.getBaseFontByKey(CommonResource.FONT.DIALOG_CONTEXT.mKey),
					pContext.getString(pWordId));
			// The word is centred both ways inside the button.
			word.setPosition(pCenterX - word.getWidth() / 2, pY + (height - word.getHeight()) / 2);
			pLayer.addEntity(word);
		}
	}
}
