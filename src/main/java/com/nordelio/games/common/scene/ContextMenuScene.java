package com.nordelio.games.common.scene;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.dialog.BaseDialog;
import com.nordelio.games.motobike.R;

import org.anddev.andengine.engine.camera.Camera;

/** The pause menu of the game: Resume and Menu. */
public class ContextMenuScene extends BaseDialog {

	public ContextMenuScene(Camera pCamera, F2FGameActivity pContext) {
		// With one layer, the background and the contents share it; the background is added first,
		// so it is drawn beneath.
		super(1, pCamera, pContext);
		loadScene(true);
	}

	/** Builds the menu when pCreate, else readies it to show again. */
	public void loadScene(boolean pCreate) {
		// Only the first call adds the text and buttons; calling with true again would add them
		// twice.
		if (pCreate) {
			addText(mContext.getString(R.string.str_pause), getFont(CommonResource.FONT.DIALOG_TITLE));
			addButton(0, 2, null, R.string.btn_resume, new Runnable() {
				public void run() {
					getScene().clearContextMenu();
				}
			});
			addButton(1, 2, null, R.string.btn_menu, new Runnable() {
				public void run() {
					getScene().backToUpMenu();
				}
			});
		}
		// the finger's lift would not reach the paused scene
		getScene().setActionUpOperation();
	}

	/** Closes the menu; back in the game the HUD shows again. */
	public void clearContextMenu(F2FGameActivity.Status pStatus) {
		close();
		if (pStatus == F2FGameActivity.Status.GAME)
			getScene().enableHud();
	}
}
