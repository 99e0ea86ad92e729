// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

/** Without a maximum, any length is taken (there is no vertex buffer to outgrow). */
public class ChangeableText extends Text {
	private final int mCharactersMaximum;

	public ChangeableText(float pX, float pY, Font pFont, String pText) {
		this(pX, pY, pFont, pText, Integer.MAX_VALUE);
	}

	public ChangeableText(float pX, float pY, Font pFont, String pText, int pCharactersMaximum) {
		super(pX, pY, pFont, pText);
		mCharactersMaximum = pCharactersMaximum;
	}

	public void setText(String pText) {
		setText(pText, false);
	}

	/** Longer texts are cut to the maximum, ending in "..." when allowed. */
	public void setText(String pText, boolean pAllowEllipsis) {
		int max = mCharactersMaximum;
		// Newlines count toward the maximum here; AndEngine leaves them out.
		updateText(pText.length() <= max ? pText : pAllowEllipsis && max > 3 ? pText.substring(0, max - 3) + "..." : pText.substring(0, max));
	}
}
