package com.nordelio.games.common.scene.dialog;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.Utils;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.motobike.R;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A title and lines of text, with OK (onTextDialogOKBtn) and, when pCancelButton is given, a cancel
 * button (onTextDialogCancelBtn). A null OK region shows the blank button with "OK".
 */
public class TextDialog extends BaseDialog {

	public TextDialog(int pLayerCount, Camera pCamera, String pTitle, String[] pLines, Font pTitleFont,
			Font[] pLineFonts, TextureRegion pOKButton, TextureRegion pCancelButton, F2FGameActivity pContext) {
		super(pLayerCount, pCamera, pContext);
		addText(pTitle, pTitleFont);
		// Lines wrap 20 scaled pixels inside each side of the background.
		int width = (int) (mWidth - 40 * CommonConst.RALE_SAMALL_VALUE);
		// pLineFonts needs at least as many entries as pLines.
		for (int i = 0; i < pLines.length; i++) {
			addText(Utils.getAutoLine(pLineFonts[i], pLines[i], width, false, 0), pLineFonts[i]);
		}

		// With cancel, the two buttons sit 105 scaled pixels on either side of the centre.
		int count = pCancelButton == null ? 1 : 2;
		addButton(0, count, pOKButton, R.string.btn_ok, new Runnable() {
			public void run() {
				getScene().onTextDialogOKBtn();
			}
		});
		if (pCancelButton != null)
			addButton(1, count, pCancelButton, 0, new Runnable() {
				public void run() {
					getScene().onTextDialogCancelBtn();
				}
			});
	}
}
