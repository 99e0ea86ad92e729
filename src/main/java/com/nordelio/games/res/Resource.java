/*
 * Loads AndEngine textures, tiled texture regions, fonts, sounds, music, one bitmap and a TMX map
 * from assets, caches each in a HashMap keyed by the integer codes of the nested enums, and hands
 * them out through getters that return null for absent keys. Loading is grouped by screen: common
 * (fonts, music, sounds, bitmap), main menu (menu textures) and game (TMX map plus game textures),
 * each guarded by a ready flag so repeat calls do nothing. The start methods run these loads on
 * new threads and return at once, so callers learn completion only through the public ready flags.
 * releaseResource sets every map to null, after which no getter or loader may be called.
 */
package com.nordelio.games.res;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.base.BaseFontFactory;
import com.nordelio.games.common.base.BaseStrokeFont;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLoader;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTileSet;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Resource {
	
	/**
	 * Each mKey is the key in msTextureRegions and must be unique within this enum; mValue is an
	 * asset path, and GAME_BACKGROUND's path holds two %d slots filled by String.format, while
	 * GAME_MAPGROUND has an empty path and is never loaded here.
	 */
	public static enum TEXTURE
	{
		GAME_BACKGROUND(1,"textures/background/background%d_%d.png"),
		MAINMENU_GROUND(10,"textures/background/ground.png"),
		MAINMENU_HILLS(11,"textures/background/hills.png"),
		GAME_MAINMENU_TITLE(6,"textures/titles/title.png"),
		GAME_MOTORCYCLE(7,"textures/gameentity/axle.png"),
		GAME_WHEEL(8,"textures/gameentity/wheel.png"),
		GAME_MAPGROUND(9,""),
		GAME_PHONE(12,"textures/gameentity/phone.png")
		;
		
		public final int mKey;
		public final String mValue;

		private TEXTURE(final int pKey, final String pValue) {
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}
	
	/**
	 * Keys go into msTiledTextureRegions, a separate map from msTextureRegions, so values such as
	 * 6 and 7 may repeat TEXTURE keys without clashing.
	 */
	public static enum TILEDTURE
	{
		
		GAME_ROLE(3,"textures/gameentity/mototiled.png"),
		GAME_RIEDER(4,"textures/gameentity/rider.png"),
		GAME_STONE_BOMB(5,"textures/gameentity/speedup.png"),
		GAME_EXPLOSION(6,"textures/gameentity/explosion.png"),
		GAME_FINGER(7,"textures/gameentity/finger.png")
		;
		
		public final int mKey;
		public final String mValue;
		private TILEDTURE(final int pKey, final String pValue)
		{
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}
	
	/**
	 * SOUND_LIMITED_TIME is not loaded by loadSound, so playSound and pauseSound find no entry for
	 * it and do nothing; SPEEDED_SOUND and SPEEDED_END_SOUND share one asset path but have
	 * different keys, so two separate Sound objects are created from the same file.
	 */
	public static enum SOUNDTURE
	{
		DIE_SOUND(0,"audio/sound/die.mp3"),
		TURNAROUD_SOUND(3,"audio/sound/turnaroud.mp3"),
		SPEEDED_SOUND(4,"audio/sound/speedup.mp3"),
		SOUND_PASSLEVEL(5,"audio/sound/passlevel.mp3"),
		SOUND_LIMITED_TIME(6,""),
		SOUND_BIGEN(7,"audio/sound/moto_ready.mp3"),
		BRAKEUP_SOUND(8,"audio/sound/moto_break.mp3"),
		SPEEDED_END_SOUND(9,"audio/sound/speedup.mp3"),
		BOMB_SOUND(10,"audio/sound/bomb.mp3")
		;
		
		public final int mKey;
		public final String mValue;
		private SOUNDTURE(final int pKey,final String pValue)
		{
			this.mKey = pKey;
			this.mValue = pValue;
		}
	}
	
	public static enum MUSICTURE
	{
		BACKGROUD_MUSIC(0,"audio/music/backmusic.mp3")
		;
		public final int mKey;
		public final String mValue;
		private MUSICTURE(final int pKey, final String pValue)
		{
			mKey = pKey;
			mValue = pValue;
		}
	}
	
	/**
	 * Only a key into msFont; the typeface, size and colour for each key are chosen inside
	 * loadFont, not here.
	 */
	public static enum FONT
	{
		MAINMENU_NAME(0),
		MAINMENU_PLAY(9),
		TIME_FONT(11)
		;
		public final int mKey;
		private FONT(final int pKey)
		{
			this.mKey = pKey;

		}
	}
	
	public static enum STROKEFONT
	{
		MAINMENU_TITLE(0);
		
		public final int mKey;
		private STROKEFONT(final int pKey)
		{
			mKey = pKey;
		}
	}

	/**
	 * The path is relative to the asset root and is opened through the activity's AssetManager in
	 * loadBitMap.
	 */
	public static enum BITMAP
	{
		FACEBOOK(0, "CommonResource/buttons/facebook.png")
		;

		public final int mKey;
		public final String mValue;

		private BITMAP(final int pKey, final String pValue) {
			mKey = pKey;
			mValue = pValue;
		}
	}

	/**
	 * The path is formatted with the level index and the inner index plus one, so level 2 with
	 * inner index 0 resolves to config/tmx/tmxlevel2_1.tmx.
	 */
	public static enum TILEDMAP
	{
		TILEDMAP(0, "config/tmx/tmxlevel%d_%d.tmx")
		;

		public final int mKey;
		public final String mValue;

		private TILEDMAP(final int pKey, final String pValue) {
			mKey = pKey;
			mValue = pValue;
		}
	}
	
	/**
	 * data
	 */
	private HashMap<Integer,TextureRegion> msTextureRegions = new HashMap<Integer,TextureRegion>();
	private HashMap<Integer,TextureRegion[]> msArrayTextureRegions = new HashMap<Integer,TextureRegion[]>();
	private HashMap<Integer,TiledTextureRegion> msTiledTextureRegions = new HashMap<Integer,TiledTextureRegion>();
	private HashMap<Integer,TiledTextureRegion[]> msArrayTiledTextureRegions = new HashMap<Integer,TiledTextureRegion[]>();
	
	private HashMap<Integer,Music> msMusic = new HashMap<Integer,Music>();
	private HashMap<Integer,Sound> msSound = new HashMap<Integer,Sound>();
	
	private HashMap<Integer,BaseFont> msFont = new HashMap<Integer,BaseFont>();
	private HashMap<Integer,BaseStrokeFont> msStrokeFont = new HashMap<Integer,BaseStrokeFont>();
	private HashMap<Integer,Bitmap> msBitmap = new HashMap<Integer,Bitmap>();
	private HashMap<Integer,Drawable> msDrawable = new HashMap<Integer,Drawable>();
	private HashMap<Integer,TMXTiledMap> msTmxTiledMap = new HashMap<Integer,TMXTiledMap>();
	
	public boolean loadLogoResourceReady = false;
	
	public boolean loadMainMenuResourceReady = false;
	
	public boolean loadGameResourceReady = false;
	
	public boolean loadLoadingResourceReady = false;
	
	public boolean loadLevelOptionResourceReady = false;
	
	public boolean loadSubLevelOptionResourceReady = false;
	
	public boolean loadCommonResourceReady = false;
	
	/**
	 * Gates startLoadCommonResource, startLoadMainMenuResource and startLoadGameResource; while it
	 * stays false (its initial value) those three start no thread at all.
	 */
	public boolean enableReleaseResource = false;
	/**
	 * engine
	 */
	public Engine _engine;
	
	/**
	 * Context
	 */
	public F2FGameActivity _context;
	
	/**
	 * Instance
	 */
	public Resource _instance;
	
	/**
	 * Constructors
	 * @param pEngine
	 * @param pContext
	 */
	public Resource(Engine pEngine,F2FGameActivity pContext)
	{
		// Only stores the engine and activity; nothing is loaded until one of the load or start
		// methods runs, and every loader depends on both being non-null.
		_engine = pEngine;
		_context = pContext;
	}

	public void loadMainMenuResource()
	{
		// The flag is set only after loadMenuTextures returns, so an exception thrown there leaves
		// it false and the next call retries the whole load.
		if( !loadMainMenuResourceReady)
		{
			loadMenuTextures();	
			
			loadMainMenuResourceReady = true;
		}
	}
	
	public void loadGameResource()
	{
		// Once set, the flag keeps later calls from reloading, so the TMX map stays the one built
		// for the level that was current at the first call.
		if( !loadGameResourceReady)
		{
			loadGameTextures();
			
			loadGameResourceReady = true;
		}
	}
	/**
	 * loadCommonResource
	 */
	public void loadCommonResource()
	{
		// loadMusic, loadSound and loadBitMap catch their own exceptions, so a missing audio or
		// bitmap asset still lets the flag become true; loadFont catches nothing, so a font
		// failure propagates and leaves the flag false.
		if( !loadCommonResourceReady)
		{
			loadFont();
			loadMusic();
			loadSound();	
			loadBitMap();
			
			loadCommonResourceReady = true;
		}
	}
	
	public void startLoad()
	{
		// Unlike startLoadCommonResource, this starts a thread regardless of enableReleaseResource
		// and does not catch exceptions, so a failure reaches the thread's uncaught-exception
		// handler.
		new Thread(new Runnable() 
		{

			@Override
			public void run() 
			{	
				loadCommonResource();
			}
		}).start();
	}
	
	
	/**
	 *  启动线程加载公共图片
	 */
	public void startLoadCommonResource()
	{
		if( enableReleaseResource )
		{
			new Thread( new Runnable(){
				@Override
				public void run() {
					
					try
					{
						loadCommonResource();
					}
					catch( Exception e)
					{
						e.printStackTrace();
					}
				}
				
			}).start();
		}
	}
	
	/**
	 *  启动线程加载主菜单图片
	 */
	public void startLoadMainMenuResource()
	{
		if( enableReleaseResource )
		{
			// Release and load run in sequence on the same worker thread, so the release step
			// always finishes before menu textures are loaded; the caller returns immediately and
			// must watch loadMainMenuResourceReady.
			new Thread( new Runnable(){
				@Override
				public void run() 
				{
					// 释放游戏的图片
					releaseGameResource();
					
					//加载主菜单界面图片
					loadMainMenuResource();
					
				}		
			}).start();
		}
	}
	/**
	 *  启动线程加载游戏图片
	 */
	public void startLoadGameResource()
	{
		if( enableReleaseResource)
		{
			// Both release steps run before loadGameResource on one worker thread, keeping that
			// order; completion is visible only through loadGameResourceReady.
			new Thread( new Runnable(){
				@Override
				public void run() 
				{
					// 释放主菜单界面的图片
					releaseMainMenuResource();

					// 释放游戏界面的图片
					releaseGameResource();
					
					// 加载游戏界面图片
					loadGameResource();
				}
			}).start();
		}
	
	}
	
	/**
	 *  释放logo界面的资源文件
	 */
	public void releaseLogoResource()
	{
		
	}
	
	/**
	 *  释放主菜单界面的资源
	 */
	public void releaseMainMenuResource()
	{
	}
	
	/**
	 *  释放游戏界面的图片资源
	 */
	public void releaseGameResource()
	{
	}
	
	
	/**
	 *  释放所有的图片文件
	 */
	public void releaseResource()
	{	
		// No TextureManager, font or audio calls are made here, only the references are dropped;
		// every getter and loader dereferences one of these maps, so this object must not be used
		// afterwards.
		msTextureRegions = null;
		msArrayTextureRegions = null;
		msTiledTextureRegions = null;
		msArrayTiledTextureRegions = null;
		
		msMusic = null;
		msSound = null;
		msFont = null;
		msStrokeFont = null;
		msBitmap = null;
		msDrawable = null;
		msTmxTiledMap = null;
		
		_instance = null;
	}
	
	/**
	 *  通过key值获取font数据
	 * @param pKey font key值
	 * @return
	 */
	public BaseFont getBaseFontByKey( int pKey )
	{
		// Pass FONT.x.mKey; returns null when that font was not loaded or the key is unknown.
		return msFont.get(pKey);
	}
	
	/**
	 * 通过key值获取strokefont数据
	 * @param pKey font key值
	 * @return
	 */
	public BaseStrokeFont getStrokeFontByKey( int pKey )
	{
		return msStrokeFont.get(pKey);
	}
	
	/**
	 *  通过key值获取TextureRegion数据
	 * @param pKey TextureRegion的key值
	 * @return
	 */
	public TextureRegion getTextureRegionByKey(int pKey)
	{
		// Both loadMenuTextures and loadGameTextures store a region under GAME_BACKGROUND's key,
		// so this returns whichever of the two loads ran last.
		return msTextureRegions.get(pKey);
	}
	
	/**
	 * 通过Key值获取TiledTextureRegion数据
	 * @param pKey  TiledTextureRegion的key值
	 * @return
	 */
	public TiledTextureRegion getTiledTextureRegionByKey(int pKey)
	{
		return msTiledTextureRegions.get(pKey);
	}
	
	/**
	 * 通过Key值获取TiledTextureRegion数组数据
	 * @param pKey TiledTextureRegion数组的key值
	 * @return
	 */
	public TiledTextureRegion[] getArrayTiledTextureRegionByKey(int pKey)
	{
		return msArrayTiledTextureRegions.get(pKey);
	}
	
	/**
	 * 通过Key值获取TextureRegion数组数据
	 * @param pKey TextureReagion数组的key值
	 * @return
	 */
	public TextureRegion[] getArrayTextureRegionByKey(int pKey)
	{
		return msArrayTextureRegions.get(pKey);
	}
	
	/**
	 *  通过key值获取Bitmap数据
	 * @param pKey Bitmap的key值
	 * @return
	 */
	public Bitmap getBitmapByKey(int pKey)
	{
		// Holds null as well when BitmapFactory could not decode the asset, since loadBitMap
		// stores the decode result without checking it.
		return msBitmap.get(pKey);
	}
	
	/**
	 * 通过key值获取Drawable数据
	 * @param pKey Drawable的key值
	 * @return
	 */
	public Drawable getDrawableByKey(int pKey)
	{
		return msDrawable.get(pKey);
	}
	
	/**
	 *  通过key值获取Sound数据
	 * @param pKey  Sound的key值
	 * @return
	 */
	public Sound getSoundByKey(int pKey)
	{
		return msSound.get(pKey);
	}
	
	/**
	 * 通过key值获取Music数据
	 * @param pKey  Music的key值
	 * @return
	 */
	public Music getMusicByKey(int pKey)
	{
		return msMusic.get(pKey);
	}

	/**
	 * TMX By Key
	 * @param pKey
	 * @return
	 */
	public TMXTiledMap getTmxTiledMapByKey(int pKey)
	{
		return msTmxTiledMap.get(pKey);
	}
	
	/**
	 *  加载主菜单中的纹理信息
	 */
	public void loadMenuTextures()
	{
		/*
		 *  加载背景图片
		 */
		Texture texture = new Texture(1024, 512, TextureOptions.DEFAULT);
		// Formatting with 0 and 1 gives textures/background/background0_1.png, placed at the
		// origin of a 1024x512 texture.
		msTextureRegions.put(TEXTURE.GAME_BACKGROUND.mKey, 
							 TextureRegionFactory.createFromAsset(
								texture, 
								_context, 
								String.format(
										TEXTURE.GAME_BACKGROUND.mValue, 
										0, 
										1), 
								0, 0));	
		// The region is defined first and the texture is then handed to the engine's
		// TextureManager, which is what makes it usable for drawing.
		_engine.getTextureManager().loadTextures(texture);
		/*
		 *  加载主菜单游戏标题图片
		 */
		Texture mMainMenuTitleTexture = new Texture(1024, 256, TextureOptions.DEFAULT);
		msTextureRegions.put(TEXTURE.GAME_MAINMENU_TITLE.mKey, 
							 TextureRegionFactory.createFromAsset(
										mMainMenuTitleTexture, 
										_context, 
										TEXTURE.GAME_MAINMENU_TITLE.mValue, 
										0, 0));	
		_engine.getTextureManager().loadTextures(mMainMenuTitleTexture);

		
		// The 512x128 texture holds the role image split into 3 columns and 1 row of equal tiles.
		Texture mRoleTexture=new Texture(512,128,TextureOptions.DEFAULT);
		msTiledTextureRegions.put(TILEDTURE.GAME_ROLE.mKey, 
								  TextureRegionFactory.createTiledFromAsset(
									mRoleTexture, 
									_context,
									TILEDTURE.GAME_ROLE.mValue, 
							        0,0, 3, 1));
		_engine.getTextureManager().loadTextures(mRoleTexture);

		// Hills and ground share one 1024x256 texture: hills start at y=0 and ground at y=128, so
		// each image must fit in 128 pixels of height or they overlap.
		Texture groundTexture = new Texture(1024, 256, TextureOptions.DEFAULT);
		msTextureRegions.put(TEXTURE.MAINMENU_HILLS.mKey, 
								 TextureRegionFactory.createFromAsset(
									groundTexture, 
									_context, 
									TEXTURE.MAINMENU_HILLS.mValue, 
									0, 0));
		msTextureRegions.put(TEXTURE.MAINMENU_GROUND.mKey, 
								 TextureRegionFactory.createFromAsset(
									groundTexture, 
								    _context, 
								    TEXTURE.MAINMENU_GROUND.mValue, 
								    0, 128));
		_engine.getTextureManager().loadTextures(groundTexture);

		
	}
	
	public void unloadMenuTextures()
	{

		/*
		 *  1、删除所有纹理
		 */
		BufferObjectManager.getActiveInstance().clear();
		

		// 背景图片
		if(msTextureRegions.get( TEXTURE.GAME_BACKGROUND.mKey )!=null&&
		  msTextureRegions.get( TEXTURE.GAME_BACKGROUND.mKey ).getTexture()!=null)
			_engine.getTextureManager().unloadTexture(msTextureRegions.get( TEXTURE.GAME_BACKGROUND.mKey ).getTexture());
		
		if(msTextureRegions.get( TEXTURE.GAME_MAINMENU_TITLE.mKey)!=null&&
		   msTextureRegions.get( TEXTURE.GAME_MAINMENU_TITLE.mKey ).getTexture()!=null)
			_engine.getTextureManager().unloadTexture(msTextureRegions.get( TEXTURE.GAME_MAINMENU_TITLE.mKey ).getTexture());
		
		if(msTiledTextureRegions.get(TILEDTURE.GAME_ROLE.mKey)!=null&&
		   msTiledTextureRegions.get(TILEDTURE.GAME_ROLE.mKey).getTexture()!=null)
			_engine.getTextureManager().unloadTexture(msTiledTextureRegions.get(TILEDTURE.GAME_ROLE.mKey).getTexture());
		
		// Unloading the hills texture also frees the ground region, because both were placed on
		// the same texture object; that is why ground has no unload of its own.
		if(msTextureRegions.get( TEXTURE.MAINMENU_HILLS.mKey)!=null&&
		   msTextureRegions.get( TEXTURE.MAINMENU_HILLS.mKey ).getTexture()!=null)
			_engine.getTextureManager().unloadTexture(msTextureRegions.get( TEXTURE.MAINMENU_HILLS.mKey ).getTexture());
		
		
		/*
		 *  删除HashMap中的所有数据
		 */
		msTextureRegions.remove( TEXTURE.GAME_BACKGROUND.mKey );
		
		msTextureRegions.remove( TEXTURE.GAME_MAINMENU_TITLE.mKey );
		
		msTextureRegions.remove( TEXTURE.MAINMENU_GROUND.mKey );
		
		msTextureRegions.remove( TEXTURE.MAINMENU_HILLS.mKey );
		
		// Entries are removed after the unloads so the lookups above still find the regions whose
		// textures they free.
		msTiledTextureRegions.remove(  TILEDTURE.GAME_ROLE.mKey );


		// Only a hint to the JVM; nothing here depends on a collection actually happening.
		System.gc();

	}
	
	/**
	 * 加载游戏中所以的Texture 数据
	 */
	public void loadGameTextures()
	{
		/*
		 *  加TMXTiledMap
		 */
		loadTmxTiledMap();
		/*
		 *  加载背景图片
		 */
		Texture bgTexture = new Texture(1024, 1024, TextureOptions.DEFAULT);
		// bgTexture is a 1024x1024 atlas packed by fixed offsets: background at (0,0), then rider,
		// motorcycle, wheel and stone bomb along y=256, explosion at y=577, so the background must
		// fit above y=256 and any image size change means rechecking these coordinates.
		msTextureRegions.put(TEXTURE.GAME_BACKGROUND.mKey, 
							 TextureRegionFactory.createFromAsset(
								bgTexture, 
								_context, 
								String.format(
										TEXTURE.GAME_BACKGROUND.mValue, 
										0, 
										1), 
								0, 0));
		
		// The rider sheet is split into 6 columns by 3 rows starting at (0,256); the motorcycle at
		// x=528 bounds how wide that sheet may be.
		msTiledTextureRegions.put(TILEDTURE.GAME_RIEDER.mKey,
				  TextureRegionFactory.createTiledFromAsset(
					bgTexture, 
					_context,
					TILEDTURE.GAME_RIEDER.mValue, 
			        0, 256, 6, 3));
		
		msTextureRegions.put(TEXTURE.GAME_MOTORCYCLE.mKey, 
				 TextureRegionFactory.createFromAsset(
					bgTexture, 
					_context, 
					TEXTURE.GAME_MOTORCYCLE.mValue, 
					528,256));
		msTextureRegions.put(TEXTURE.GAME_WHEEL.mKey, 
				 TextureRegionFactory.createFromAsset(
					bgTexture, 
					_context, 
					TEXTURE.GAME_WHEEL.mValue, 
					624,256));
		// Stone bomb is a 5x1 strip starting at x=663, right of the wheel at x=624.
		msTiledTextureRegions.put(TILEDTURE.GAME_STONE_BOMB.mKey, 
				TextureRegionFactory.createTiledFromAsset(
					bgTexture,
					_context,
					TILEDTURE.GAME_STONE_BOMB.mValue, 
			        663,256, 5, 1));
		
		msTiledTextureRegions.put(TILEDTURE.GAME_EXPLOSION.mKey, 
				TextureRegionFactory.createTiledFromAsset(
					bgTexture,
					_context,
					TILEDTURE.GAME_EXPLOSION.mValue, 
			        0,577, 7, 1));
		
		
		// One upload after all six regions are placed; regions added to bgTexture after this call
		// would not be part of the loaded texture.
		_engine.getTextureManager().loadTextures(bgTexture);
		
		// Finger is a 5x1 strip at the origin and the phone sits at y=75, so the finger frames
		// must be at most 75 pixels high.
		Texture fingerTexture=new Texture(512,256,TextureOptions.DEFAULT);
		msTiledTextureRegions.put(TILEDTURE.GAME_FINGER.mKey, 
				TextureRegionFactory.createTiledFromAsset(
						fingerTexture,
						_context, 
						TILEDTURE.GAME_FINGER.mValue, 
						0, 0, 5, 1));
		
		msTextureRegions.put(TEXTURE.GAME_PHONE.mKey, 
							 TextureRegionFactory.createFromAsset(
									fingerTexture,
									_context, 
									TEXTURE.GAME_PHONE.mValue, 
									0, 75));
		
		_engine.getTextureManager().loadTextures(fingerTexture);

	}
	
	public void unloadGameTextures()
	{

		/*
		 *  1、删除所有纹理
		 */
		BufferObjectManager.getActiveInstance().clear();
		
		// Every lookup here is dereferenced without a null check, so this must run only after
		// loadGameTextures and a successful loadTmxTiledMap.
		_engine.getTextureManager().unloadTexture(msTiledTextureRegions.get( TILEDTURE.GAME_RIEDER.mKey).getTexture());
		_engine.getTextureManager().unloadTexture(msTextureRegions.get( TEXTURE.GAME_MOTORCYCLE.mKey ).getTexture());
		
		// Each TMX tile set carries its own texture, created by the TMXLoader, so each one is
		// unloaded separately before the list is cleared and the map entry removed.
		ArrayList<TMXTileSet> mTmxTileSetArrayList = msTmxTiledMap.get(TILEDMAP.TILEDMAP.mKey).getTMXTileSets();
		
		for( int i = 0; i < mTmxTileSetArrayList.size(); i++ )
		{
			_engine.getTextureManager().unloadTexture(mTmxTileSetArrayList.get(i).getTexture());
		}
		
		mTmxTileSetArrayList.clear();
		
		msTmxTiledMap.remove( TILEDMAP.TILEDMAP.mKey );

		_engine.getTextureManager().unloadTexture(msTextureRegions.get( TEXTURE.GAME_BACKGROUND.mKey ).getTexture());
		// The finger texture is also the one holding the phone region, so this frees both.
		_engine.getTextureManager().unloadTexture(msTiledTextureRegions.get(TILEDTURE.GAME_FINGER.mKey).getTexture());
		

		/*
		 *  删除HashMap中的所有数据
		 */
		msTextureRegions.remove( TEXTURE.GAME_BACKGROUND.mKey);

		msTextureRegions.remove( TEXTURE.GAME_MOTORCYCLE.mKey);

		msTextureRegions.remove( TEXTURE.GAME_WHEEL.mKey);
		

		
		msTextureRegions.remove( TEXTURE.GAME_PHONE.mKey );
		
		
		// This removes the menu's role entry as well, so getTiledTextureRegionByKey for GAME_ROLE
		// returns null until loadMenuTextures runs again.
		msTiledTextureRegions.remove(  TILEDTURE.GAME_ROLE.mKey );

		msTiledTextureRegions.remove(  TILEDTURE.GAME_RIEDER.mKey);

		msTiledTextureRegions.remove(TILEDTURE.GAME_STONE_BOMB.mKey);

		msTiledTextureRegions.remove(  TILEDTURE.GAME_EXPLOSION.mKey );
		
		msTiledTextureRegions.remove(TILEDTURE.GAME_FINGER.mKey);
		
		System.gc();

	}
	
	/**
	 * 加载游戏中的TMXTiledMap
	 */
	public void loadTmxTiledMap()
	{

		try
		{
			// Clearing first means a failed load leaves no map at all rather than the previous
			// level's map, so getTmxTiledMapByKey then returns null.
			msTmxTiledMap.clear();
			
			// The loader takes its TextureManager from the activity's engine rather than from
			// _engine.
			final TMXLoader tmxLoader = new TMXLoader(
					_context, 
					_context.getEngine().getTextureManager(), 
					TextureOptions.DEFAULT );
			
			// With level index 1 and inner index 2 the format yields config/tmx/tmxlevel1_3.tmx;
			// the inner index is zero-based while the file numbering starts at 1.
			TMXTiledMap mTMXTiledMap = tmxLoader.loadFromAsset(
					_context, 
					String.format(
							TILEDMAP.TILEDMAP.mValue, 
							_context.getMGameInfo().getMLevelIndex(), 
							_context.getMGameInfo().getMInsideIndex() + 1));
			msTmxTiledMap.put(TILEDMAP.TILEDMAP.mKey, mTMXTiledMap);
			
		}
		catch( final TMXLoadException tmxle )
		{
			// Only TMXLoadException is caught; any other exception from the loader propagates to
			// loadGameTextures.
			Log.e( "Resource", tmxle.getMessage() );
		}
		
	}
	
	
	/**
	 *  加载game中的music
	 */
	public void loadMusic()
	{
		try
		{
			// Looping is turned on at load time; playMusic sets it again and pauseMusic turns it
			// off.
			msMusic.put(
					MUSICTURE.BACKGROUD_MUSIC.mKey, 
					MusicFactory.createMusicFromAsset(_engine.getMusicManager() ,_context, MUSICTURE.BACKGROUD_MUSIC.mValue));
			msMusic.get(MUSICTURE.BACKGROUD_MUSIC.mKey).setLooping(true);
		}
		catch(Exception e)
		{
			// On failure no entry may exist, and playMusic and pauseMusic then silently do nothing
			// for that key.
			Log.e("Resource", e.toString());
		}
	}
	
	/**
	 * 加载game中的sound
	 */
	public void loadSound()
	{
		try
		{
			// All sounds load inside one try, so the first failure skips every later one; if
			// die.mp3 fails, none of the other seven are stored.
			msSound.put(SOUNDTURE.DIE_SOUND.mKey, 
					    SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.DIE_SOUND.mValue));
			
			msSound.put(SOUNDTURE.SPEEDED_END_SOUND.mKey, 
				    SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.SPEEDED_END_SOUND.mValue));
			
			msSound.put(SOUNDTURE.BOMB_SOUND.mKey, 
				    SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.BOMB_SOUND.mValue));
			
			msSound.put(SOUNDTURE.BRAKEUP_SOUND.mKey, 
				    SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.BRAKEUP_SOUND.mValue));
			
			msSound.put(SOUNDTURE.TURNAROUD_SOUND.mKey, 
					    SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.TURNAROUD_SOUND.mValue));
			
			msSound.put(SOUNDTURE.SPEEDED_SOUND.mKey, 
					    SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.SPEEDED_SOUND.mValue));
			
			// The speed-up sound loops until paused, unlike the end sound made from the same file.
			msSound.get(SOUNDTURE.SPEEDED_SOUND.mKey).setLooping(true);
			
			msSound.put(SOUNDTURE.SOUND_PASSLEVEL.mKey, 
					    SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.SOUND_PASSLEVEL.mValue));
			
			msSound.put(SOUNDTURE.SOUND_BIGEN.mKey, 
					    SoundFactory.createSoundFromAsset(_engine.getSoundManager(), _context, SOUNDTURE.SOUND_BIGEN.mValue));
			
			// The start sound also loops until pauseSound or realseSound pauses it.
			msSound.get(SOUNDTURE.SOUND_BIGEN.mKey).setLooping(true);
		}
		catch( Exception e)
		{
			Log.e("Resource", e.toString());
		}
	}
	
	public void loadBitMap()
	{
		try
		{
			// The stream is closed only when open and decode both complete, and only IOException
			// is caught here.
			InputStream in = _context.getAssets().open(BITMAP.FACEBOOK.mValue);
			msBitmap.put(
					BITMAP.FACEBOOK.mKey, 
					BitmapFactory.decodeStream( in ) );
			in.close();
		} 
		catch( IOException e )
		{
			Log.e( "Resource", e.toString() );
		}
	}
	
	/**
	 *  加载game中的字体
	 */
	public void loadFont()
	{
		// The base path must be set before the factory calls below, because createFromAsset
		// resolves the font names relative to it.
		BaseFontFactory.setAssetBasePath("fonts/");
		Texture mFontTexture = new Texture(512, 512, TextureOptions.DEFAULT);
		// This font uses the bold system typeface rather than an asset file, at size 20 in red,
		// and is stored under TIME_FONT.
		BaseFont mFont = new BaseFont(
				mFontTexture, 
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 
				20.0f, 
				true, 
				Color.RED,
				CommonConst.RALE_SAMALL_VALUE);
		
		msFont.put(FONT.TIME_FONT.mKey, mFont);
		// Each font needs both registration with the FontManager and upload of its own 512x512
		// texture; skipping either leaves it unusable for text.
		_engine.getFontManager().loadFonts(mFont);
		_engine.getTextureManager().loadTextures(mFontTexture);
/*********************************************************************************************************************************************************************************************************************************/		
		Texture mFontTexturePlay = new Texture(512, 512, TextureOptions.DEFAULT);
		// Loaded from the fonts/ asset folder at size 40 in white and stored under MAINMENU_PLAY.
		BaseFont mFontPlay = BaseFontFactory.createFromAsset(
				mFontTexturePlay, 
				_context, 
				FontConst.START_FONT_PLAY,
				40.0f,
				true,
                Color.WHITE,
				CommonConst.RALE_SAMALL_VALUE);
		
		msFont.put(FONT.MAINMENU_PLAY.mKey, mFontPlay);
		_engine.getFontManager().loadFonts(mFontPlay);
		_engine.getTextureManager().loadTextures(mFontTexturePlay);
/*********************************************************************************************************************************************************************************************************************************/		
		Texture mFontTextureName = new Texture(512, 512, TextureOptions.DEFAULT);
		// Loaded at size 45 in black and stored under MAINMENU_NAME.
		BaseFont mFontName = BaseFontFactory.createFromAsset(
				mFontTextureName, 
				_context, 
				FontConst.GAME_NAME_FONT,
				45.0f,
				true,
                Color.BLACK,
				CommonConst.RALE_SAMALL_VALUE);
		
		msFont.put(FONT.MAINMENU_NAME.mKey, mFontName);
		_engine.getFontManager().loadFonts(mFontName);
		_engine.getTextureManager().loadTextures(mFontTextureName);
	}
	 

	
	/**
	 * playMusic
	 * @param pMusicType
	 */
	public void playMusic(MUSICTURE pMusicType)
	{
		// Starts only when the music exists and is not already playing, so repeated calls neither
		// restart nor stack playback.
		if( msMusic.get(pMusicType.mKey)!=null&&
			(!msMusic.get(pMusicType.mKey).isPlaying()))
		{
			msMusic.get(pMusicType.mKey).setLooping(true);
			msMusic.get(pMusicType.mKey).play();
		}
	}
	
	/**
	 * pauseMusic
	 * @param pMusicType
	 */
	public void pauseMusic(MUSICTURE pMusicType)
	{
		if( msMusic.get(pMusicType.mKey)!=null&&
				(msMusic.get(pMusicType.mKey).isPlaying()))
			{
				// Pausing then seeking to 0 makes this act as a stop: the next playMusic starts
				// from the beginning.
				msMusic.get(pMusicType.mKey).setLooping(false);
				msMusic.get(pMusicType.mKey).pause();
				msMusic.get(pMusicType.mKey).seekTo(0);
			}
	}
	
	public void realseSound()
	{
		// Pauses every sound in the map but keeps all entries, so playSound still works
		// afterwards.
		Iterator<Map.Entry<Integer, Sound>> iter = msSound.entrySet().iterator();
        while (iter.hasNext()) 
        {
    	    Map.Entry<Integer, Sound> entry = iter.next();
    	    entry.getValue().pause();
        }
	}
	
	/**
	 * playSound
	 * @param pSoundType
	 */
	public void playSound(SOUNDTURE pSoundType)
	{
		// Keys that were never loaded or failed to load are ignored instead of throwing.
		if( msSound.get(pSoundType.mKey)!=null )
		{
			msSound.get(pSoundType.mKey).play();
		}
	}
	
	/**
	 * pauseSound
	 * @param pSoundType
	 */
	public void pauseSound(SOUNDTURE pSoundType)
	{

		// Same null check as playSound, so pausing an unloaded sound does nothing.
		if( msSound.get(pSoundType.mKey)!=null )
		{
			msSound.get(pSoundType.mKey).pause();
		}
	}
	
}
