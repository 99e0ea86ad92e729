/*
 * Shows one picture as a centred row under the dialog's top, with a single button below it.
 */
package com.nordelio.games.common.scene.dialog;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.motobike.R;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** A picture (the help one when null) and a close button (onImageDialogCancelBtn). */
public class ImageDialog extends BaseDialog {

	/** pUnused is always 1. */
	public ImageDialog(int pLayerCount, Camera pCamera, TextureRegion pPicture, int pUnused, F2FGameActivity pContext) {
		super(pLayerCount, pCamera, pContext);
		addRow(new TextureRegion[] {pPicture != null ? pPicture : getRegion(CommonResource.TEXTURE.HELP)});
		// As index 0 of a row of 1, the button's x offset is (0 - 0) * 210 = 0, so it sits at the
		// screen's horizontal centre.
		addButton(0, 1, null, R.string.btn_close, new Runnable() {
			public void run() {
				getScene().onImageDialogCancelBtn();
			}
		});
	}
}
