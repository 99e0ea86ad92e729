package com.nordelio.games.common;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.motobike.R;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;

/** The HUD of a run, set on the camera: the score, the distance and the level label. */
public class HudMenu {
	public HUD mHud;
	/** whether lives are shown; this game has none */
	public boolean mEnableLife;
	public ChangeableText scoreText;
	/** the distance, "Nm" */
	public ChangeableText remainTimeText;
	/** "<level>-<stage>" */
	public Text mLevelLabel;

	private final F2FGameActivity mContext;
	private final BaseFont mFont;
	private final float mX;
	private final float mY;

	/** pX and pY offset the HUD's contents. pScene is the game. */
	public HudMenu(F2FGameActivity pContext, BaseFont pFont, F2FScene pScene, int pX, int pY) {
		mContext = pContext;
		mFont = pFont;
		mX = pX;
		mY = pY;
	}

	public void createHud() {
		mHud = new HUD();
		float margin = 10 * CommonConst.RALE_SAMALL_VALUE;
		// ChangeableText holds at most 16 characters, so the score string must stay within that.
		scoreText = new ChangeableText(mX + margin, mY + margin, mFont, "", 16);
		// setScore writes into scoreText, so it must come after scoreText is created.
		setScore(0);
		// The left edge sits at the horizontal centre, mX + 400, and is not centred on it.
		remainTimeText = new ChangeableText(mX + CommonConst.CAMERA_WIDTH / 2, mY + margin, mFont, "0m", 16);
		mLevelLabel = new Text(0, 0, mFont, (mContext.getMGameInfo().getMLevelIndex() + 1) + "-"
				+ (mContext.getMGameInfo().getMInsideIndex() + 1));
		// The width is known only once the Text exists, so it is right-aligned afterwards. Its
		// right edge is at mX + 790.
		mLevelLabel.setPosition(mX + CommonConst.CAMERA_WIDTH - margin - mLevelLabel.getWidth(), mY + margin);
		mHud.getTopLayer().addEntity(scoreText);
		mHud.getTopLayer().addEntity(remainTimeText);
		mHud.getTopLayer().addEntity(mLevelLabel);
		// This replaces any HUD already on the camera; destory sets it back to null.
		mContext.getEngine().getCamera().setHUD(mHud);
	}

	public void setScore(int pScore) {
		scoreText.setText(mContext.getString(R.string.str_score, pScore));
	}

	/** Takes the HUD off the camera. */
	public void destory() {
		mContext.getEngine().getCamera().setHUD(null);
	}
}
