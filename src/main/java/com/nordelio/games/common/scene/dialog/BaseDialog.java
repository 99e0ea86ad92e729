package com.nordelio.games.common.scene.dialog;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.Utils;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A dialog shown as the game scene's child scene: the dialog background centred on the screen,
 * its contents stacked from the top of it, and a row of buttons under it.
 */
public abstract class BaseDialog extends CameraScene {
	protected final F2FGameActivity mContext;
	/** the width of the background */
	protected final float mWidth;
	/** where the next content goes */
	private float mY;
	private final float mButtonY;

	public BaseDialog(int pLayerCount, Camera pCamera, F2FGameActivity pContext) {
		super(pLayerCount, pCamera);
		mContext = pContext;
		TextureRegion bg = getRegion(CommonResource.TEXTURE.DIALOG_BG);
		// Every size is scaled by RALE_SAMALL_VALUE; for example, a 400-pixel background at 0.75
		// is 300 wide.
		mWidth = bg.getWidth() * CommonConst.RALE_SAMALL_VALUE;
		float height = bg.getHeight() * CommonConst.RALE_SAMALL_VALUE;
		// room for the button row under the background
		float y = (CommonConst.CAMERA_HEIGHT - height - 70 * CommonConst.RALE_SAMALL_VALUE) / 2;
		getBottomLayer().addEntity(new Sprite((CommonConst.CAMERA_WIDTH - mWidth) / 2, y, mWidth, height, bg));
		// Contents start 15 scaled pixels below the top of the background.
		mY = y + 15 * CommonConst.RALE_SAMALL_VALUE;
		// Buttons sit 10 scaled pixels under the background, inside the 70 kept for them.
		mButtonY = y + height + 10 * CommonConst.RALE_SAMALL_VALUE;
	}

	/** The scene the dialog is shown on; it is the engine's scene by the time a button is used. */
	protected F2FScene getScene() {
		// The cast throws ClassCastException if the engine's scene is not an F2FScene.
		return (F2FScene) mContext.getEngine().getScene();
	}

	protected void close() {
		// This removes whatever child scene the game scene shows, whichever dialog it is.
		getScene().clearChildScene();
	}

	protected TextureRegion getRegion(CommonResource.TEXTURE pTexture) {
		return mContext.commonResource.getTextureRegionByKey(pTexture.mKey);
	}

	protected Font getFont(CommonResource.FONT pFont) {
		return mContext.commonResource.getBaseFontByKey(pFont.mKey);
	}

	/** Adds the text centred under the previous content. */
	protected void addText(String pText, Font pFont) {
		Text text = new Text(0, 0, pFont, pText);
		// Centred on the camera, which is also the background's centre, since the background is
		// centred too.
		text.setPosition((CommonConst.CAMERA_WIDTH - text.getWidth()) / 2, mY);
		getTopLayer().addEntity(text);
		// 6 scaled pixels of space before the next content.
		mY += text.getHeight() + 6 * CommonConst.RALE_SAMALL_VALUE;
	}

	/** Adds the images in a row centred under the previous content. */
	protected void addRow(TextureRegion[] pRegions) {
		float gap = 4 * CommonConst.RALE_SAMALL_VALUE;
		// Starts at -gap so that n images add only n-1 gaps: widths 100 and 50 with a gap of 4
		// give 154.
		float width = -gap;
		float height = 0;
		for (TextureRegion region : pRegions) {
			width += region.getWidth() * CommonConst.RALE_SAMALL_VALUE + gap;
			// The row is as tall as its tallest image.
			height = Math.max(height, region.getHeight() * CommonConst.RALE_SAMALL_VALUE);
		}
		float x = (CommonConst.CAMERA_WIDTH - width) / 2;
		for (TextureRegion region : pRegions) {
			Sprite sprite = new Sprite(x, mY, region.getWidth() * CommonConst.RALE_SAMALL_VALUE,
					region.getHeight() * CommonConst.RALE_SAMALL_VALUE, region);
			getTopLayer().addEntity(sprite);
			x += sprite.getWidth() + gap;
		}
		mY += height + 6 * CommonConst.RALE_SAMALL_VALUE;
	}

	/** Button pIndex of a row of pCount under the background; it closes the dialog, then runs pAction. */
	protected void addButton(int pIndex, int pCount, TextureRegion pRegion, int pWordId, final Runnable pAction) {
		// Button centres are 210 scaled pixels apart around the screen centre: 3 buttons sit at
		// -210, 0 and +210, and 2 at -105 and +105.
		Utils.addButton(mContext, getTopLayer(),
				CommonConst.CAMERA_WIDTH / 2 + (pIndex - (pCount - 1) / 2f) * 210 * CommonConst.RALE_SAMALL_VALUE,
				mButtonY, pRegion, pWordId, new Runnable() {
					public void run() {
						// Closed first, so the action runs with the dialog gone and may show
						// another child scene.
						close();
						pAction.run();
					}
				});
	}
}
