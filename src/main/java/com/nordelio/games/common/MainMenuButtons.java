/*
 * Builds the sound toggle as a two-tile sprite in the top-right corner of one scene layer, using
 * the shared BUTTON_SOUND tiles. The tile it shows follows CommonConst.GAME_MUSIC_ON. Each press
 * flips that flag and starts or pauses the background music through the activity's Resource.
 */
package com.nordelio.games.common;

import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** The main menu's own button: the sound switch, top right. */
public class MainMenuButtons {
	private final F2FGameActivity mContext;
	private final F2FScene mScene;
	private final int mLayerIndex;

	public MainMenuButtons(F2FGameActivity pContext, F2FScene pScene, int pLayerIndex) {
		mContext = pContext;
		mScene = pScene;
		mLayerIndex = pLayerIndex;
	}

	/** Tile 0 shows the music on, tile 1 off; a press flips CommonConst.GAME_MUSIC_ON and the music. */
	public void createButtons() {
		// The size comes from one tile rather than the whole strip, scaled by the screen factor.
		// The x keeps the right edge one margin in from the camera's edge.
		TiledTextureRegion region = mContext.commonResource.getTiledTextureRegionByKey(CommonResource.TILEDTURE.BUTTON_SOUND.mKey);
		float width = region.getTileWidth() * CommonConst.RALE_SAMALL_VALUE;
		float height = region.getTileHeight() * CommonConst.RALE_SAMALL_VALUE;
		float margin = 10 * CommonConst.RALE_SAMALL_VALUE;
		TiledSprite sound = new TiledSprite(CommonConst.CAMERA_WIDTH - width - margin, margin, width, height, region.clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only the press reacts, so one tap flips the flag once. Returning true marks
				// every touch on the sprite as handled.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					CommonConst.GAME_MUSIC_ON = !CommonConst.GAME_MUSIC_ON;
					setCurrentTileIndex(CommonConst.GAME_MUSIC_ON ? 0 : 1);
					if (CommonConst.GAME_MUSIC_ON)
						mContext.mResource.playMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
					else
						mContext.mResource.pauseMusic(Resource.MUSICTURE.BACKGROUD_MUSIC);
				}
				return true;
			}
		};
		// Matches the tile to the current switch before any press.
		sound.setCurrentTileIndex(CommonConst.GAME_MUSIC_ON ? 0 : 1);
		ILayer layer = mScene.getLayer(mLayerIndex);
		layer.addEntity(sound);
		// The sprite must also be registered as a touch area, not only added, for onAreaTouched to
		// be called.
		layer.registerTouchArea(sound);
	}
}
