/*
 * Builds the main menu scene. Building has three parts: a three-layer parallax background that an
 * update handler advances every frame, with a looping animated rider on the top layer; a centred
 * title, game name and play button on layer 1; and a set of extra buttons made by MainMenuButtons.
 * Touching play may unload the menu textures, then switches the activity to the level or sublevel
 * selection status. The background must be built before the update handler first fires, because
 * the handler reads the parallax field that background setup assigns.
 */
package com.nordelio.games.scene;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.MainMenuButtons;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.entity.ParallaxBackground2d;
import com.nordelio.games.motobike.R;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.res.Resource;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * 主菜单场景
 *
 */
public class MainMenuScene extends F2FScene{

	/**
	 * Assigned in initBackgroudScene and read every frame by the update handler, which skips the
	 * step while it is still null.
	 */
	ParallaxBackground2d parallaxBackground;
    
    private MainMenuButtons mMainMenuButtons;
    
	/**
	 * loadScene runs after super(...) because every init step reads textures and fonts through
	 * mContext.
	 */
	public MainMenuScene(F2FGameActivity pContext) {
		super(3, pContext);
		loadScene();
	}

	@Override
	public void loadScene() {
		// Background first, then the title and play button on layer 1, then the menu buttons, so
		// later items are added on top of a ready background.
		initBackgroudScene(this);
		initPlayButton(this, 1);
		initMenuSprites(this, 1);
		
		// scroll the background a step on every frame
		this.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if(null != parallaxBackground){
					// Adds 1 per frame, not per second, because pSecondsElapsed is ignored. Each
					// entity also has its own factor: 0 for the sky and -6 or -10 times
					// RALE_SAMALL_VALUE for the hills and ground.
					parallaxBackground.setParallaxValue(parallaxBackground.mParallaxValueX + 1, 0);
				}
			}
		});
	}
	
	/**
	 * Creates the three parallax entities (sky, hills, ground), installs them as the scene
	 * background and places the animated rider on the ground.
	 */
	private void initBackgroudScene(Scene pScene){
		parallaxBackground = new ParallaxBackground2d(0, 0, 0);
		
		final TextureRegion textureRegion = 
			mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_BACKGROUND.mKey);
		final TextureRegion textureGrounpRegion = 
			mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.MAINMENU_GROUND.mKey);
		final TextureRegion textureHillRegion = 
			mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.MAINMENU_HILLS.mKey);
		
		//add far scene to ParallaxEntity
		parallaxBackground.addParallaxEntity(
				new ParallaxBackground2d.ParallaxBackground2dEntity(
						0 * Const.RALE_SAMALL_VALUE, 
						0, 
						new Sprite(0, 0, CommonConst.CAMERA_WIDTH, 
								CommonConst.CAMERA_HEIGHT, textureRegion), false, false, true));
		
		//add middle scene to ParallaxEntity
		parallaxBackground.addParallaxEntity(
				new ParallaxBackground2d.ParallaxBackground2dEntity(
						-6 * Const.RALE_SAMALL_VALUE, 
						0, 
						new Sprite(0, CommonConst.CAMERA_HEIGHT - textureHillRegion.getHeight() * Const.RALE_SAMALL_VALUE - 10 * Const.RALE_SAMALL_VALUE, 
								textureHillRegion.getWidth() * Const.RALE_SAMALL_VALUE, 
								textureHillRegion.getHeight() * Const.RALE_SAMALL_VALUE, 
								textureHillRegion), true, false, true));
		
		//add near scene to ParallaxEntity
		parallaxBackground.addParallaxEntity(
				new ParallaxBackground2d.ParallaxBackground2dEntity(
						-10 * Const.RALE_SAMALL_VALUE, 
						0, 
						new Sprite( 0, CommonConst.CAMERA_HEIGHT - textureGrounpRegion.getHeight() * Const.RALE_SAMALL_VALUE, 
								textureGrounpRegion.getWidth() * Const.RALE_SAMALL_VALUE, 
								textureGrounpRegion.getHeight() * Const.RALE_SAMALL_VALUE, 
								textureGrounpRegion), true, false, true));
		
		//start background scene
		parallaxBackground.setParallaxValue(0, 0);
        setBackground(parallaxBackground);
        
        //role for main menu scene
        final TiledTextureRegion playerTextureRegion = mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_ROLE.mKey);
        float playerX = 150 * CommonConst.RALE_SAMALL_VALUE;
        // Stands the rider on top of the ground strip, e.g. 480 - 64 (ground) - 48 (tile) = 368 at
        // scale 1.
        float playerY = CommonConst.CAMERA_HEIGHT - textureGrounpRegion.getHeight() * Const.RALE_SAMALL_VALUE - playerTextureRegion.getTileHeight() * Const.RALE_SAMALL_VALUE;
        BaseAnimatedSprite player = new BaseAnimatedSprite(playerX, playerY, CommonConst.RALE_SAMALL_VALUE, playerTextureRegion, false);
        // Frames 0 to 2 each shown for 30 ms, looping forever.
        final long roleAnimatedSpeed[] = {30, 30, 30};
        player.animate(roleAnimatedSpeed, 0, 2, true);
        pScene.getTopLayer().addEntity(player);
	}
	
	/**
	 * MainMenuButtons receives this scene and 2 and creates its own buttons; the instance is kept
	 * for getMainMenuButtons.
	 */
	private void initMenuSprites(Scene pScene, int pLayerIndex) {
		mMainMenuButtons = new MainMenuButtons(mContext,this, 2);
		mMainMenuButtons.createButtons();
	}

	private void initPlayButton(Scene pScene, int pLayerIndex){
		/****************************************************************************************************
		 * Init game 'title' sprite and setting word positon.
		 */
		TextureRegion gameTitleRegion = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_MAINMENU_TITLE.mKey);
		float title_width = gameTitleRegion.getWidth() * CommonConst.RALE_SAMALL_VALUE;
		float title_height = gameTitleRegion.getHeight() * CommonConst.RALE_SAMALL_VALUE;
		// Centred horizontally, then lifted 100 scaled units above vertical centre, e.g. width
		// 800, title 400 gives x = 200; height 480, title 80 gives y = 200 - 100 = 100.
		float title_px = (CommonConst.CAMERA_WIDTH - title_width)/2;
		float title_py = (CommonConst.CAMERA_HEIGHT - title_height)/2 - 100 * CommonConst.RALE_SAMALL_VALUE;
		Sprite gameTitle = new Sprite(title_px, title_py, title_width, title_height, gameTitleRegion);
		pScene.getLayer(pLayerIndex).addEntity(gameTitle);
		
		String strGameName = mContext.getResources().getString(R.string.str_mainmenu_name);
		Text mGameName = new Text(0, 0, mContext.mResource.getBaseFontByKey(Resource.FONT.MAINMENU_NAME.mKey),
				strGameName);
		// Right-aligned 15 units inside the title's right edge, with its top 7 units above the
		// title's bottom, so it overlaps the title's lower edge; the offsets use the text's
		// unscaled size, before setScale.
		float gameName_px = gameTitle.getX() + gameTitle.getWidth() - mGameName.getWidth() - 15 * CommonConst.RALE_SAMALL_VALUE;
		float gameName_py = gameTitle.getY() + gameTitle.getHeight() - 7 * CommonConst.RALE_SAMALL_VALUE;
		mGameName.setPosition(gameName_px, gameName_py);
		mGameName.setScale(1.2f);
		getLayer(pLayerIndex).addEntity(mGameName);
		
        /****************************************************************************************************
         * 'play' button sprite for touch event and setting word positon.
         */
		TextureRegion startGameRegion = 
			mContext.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.BUTTON_BLANK.mKey);
		float play_width = startGameRegion.getWidth() * CommonConst.RALE_SAMALL_VALUE;
		float play_height = startGameRegion.getHeight() * CommonConst.RALE_SAMALL_VALUE;
		float play_px = (CommonConst.CAMERA_WIDTH - play_width)/2;
		// The play button goes 40 scaled units below the title's bottom, horizontally centred.
		float play_py = (title_py + title_height) + 40 * CommonConst.RALE_SAMALL_VALUE;
		Sprite startGame = new Sprite(play_px, play_py, play_width, play_height, startGameRegion){
			 @Override
	            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				 	// When resources are not all kept loaded, menu textures are freed as the menu
				 	// is left.
				 	if(!Const.ONCE_LOAD_ALL_RESOURES){
		                mContext.mResource.unloadMenuTextures();	 
				 	}
				 	
				 	// PortConst.enableLevelOption selects whether play opens level selection or
				 	// goes straight to sublevel selection.
				 	if(PortConst.enableLevelOption){
		                mContext.setStatus(F2FGameActivity.Status.LEVEL_OPTION);
				 	}else{
		                mContext.setStatus(F2FGameActivity.Status.SUBLEVEL_OPTION);
				 	}
	              // Returning true marks the touch as handled.
	              return true;
	            } 
		};
		pScene.getLayer(pLayerIndex).addEntity(startGame);
		// Without this registration onAreaTouched is never called, so the button would be inert.
		pScene.getLayer(pLayerIndex).registerTouchArea(startGame);
		
		/****************************************************************************************************
		 * The word 'Play' above 'startGame' sprite and setting word positon.
		 */
		BaseFont mFontPlay = mContext.mResource.getBaseFontByKey(Resource.FONT.MAINMENU_PLAY.mKey);
		String strPlay = mContext.getResources().getString(R.string.str_startGame);
		Text mTextPlay = new Text(0, 0, mFontPlay, strPlay);
		// Centres the label on the button: button centre minus half the text size, e.g. x 300 +
		// 200/2 - 80/2 = 360.
		float play_value_original_x = ( play_px + startGameRegion.getWidth() * CommonConst.RALE_SAMALL_VALUE / 2 ) - ( mTextPlay.getWidth() / 2 ) ;
		float play_value_original_y= ( play_py + startGameRegion.getHeight() * CommonConst.RALE_SAMALL_VALUE / 2 ) - ( mTextPlay.getHeight() / 2 ) ;
		mTextPlay.setPosition(play_value_original_x,play_value_original_y);
		getLayer(pLayerIndex).addEntity(mTextPlay);
	}
	
	/**
	 * Set during construction through loadScene, so it is non-null once the constructor returns.
	 */
	public MainMenuButtons getMainMenuButtons() {
		return mMainMenuButtons;
	}
}
