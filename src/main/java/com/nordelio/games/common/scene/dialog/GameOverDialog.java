/*
 * Stacks the result title, level label, the run's score with its stars, then the best score with
 * its stars, using BaseDialog's layout. It then adds two or three buttons.
 */
package com.nordelio.games.common.scene.dialog;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.motobike.R;
import com.nordelio.games.res.Const;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The end of a run: passed or failed, the level, the score and the best with their stars, and the
 * buttons Menu, Replay and, when pShowNext, Next. CommonConst.IS_GAMEOVER is true while it shows.
 */
public class GameOverDialog extends BaseDialog {

	/** pUnused1 and pUnused2 are always false. */
	public GameOverDialog(Camera pCamera, F2FGameActivity pContext, boolean pShowNext, boolean pIsPass,
			String pLevelLabel, int pMaxScore, int pScore, boolean pUnused1, int pStars, int pMaxStars, boolean pUnused2) {
		super(2, pCamera, pContext);
		// Set before any button exists, and cleared in close, which BaseDialog runs before each
		// button's action.
		CommonConst.IS_GAMEOVER = true;
		Font font = getFont(CommonResource.FONT.DIALOG_CONTEXT);
		addText(pContext.getString(pIsPass ? R.string.str_pass : R.string.str_fail), getFont(CommonResource.FONT.DIALOG_TITLE));
		addText(pLevelLabel, font);
		addText(pContext.getString(R.string.str_score, pScore), font);
		addStars(pStars);
		// The best score comes from the caller and is shown as given; this dialog does not compare
		// it with pScore.
		addText(pContext.getString(R.string.str_score_formart, pMaxScore), font);
		addStars(pMaxStars);

		// The count centres the row, since x = half the screen width + (index - (count-1)/2) * 210
		// * scale. With 3 buttons the offsets are -210, 0 and +210; with 2 they are -105 and +105.
		int count = pShowNext ? 3 : 2;
		addButton(0, count, null, R.string.btn_menu, new Runnable() {
			public void run() {
				getScene().onMenuBtn();
			}
		});
		addButton(1, count, null, R.string.btn_replay, new Runnable() {
			public void run() {
				getScene().onReplayBtn();
			}
		});
		if (pShowNext)
			addButton(2, count, null, R.string.btn_next, new Runnable() {
				public void run() {
					getScene().onNextLevelBtn();
				}
			});
	}

	/**
	 * Always adds Const.STAR_NUM images in one row, and the first pStars of them are lit. A pStars
	 * above STAR_NUM lights all of them, and zero or a negative value lights none.
	 */
	private void addStars(int pStars) {
		TextureRegion[] stars = new TextureRegion[Const.STAR_NUM];
		for (int i = 0; i < stars.length; i++) {
			stars[i] = getRegion(i < pStars ? CommonResource.TEXTURE.STAR_LINGHT : CommonResource.TEXTURE.STAR_UNLINGHT);
		}
		addRow(stars);
	}

	/**
	 * The flag is cleared before the child scene goes, so onMenuBtn, onReplayBtn and
	 * onNextLevelBtn already see IS_GAMEOVER as false.
	 */
	@Override
	protected void close() {
		CommonConst.IS_GAMEOVER = false;
		super.close();
	}
}
