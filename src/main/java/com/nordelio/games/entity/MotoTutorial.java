/*
 * Builds the tutorial help texts and a phone sprite on the scene's HUD top layer, all of them
 * hidden, then reveals them step by step. showHelpText first calls disappearText, which for steps
 * 0, 1 and 2 places and shows the matching text (step 1 only after text 0 fades out over two
 * seconds) and for -1 hides every text. Step 2 also shows the phone and rocks it through a looped
 * rotation, and when the loop ends it asks the scene for HELP_TYPE.HELP_NULL. Any other step hides
 * the phone. pHelpWord needs at least three entries, because indexes 0 to 2 are read directly.
 */
package com.nordelio.games.entity;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.Utils;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseSprite;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.LoopShapeModifier;
import org.anddev.andengine.entity.shape.modifier.RotationModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceShapeModifier;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.modifier.IModifier;

/** 教学管理类 */
public class MotoTutorial {
	/** GameScene引用 */
	public GameScene mScene;

	/** 教学文字 */
	public ArrayList<ChangeableText> helpText = new ArrayList<ChangeableText>();
	/** 手机Sprite */
	public BaseSprite mPhoneSpr;
	

	/** MotoTutorial构造函数*/
	public MotoTutorial(F2FGameActivity pContext, GameScene pScene,
			String[] pHelpWord, Font pFont) {
		// Kept so the loop-finished callback in showHelpText can reach the scene.
		mScene = pScene;
		int width;
		float textX;

		String pString;
		ChangeableText tempText;
		for (int i = 0; i < pHelpWord.length; i++) {
			// Wraps the text to half the camera width less a scaled 108, then centres it in the
			// left half; with a width of 800 and a text width of 200, textX is (400-200)/2 = 100.
			pString = Utils
					.getAutoLine(
							pFont,
							pHelpWord[i],
							(int) (CommonConst.CAMERA_WIDTH/2 - 108 * CommonConst.RALE_SAMALL_VALUE),
							false, 0);
			width = Utils.getMaxCharacterLens(pFont, pString);
			textX = (CommonConst.CAMERA_WIDTH/2 - width) / 2.0F;

			//如果是手机状态，文字使用整个屏幕宽度
			if (i == 2) {
				pString = Utils
				.getAutoLine(
						pFont,
						pHelpWord[i],
						(int) (CommonConst.CAMERA_WIDTH - 108 * CommonConst.RALE_SAMALL_VALUE),
						false, 0);
				width = Utils.getMaxCharacterLens(pFont, pString);
				textX = (CommonConst.CAMERA_WIDTH - width) / 2.0F;
			}

			// y is 0 for now; disappearText sets the real position when the text is shown.
			tempText = new ChangeableText(textX, 0, pFont,
					pString);
			tempText.setVisible(false);
			helpText.add(tempText);
			pScene.mHudMenu.mHud.getTopLayer().addEntity(tempText);
		}
			
		// 载入手机Sprite
		mPhoneSpr = new BaseSprite(0, 0, 1.1F * CommonConst.RALE_SAMALL_VALUE,
				pContext.mResource
				.getTextureRegionByKey(Resource.TEXTURE.GAME_PHONE.mKey),false);
		mPhoneSpr.setVisible(false);
		// Centred horizontally using the sprite's width, and set 50 scaled units from the top.
		mPhoneSpr.setPosition((CommonConst.CAMERA_WIDTH - mPhoneSpr.getWidth()) / 2, 50f * CommonConst.RALE_SAMALL_VALUE);
		pScene.mHudMenu.mHud.getTopLayer().addEntity(mPhoneSpr);
	}

	/** 根据不同的游戏步骤得到不同的教学文字 */
	public void showHelpText(int pIndexValue, final float pX, final float pY) {
		// 隐藏不需要显示的文字
				disappearText(pIndexValue, pX, pY);

				// disappearText runs first, so the text changes before the phone's visibility is
				// set.
				switch (pIndexValue) {
				case 2:
					mPhoneSpr.setVisible(true);
					final float duration = 0.56f;
					final float angle  = 30;
					// One pass tilts 0→30→0→-30→0 degrees in four 0.56 s steps (2.24 s); three
					// loops take about 6.72 s before the listener fires.
					mPhoneSpr.addShapeModifier(new LoopShapeModifier(new IShapeModifier.IShapeModifierListener() {
											public void onModifierFinished(
													IModifier<IShape> pModifier,
													IShape pItem) {
												mScene.showHelpWord(Const.HELP_TYPE.HELP_NULL);
											}
										}, 3,
										new SequenceShapeModifier(new RotationModifier(duration,0,angle),
												new RotationModifier(duration,angle,0),
												new RotationModifier(duration,0,-angle),
												new RotationModifier(duration,-angle,0))));
					break;
				default:
					// Covers -1, 0, 1 and any unknown step.
					mPhoneSpr.setVisible(false);
					break;
				}
					
	}

	/** 隐藏无用文字 */
	public void disappearText(int pIndexValue, final float pX, final float pY) {
		// 显示需要显示的文字
		switch (pIndexValue) {
		case 0:
			helpText.get(0).setPosition(pX, pY);
			helpText.get(0).setVisible(true);
			break;
		case 1:
			// Fades text 0 from alpha 1 to 0 over 2 seconds; text 1 appears only when the fade
			// ends, at the captured pX and pY.
			helpText.get(0).addShapeModifier(
					new AlphaModifier(2, 1, 0,
							new IShapeModifier.IShapeModifierListener() {
								public void onModifierFinished(
										IModifier<IShape> pModifier,
										IShape pItem) {
									helpText.get(0).setVisible(false);
									helpText.get(1).setPosition(pX, pY);
									helpText.get(1).setVisible(true);
								}
							}));
			break;
		case 2:
			// Hides text 1, which was shown by step 1's fade callback, then shows the full-width
			// text 2 at the given point.
			helpText.get(1).setVisible(false);
			helpText.get(2).setPosition(pX, pY);
			helpText.get(2).setVisible(true);
			break;
		}

		// Only -1 hides every text here; any other value outside 0 to 2 leaves the texts
		// unchanged.
		for (int i = 0; i < helpText.size(); i++) {
			if (pIndexValue == -1) {
				helpText.get(i).setVisible(false);
			}
		}
	}
}
