/*
 * Runs one level of a side-scrolling motorbike game on an AndEngine scene backed by a Box2D
 * physics world. The constructor reads the level indices, scales and loads a TMX map, and
 * startGame then builds the physics world, boundary walls, HUD, map objects and ground lines
 * before registering a per-frame update handler. Touch input drives throttle or brake, the
 * accelerometer tilts the rider, and a contact listener tells bodies apart by string user data to
 * detect crashes and wheel-ground contact. Game-over and menu callbacks set isGameOver, isUpdate,
 * mMenuBackToUp and outGameFlg; the handler then pans the camera back to the origin and lets the
 * activity replay, advance or leave.
 */
package com.nordelio.games.scene;

import android.content.res.Resources;
import android.hardware.SensorManager;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.HudMenu;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseAnimatedSprite;
import com.nordelio.games.common.base.BaseFont;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.ContextMenuScene;
import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.common.scene.dialog.DynamicDialog;
import com.nordelio.games.common.scene.dialog.GameOverDialog;
import com.nordelio.games.common.scene.dialog.ImageDialog;
import com.nordelio.games.common.scene.dialog.TextDialog;
import com.nordelio.games.common.store.data.TablePath;
import com.nordelio.games.entity.MotoTutorial;
import com.nordelio.games.entity.ParallaxBackground2d;
import com.nordelio.games.entity.RoleEntity;
import com.nordelio.games.entity.SurfaceEntity;
import com.nordelio.games.motobike.R;
import com.nordelio.games.motorcycle.level.DataInfo;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;
import com.nordelio.games.res.Resource;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLayer;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObject;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObjectGroup;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXObjectProperty;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelShapeModifier;
import org.anddev.andengine.entity.shape.modifier.RotationModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Scene for a single level; a new instance is built for each replay or next level, because
 * replayGameBbyContext disposes the physics world and removes the map layers of this one.
 */
public class GameScene extends F2FScene {

	/** 场景中的菜单状态 */
	private ChildSceneStatus mStatus = ChildSceneStatus.UNDIFINE;
	
	/** 当前游戏的初级菜单 */
	private int level  = 0;
	
	/** 当前游戏的二级菜单 */
	private int subLevel  = 0;
	
	/**  当前游戏的关卡 */
	private int insideIndex = 0;
	
	/** 当前游戏的地图缩放比例 */
	private float mTiledMapScale = 1f;
	
	/** 人物可操作的地图区域限定值 */
	private float mCollideLimitDistance = 0f;
	
	/** 场景中的障碍物层 */
	public int mObsLayerIndex = 2;
	
	/** 场景中的人物层 */
	public int mRoleLayerIndex = 2;
	
	/**
	 * Index of the scene layer that receives the speed-up sprite in setSpeedUpPic; the scene is
	 * built with five layers by super(5, ...), so valid values are 0 to 4.
	 */
	public int mSpeedUpPicIndex = 3;
	
	/** 本轮次游戏可得分数 */
	private int mCountScore = 0;
	
	/** 剧情对话描述对象的集合 */
	private ArrayList<DynamicDialog> mDynamicDialog = new ArrayList<DynamicDialog> ();
	
	/** 地图中地表阶梯的集合 */
	private ArrayList<SurfaceEntity> mSurfaceList = new ArrayList<SurfaceEntity> ();
	
	/** 地图中一，二，三星级所需的分数值 */
	private int[] mStarLevel = new int [Const.STAR_NUM];
	
	/**
	 * Ground segment bodies made by createGround, each tagged with user data "5"; destroyBody
	 * destroys every one of them in mPhysicsWorld and then clears the list.
	 */
	private ArrayList<Body> lineList = new ArrayList<Body>();
	
	/**
	 * Width of the speed-up sprite, taken in setSpeedUpPic after it is created, so that
	 * showSpeedUpPic can place the sprite just left of the rear wheel.
	 */
	public float stoneWidth = 0f ;
	
	/**
	 * Height of the speed-up sprite, used by showSpeedUpPic to centre it vertically on the rear
	 * wheel.
	 */
	public float stoneHeight = 0f ;
	
	/** 当前设置的级别比速度，输出力矩，最大速度，为默认设置 */
	private float acceleration = 1f;
	/**
	 * Default motor force, overwritten by the role object's FORCE property in initializeRole if
	 * parsing gets that far.
	 */
	private float force = 30f;
	/**
	 * Default top speed, passed to RoleEntity and also used by getTimeScore as the divisor that
	 * turns distance into a target time.
	 */
	private float maxSpeed = 20f;
	
	/** 当前的密度 */
	private float pDensity = 2.2f;
	
	/** 当前的弹力值 */
	private float pElasticity = 0.2f;
	
	/** 当前的摩察力值 */
	private float pFrcition = 0.3f;
	
	/** 计时起始值 */
	private long startTime = 0;
	
	/** 上一场景标记： R - RePlay, N - NextLevel, B - BackToUpScene */
	public String outGameFlg = "";
	
	/** 地图背景层 */
	private TMXLayer backgroundLayer;
	/** 障碍物 */
	private TMXLayer backgroundLayer2;
	/** 前景层 */
	private TMXLayer foregroundLayer;
	/** 地图 */
	private TMXLayer tmxLayer;
	
	/** 触碰事件触发的时间, 用于提示 */
	public long touchTime = 0;
	
	/** 定时运行函数 */
	public IUpdateHandler updateHandler = null;
	
	/** True - 第一次进入当前关卡，启动帮助流程，跳过READY动图文字（修改图片和音效） */
	public boolean isFirstPlayGame = true;
	
	/** True - 当前时间信息运行中，不可操作场景 */
	private boolean isChildSceneClick = true;
	
	/** 中间参数，准备退出本关的标记 */
	private boolean mMenuBackToUp = false;
	
	/** TRUE - 场景第一次返回初始显示位置 */
	private boolean isFirstUpdateBack = true;
	
	/** TRUE -  可进行场景的刷新操作 */
	private boolean isUpdate = false;
	
	/** TRUE - 在满分并空片大小情况后，按真实的像素尺寸比例 */
	private boolean isScaleFromRealSize = false;
	
	/** 物理世界的重力 */
	private Vector2 mImpulse = new Vector2(0, 0);
	
	/** 关卡物理设置 */
	FixtureDef groundFixtureDef;
	
	/** 设置摩托车的死亡 */
	private boolean isDead = false;
	
	/**
	 * Time at which separateRider killed the rider; 0 means that has not happened, and roleDieMsg
	 * waits until 2750 ms have passed since this value before showing the fail dialog.
	 */
	long dieTime = 0;
	
	/** 是否可以置摩托车死亡 */
	public boolean enableSeparated = false;
	
	/** 两个轮子是否与地图接地 */
	public boolean frontWheelContact = true;
	/**
	 * Set in beginContact and cleared in endContact for bodies tagged "3"; both wheel flags start
	 * true in startGame so throttle works before the first contact arrives.
	 */
	public boolean behindWheelContact = true;
	
	/** 过关 */
	public boolean isPass = false;
	
	/**
	 * True from a handled ACTION_DOWN until its ACTION_UP; while set, further ACTION_DOWN events,
	 * such as a second finger, are ignored.
	 */
	boolean mGrabbed = false;
	
	/** 当前触下的操作 */
	private boolean isKeyDown = false;
	/**
	 * Throttle (true) or brake (false) chosen at touch down; updateTouchEvents re-applies it every
	 * frame while isKeyDown stays set.
	 */
	private boolean enableSpeedUp = false;
	
	/** 游戏中各事件对象的引用 */
	public Rectangle gameOverRect;
	/**
	 * Invisible 5x5 rectangle at the map origin; the camera chases it when a level ends, and
	 * checkBackToUpScene waits for the camera to reach it.
	 */
	public Rectangle topRectangle;
	/**
	 * Floating "+score" text on the top layer, reused for every score popup by createTextAddScore.
	 */
	private ChangeableText mTimers;
	/**
	 * Body of the right-hand boundary wall; contact between it and any part of the bike ends the
	 * level through showGameoverDialog(true).
	 */
	private Body wallBody ;
	/**
	 * Created in initializeRole when the map holds a role object; the contact listener and most
	 * per-frame checks read it directly once play has started.
	 */
	private RoleEntity motorEntiy;
	
	/** 地图删型对象的引用 */
	private TMXTiledMap mTMXTiledMap;

	/**
	 * Scene background holding one camera-sized sprite, set up in setBackgroundLayer.
	 */
	public ParallaxBackground2d parallaxBackground;
	
	/** 物理世界对象引用 */
	private PhysicsWorld mPhysicsWorld;
	
	/** 辅助控制场景中事件对象 */
	public HudMenu mHudMenu;
	
	/** 用于计算星级分数的计数值 */
	int nCountRatetion = 0;
	
	/** 三级别过关条件时的分数值 */
	String [] scoreLevels = new String[Const.STAR_NUM];

	/** TRUE - 游戏未开始，或者游戏已结束，暂停刷新物理世界 */
	public boolean isGameOver = true;
	
	/**
	 * Physics-world x of the bike body at spawn; updateDistance reports how far the body centre
	 * has moved right of it.
	 */
	public float tagertPX = 0f;
	
	/** True - 加速中 */
	private boolean isSpeedPlaying = false;
	
	/** 重力感应的Y值 */
	private float sensorY;
	
	/**
	 * Tilt reading from the previous accelerometer event outside the dead zone, or 0 after the
	 * device returns inside it.
	 */
	private float lastSensorY = 0f;
	
	/**
	 * Created only on the first stage (insideIndex 0); when non-null, the level starts through the
	 * tutorial steps instead of the ready/go animation.
	 */
	public MotoTutorial mTutorial;
	
	/** 加速时的喷出水花 */
	BaseAnimatedSprite speedUpPic;
	 
	/** 久不触摸的帮助图 */
	BaseAnimatedSprite fingerHelpPic;
	
	/**
	 * True while the idle-finger animation plays, so showHelpFinger does not restart it every
	 * frame.
	 */
	public boolean isShowHelpFinger = false;
	
	/** 最后一次提示行为 */
	public Const.HELP_TYPE lastHelpType = null;
	
	/**
	 * Which dialog or end state the scene is in; onTextDialogOKBtn acts only on GAME_START_DIALOG
	 * and ignores every other value.
	 */
	public enum ChildSceneStatus {
		UNDIFINE,
		GAME_HELP_DIALOG,				// 第一次进入该关卡
		GAME_START_DIALOG,				// 非第一次进入该关卡
		GAME_OVER_FAIL,					// You are not lucky, you are failed! 
		GAME_OVER_OK, 					// Congratulate, you reach the goal!
		GAME_NEXLLEVEL,					// Do you want to play next level ?
		GAME_PASSALLLEVEL,				// So far this is the last stage that is unlocked.
		GAME_PASSALLLEVEL_LITE
	}
	
	/**
	 * Order matters: LoadExtras supplies insideIndex, loadSceneSize sets mTiledMapScale before
	 * loadTmxTiledMap uses it for the map sizes, and loadHelpPreferences decides isFirstPlayGame
	 * before startGame picks the help or start dialog.
	 */
	public GameScene(F2FGameActivity pContext) {
		super(5, pContext);
		LoadExtras();
		
		loadSceneSize();
		loadTmxTiledMap();
		loadHelpPreferences();
		loadScene();
		
		startGame();
	}

	/**
	 * Runs every frame; it acts only after checkContact has set enableSeparated on a crash with
	 * one life left, and records dieTime so roleDieMsg can delay the fail dialog.
	 */
	public void separateRider() {
		if (enableSeparated && !motorEntiy.isDead) {
			mContext.mResource.pauseSound(Resource.SOUNDTURE.TURNAROUD_SOUND);
			playSounds(Resource.SOUNDTURE.DIE_SOUND);
			motorEntiy.roleDie();
			dieTime = System.currentTimeMillis();
		}
	}
	
	/**
	 * Resets the wheel flags, then builds everything in dependency order: the physics world first
	 * (walls, surfaces and the bike need it), then walls using MAP_WIDTH from loadTmxTiledMap, the
	 * HUD, and map entities.
	 */
	public void startGame() {
		
		frontWheelContact = true;
		behindWheelContact = true;
		
		initializePhysicsWorld();
		initPhysicsWall(this);
		 
		initializeHudScene();
		initializeTileMap();
		
		// 用于场景位置控制
		iniTopRectangle();
		
		setSpeedUpPic(0, 0, this);
		iniTutorial();
			
		// Per-frame logic: while playing, it skips the rest of the frame once the level is passed
		// or lost; after the game stops it only drives the camera return when isUpdate is set.
		updateHandler = new IUpdateHandler() {
			
			@Override
			public void reset() {}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				
				if (!isGameOver) {
					if (!checkPass() && !checkGameOver()) {
						roleDieMsg();
						checkDynamicDialog();
						showHelpFinger();
						
						disShowHelpFinger();
						if (motorEntiy != null) {
							showSpeedUpPic();
							disShowSpeedUpPic();
						}
						
						// 按钮是否仍是下的效果 
						updateTouchEvents();
						
						// 人物分离
						separateRider();
						
						// Update Distance data
						updateDistance();
					}
				} else {
					if (isUpdate)
						checkBackToUpScene();
				}
			}
		};
		
		// The handler is registered after the physics world, so each frame the physics step runs
		// before these checks.
		registerUpdateHandler(updateHandler);
		
		// First play of the level opens the image help dialog; otherwise a text hint appears, and
		// in both cases play begins from the dialog callbacks.
		if(isFirstPlayGame) {
			showHelpDialog();
		} else {
			showStartHint();
		}
	}
	
	/**
	 * Registers this scene as its own touch listener and turns on the accelerometer that feeds
	 * handleAccelerometerChangedEvent.
	 */
	@Override
	public void loadScene() {
		
		setOnSceneTouchListener(this); 
		
		enableAccelerometerSensor();
	}

	/**
	 * Builds the tutorial with three texts, in the index order showHelpWord uses: 0 speed up, 1
	 * slow down, 2 control.
	 */
	public void iniTutorial() {
		// 新手提示
		if (insideIndex == 0){
			BaseFont mFontCaption = mContext.commonResource.getBaseFontByKey(CommonResource.FONT.DIALOG_CONTEXT.mKey);
			String [] pHelpWord = new String [3];
			Resources res = mContext.getResources();
			pHelpWord[0] = res.getString(R.string.game_tutorial_speed_up);
			pHelpWord[1] = res.getString(R.string.game_tutorial_slow_down);
			pHelpWord[2] = res.getString(R.string.game_tutorial_control);
			mTutorial = new MotoTutorial(mContext, this, pHelpWord, mFontCaption);
		}
	}
	
	/**
	 * Small invisible shape at (0, 0) that changeChaseShape(true) hands to the camera, so the
	 * camera glides back to the map origin.
	 */
	public void iniTopRectangle() {
		topRectangle = new Rectangle(0, 0, 5, 5);

		topRectangle.setVisible(false);

		getBottomLayer().addEntity(topRectangle);
	}
	
	/**
	 * true makes the camera chase topRectangle (level ending); false makes it follow the rider
	 * sprite again.
	 */
	public void changeChaseShape(boolean pIsStopGame) {
		
		if (pIsStopGame)
			mContext.getEngine().getCamera().setChaseShape(topRectangle);
		else
			mContext.getEngine().getCamera().setChaseShape(motorEntiy.rider);
	}
	
	/**
	 * Takes the global help flag and clears it when set, so later scenes built while the flag
	 * stays false open with the short start hint instead of the help dialog.
	 */
	public void loadHelpPreferences() {
		// True - Start a tutorial
		isFirstPlayGame = CommonConst.GAME_HELP_SHOW;
		
		if (isFirstPlayGame)
			CommonConst.GAME_HELP_SHOW = false;
		
		mContext.setGameInfo();
	}
	
	public boolean isChildSceneClick() {
		return isChildSceneClick;
	}
	
	@Override
	public void setChildSceneClick(boolean isChildSceneClick) {
		this.isChildSceneClick = isChildSceneClick;
	}
	
	@Override
	public void enableHud() {
		
		if (isTimeLimitedPlaying && CommonConst.GAME_MUSIC_ON) {
		}
		
		// Both the menu and its HUD are checked because these callbacks can arrive before or after
		// initializeHudScene or destory.
		if (mHudMenu != null && mHudMenu.mHud != null) {
			mHudMenu.mHud.setVisible(true);
		}
	}
	
	@Override
	public void disableHud() 
	{
		// Every path that hides the HUD also releases sounds through stopSound.
		stopSound();
		
		if (isTimeLimitedPlaying) {
		}
		
		if (mHudMenu != null && mHudMenu.mHud != null) {
			
			mHudMenu.mHud.setVisible(false);
		}
	}
	
	public void stopSound() 
	{
		mContext.mResource.realseSound();
	}
	
	private ContextMenuScene mContextMenuScene;
	
	@Override
	public ContextMenuScene getmContextMenuScene() {
		
		return mContextMenuScene;
	}
	
	@Override
	public void clearContextMenu() {
		
		mContextMenuScene.clearContextMenu(F2FGameActivity.Status.GAME);
	}
	
	/**
	 * The context menu scene is created once and later reloaded with loadScene(false), then shown
	 * modally over the game each time.
	 */
	@Override
	public void showContextMenu() {
		
		disableHud();
		
		if ( mContextMenuScene == null )
		{
			mContextMenuScene = new ContextMenuScene(mContext.getEngine().getCamera(), mContext);
			setChildScene(mContextMenuScene, false, true, true);
		}
		else
		{
			mContextMenuScene.loadScene(false);
			setChildScene(mContextMenuScene, false, true, true);
		}
	}
	
	@Override
	public void backToUpMenu() {
		
		// Stops play and asks the update handler to pan the camera home; the actual switch to the
		// sub-level screen happens later in replayGameBbyContext with outGameFlg "B".
		disableHud();
		
		if (mHudMenu != null)
			mHudMenu.destory();
		
		outGameFlg = "B";
		isChildSceneClick = true;
		isGameOver = true;
		isUpdate = true;
		mMenuBackToUp = true;
	}
	
	public void showStartHint() {
		
		// Shows the text hint used on later visits; setting mStatus to GAME_START_DIALOG is what
		// lets onTextDialogOKBtn start the level.
		disableHud();
		
		BaseFont mFontCaption = mContext.commonResource.getBaseFontByKey(CommonResource.FONT.DIALOG_CONTEXT.mKey);
		
		Resources res = mContext.getResources();
		
		String captionValue = res.getString(R.string.str_caption_start);
		String strTitleRules  = res.getString(R.string.game_title_tips);
		
		String [] text = new String[] {captionValue};
		Font [] textFont = new Font [] {mFontCaption};
		
        TextDialog dialog = new TextDialog(3, mContext.getEngine()
		.getCamera(), strTitleRules, text, mFontCaption, textFont,
		null, null, mContext);
		setChildScene(dialog, false, true, true);
		mStatus = ChildSceneStatus.GAME_START_DIALOG;
	}
	
	@Override
	public void showHelpDialog() {
		
		// First-visit help; its cancel button leads to onImageDialogCancelBtn, which starts the
		// tutorial or the ready/go animation.
		disableHud();
		
		ImageDialog dialog = new ImageDialog(2, mContext.getEngine()
		.getCamera(), null, 1, mContext);
		setChildScene(dialog, false, true, true);
		mStatus = ChildSceneStatus.GAME_HELP_DIALOG;
	}
	
	public void showRedLight() {
		
	}
	

	public void playSounds(Resource.SOUNDTURE pSoundType) {
		// Effects play only when the global music setting is on.
		if (CommonConst.GAME_MUSIC_ON) {
			mContext.mResource.playSound(pSoundType);
		}
	}
	
	/**
	 * Each frame, shows at most once per map trigger a story dialog when the bike centre enters
	 * its zone; dd.setDisplayed(true) is what stops it from firing again on later frames.
	 */
	private void checkDynamicDialog() {
		
		String [] text;
		BaseFont titleFont;
		Font [] textFont;
		TextureRegion dialogBtn1 , dialogBtn2 ;
		DynamicDialog dd;
		String title;
		
		Resources res = mContext.getResources();
		
		for(int i = 0; i < mDynamicDialog.size(); i++) {
			
			dd = mDynamicDialog.get(i);
			
			if ( dd == null || dd.isDisplayed())
				continue;
			
			if (checkCollides(dd.getmX(), dd.getmY(), dd.getmWidth(), dd.getmHeight())) {
				
				dd.setDisplayed(true);
				
				dialogBtn1 = null;
				dialogBtn2 = null;
				
				text = new String[] {getDynamicDialogText(dd.getmType())};
				titleFont = mContext.commonResource.getBaseFontByKey(CommonResource.FONT.DIALOG_CONTEXT.mKey);
				textFont = new Font[] {titleFont};
				
				// Reset so that pressing OK on this story dialog falls into the default branch of
				// onTextDialogOKBtn and does not restart the level.
				mStatus = ChildSceneStatus.UNDIFINE;
				
				title  = res.getString(R.string.game_title_tips);
				
				showTextDialog(title, text, titleFont, textFont, dialogBtn1, dialogBtn2);
			}
		}
		
	}
	
	private void showTextDialog(String pTitle, String [] pText, Font pTitleFont,
			Font [] pTextFont, TextureRegion pDialogBtn1, TextureRegion pDialogBtn2)
	{
		
		disableHud();
		
		TextDialog dialog = new TextDialog(3, mContext.getEngine().getCamera(), pTitle, 
				pText, pTitleFont, pTextFont, pDialogBtn1, pDialogBtn2, mContext);
		setChildScene(dialog, false, true, true);
	}
	
	private String getDynamicDialogText(int pType)
	{
		// Const.getTextId maps the map type to a string resource; a negative id gives an empty
		// dialog text instead of a lookup failure.
		Resources res = mContext.getResources();
		int id = Const.getTextId(pType);
		
		return id < 0 ? "" : res.getString(id);
	}
	/**
	 * Centre-to-centre test on both axes within mCollideLimitDistance; with scale 1.5 the limit is
	 * 48, so a zone centred 40 px right and 10 px below the bike counts as reached.
	 */
	private boolean checkCollides(float pX, float pY, float pWidth, float pHeight) {
		
		// motor position 
		float centerx = motorEntiy.mMotorcycle.getX() + motorEntiy.mMotorcycle.getWidth()/2;
		float centery = motorEntiy.mMotorcycle.getY() + motorEntiy.mMotorcycle.getHeight()/2;
		
		// sprite position
		float sprite_centerx = pX + pWidth/2;
		float sprite_centery = pY + pHeight/2;
		
		return Math.abs(sprite_centerx - centerx) <= mCollideLimitDistance &&
			Math.abs(sprite_centery - centery) <= mCollideLimitDistance;
	}
	
	// Descr : 提示消息，不做继续后续操作 
	@Override
	public void onTextDialogCancelBtn() {
	}
	
	// Descr : 关卡可的操作消息，退出当前关卡 
	@Override
	public void onMenuBtn() {
		
		backToUpMenu();
	}
	
	// Descr : 关卡可的操作消息，重新开始当前关卡
	@Override
	public void onReplayBtn() {
		
		rePlayGame();
	}
	
	// Descr : 关卡结束对话框中的下一关按钮
	@Override
	public void onNextLevelBtn() {
		
		setNextLevel();
	}
	
	// Descr : 关卡可的操作消息，准备开始下一个关卡 
	public void setNextLevel() {
		
		// Marks the level for the next stage: the camera returns home first, then
		// replayGameBbyContext calls startNextLevel, which reads the inside index raised here.
		disableHud();
		stopSound();
		
		isChildSceneClick = true;
		isGameOver = true;
		isUpdate = true;
		
		// To abandon GAMEOVER Interface and transform into original interface
		mMenuBackToUp = true;
		outGameFlg = "N";
		
		mContext.getMGameInfo().setMInsideIndex(insideIndex + 1);
	}
	
	@Override
	public void rePlayGame() {
		// Same stop sequence as setNextLevel but with outGameFlg "R" and the inside index left
		// unchanged, so startNextLevel reloads this stage.
		disableHud();
		
		stopSound();
		
		isUpdate = true;
		isChildSceneClick = true;
		isGameOver = true;
		
		// To abandon GAMEOVER Interface and transform into original interface
		mMenuBackToUp = true;
		outGameFlg = "R";
	}
	
	private void checkBackToUpScene() {
		
		// Runs each frame after the game stops; the first pass points the camera at topRectangle,
		// later passes wait for it to arrive.
		if (mMenuBackToUp) {
			
			if (isFirstUpdateBack) {
				
				changeChaseShape(true);
				isFirstUpdateBack = false;
			}
			
			float cameraMinX = mContext.getEngine().getCamera().getMinX();
			float cameraMinY = mContext.getEngine().getCamera().getMinY();
				
			// The smooth camera moves gradually, so the scene is torn down only when its top-left
			// corner is within 5 units of the origin; isUpdate is cleared so this fires once.
			if (cameraMinX <= 5f && cameraMinY <= 5f) {
				
				mMenuBackToUp = false;
				isUpdate = false;
				replayGameBbyContext();
			}
		}
	}
	
	public void replayGameBbyContext() {
		
		// Releases bodies, the physics world and map layers before handing control to the
		// activity, then routes by outGameFlg: "R" and "N" start a level, "B" returns to the
		// sub-level menu.
		disableHud();
		destroyBody();
		setTouchAreaBindingEnabled(false);
		
		if (outGameFlg.equals("R") ||
				outGameFlg.equals("N")) {
			
			mContext.startNextLevel();
		}
		else if (outGameFlg.equals("B")) {
			mContext.setStatus(F2FGameActivity.Status.SUBLEVEL_OPTION);
			mContext.resetGameScene();
		}
	}
	
	@Override
	public void onImageDialogCancelBtn() {
		
		// Only the first-play path starts anything; with a tutorial, play starts at once and the
		// speed-up hint is shown, otherwise the ready/go animation starts play when it ends.
		isChildSceneClick = true;
		enableHud();
		
		if (isFirstPlayGame) {
			
			isFirstPlayGame = false;
			if (mTutorial != null) {
				setStart();
				showHelpWord(Const.HELP_TYPE.HELP_SPEED);
			} else 
				showStartLogo();
		}
	}
	
	@Override
	public void onTextDialogOKBtn() {
		
		// Other statuses, such as story dialogs, just close back to the running game.
		enableHud();
		
		switch(mStatus) {
		
		case GAME_START_DIALOG:
    		if (mTutorial != null) {
    			setStart();
    			showHelpWord(Const.HELP_TYPE.HELP_SPEED);
    		} else
    			showStartLogo();
    		break;
    	default:
    		break;
		}
		
		isChildSceneClick = true;
	}
	
	public void setStart() {
		// Unpauses the per-frame checks and contact handling, and starts the clocks used by
		// getTimeScore and the idle-finger hint.
		isGameOver = false;
		startTime = System.currentTimeMillis();
		touchTime = System.currentTimeMillis();
		playReadySound(false);
	}

	/**
	 * Load passing parameters.
	 */
	private void LoadExtras() {

		// If the game info cannot be read, the error is logged and the indices stay 0, which loads
		// the first stage.
		try {
			
			level = mContext.getMGameInfo().getMLevelIndex();
			subLevel = mContext.getMGameInfo().getMSubLevelIndex();
			insideIndex = mContext.getMGameInfo().getMInsideIndex();
			
		} catch (Exception e) {

			Debug.e(e);
		}
	}
	
	// Descr : 根据当前分辩率的缩放大小
	private void loadSceneSize() {
		
		// Both branches currently give the same scale; mCollideLimitDistance is derived from it
		// right after.
		if (isScaleFromRealSize) {
			mTiledMapScale = CommonConst.RALE_SAMALL_VALUE;
		} else {
			if (CommonConst.CAMERA_WIDTH > CommonConst.CAMERA_MAX_WIDTH
					&& CommonConst.CAMERA_HEIGHT > CommonConst.CAMERA_MAX_HEIGHT) {
				
				mTiledMapScale = CommonConst.RALE_SAMALL_VALUE;
			} else {
				mTiledMapScale = CommonConst.RALE_SAMALL_VALUE;
			}
		}
		
		mCollideLimitDistance = 32f * mTiledMapScale;
	}
	
	// Descr : 加载地图
	private void loadTmxTiledMap() {
		
		// Loads the map and publishes its grid and pixel sizes in CommonConst, which
		// initPhysicsWall, checkGameOver and the camera bounds read later.
		mContext.mResource.loadTmxTiledMap();
		
		mTMXTiledMap = mContext.mResource.getTmxTiledMapByKey(Resource.TILEDMAP.TILEDMAP.mKey);
		
		// Layer 2 supplies the map size; layers 0 and 1 are added as background and layer 3 as
		// foreground, so the map needs at least four layers.
		tmxLayer = mTMXTiledMap.getTMXLayers().get(2);
		
		CommonConst.MAP_ARRAY_Y = mTMXTiledMap.getTileRows();
		
		CommonConst.MAP_ARRAY_X = mTMXTiledMap.getTileColumns();
		
		/** 地图瓦片大 */
		CommonConst.MAP_TILE_WIDTH = mTMXTiledMap.getTileWidth() * mTiledMapScale;
		CommonConst.MAP_TILE_HEIGHT = mTMXTiledMap.getTileHeight() * mTiledMapScale;
		
		/** 地图大小 */
		CommonConst.MAP_WIDTH = tmxLayer.getWidth() * mTiledMapScale;
		
		CommonConst.MAP_HEIGHT = tmxLayer.getHeight() * mTiledMapScale;
	}
	
	// Descr : 地图加载
	private void initializeTileMap() {
		
		// Background layers are added before the map entities and the foreground after them, which
		// gives the draw order back, objects, front.
		setBackgroundLayer();
		
		initializeGameEntity();
		
		setForegroundLayer();
	}
	
	private void setBackgroundLayer() {
		
		// TMX layers are scaled around their top-left corner so map pixel coordinates times
		// mTiledMapScale match the scaled object positions.
		backgroundLayer = mTMXTiledMap.getTMXLayers().get(0);
		backgroundLayer.setScale(mTiledMapScale);
		backgroundLayer.setScaleCenter(0, 0);
		getBottomLayer().addEntity(backgroundLayer);
		
		backgroundLayer2 = mTMXTiledMap.getTMXLayers().get(1);
		if (backgroundLayer2 != null) {
			backgroundLayer2.setScale(mTiledMapScale);
			backgroundLayer2.setScaleCenter(0, 0);
			 getBottomLayer().addEntity(backgroundLayer2);
		}
		
		// A single camera-sized sprite with parallax value 0, so the backdrop stays fixed while
		// the camera scrolls.
		parallaxBackground = new ParallaxBackground2d(0, 0, 0);
		
		TextureRegion textureRegion = mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_BACKGROUND.mKey);

		parallaxBackground.addParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(
				0 * Const.RALE_SAMALL_VALUE,
				0,
				new Sprite(0, 0, CommonConst.CAMERA_WIDTH, CommonConst.CAMERA_HEIGHT, textureRegion), true, false, true));

		parallaxBackground.setParallaxValue(0, 0);

		setBackground(parallaxBackground);
	}
	
	private void setForegroundLayer() {
		
		//前景
		foregroundLayer = mTMXTiledMap.getTMXLayers().get(3);
		foregroundLayer.setScale(mTiledMapScale);
		foregroundLayer.setScaleCenter(0, 0);
		getTopLayer().addEntity(foregroundLayer);
	}
	
	// Descr : 加载地图中的元素
	private void initializeGameEntity() {

		TMXObjectGroup tmxObjGroup;
		TMXObject tmxObj;
		String objName;
		String objType;

		// Dispatches every object in every object group by name; objects with other names are
		// skipped.
		for (int i = 0; i < mTMXTiledMap.getTMXObjectGroups().size(); i++) {

			tmxObjGroup = mTMXTiledMap.getTMXObjectGroups().get(i);

			for (int j = 0; j < tmxObjGroup.getTMXObjects().size(); j++) {

				tmxObj = tmxObjGroup.getTMXObjects().get(j);

				objName = tmxObj.getName();

				objType = tmxObj.getType();

				if (objName.equals(Const.NAME.ROLE))
				{
					initializeRole(tmxObj, mRoleLayerIndex);
				}
				else if (objName.equals(Const.NAME.SURFACE))
				{
					initializeSurface(tmxObj);
				}
				else if (objName.equals(Const.NAME.GAMEINFO)) {
					initializeGameInfo(tmxObj);
				} 
				else 
				if (objName.equals(Const.NAME.DYNAMIC_DIALOG))
				{
					// A dynamic dialog object needs a numeric type; if parsing fails the object is
					// silently dropped and no dialog fires there.
					try {
						
						objType = tmxObj.getType();
						int dType = Integer.parseInt(objType);
						float dX = tmxObj.getX() * mTiledMapScale;
						float dY = tmxObj.getY() * mTiledMapScale;
						float dWidth = tmxObj.getWidth() * mTiledMapScale;
						float dHeight = tmxObj.getHeight() * mTiledMapScale;
						
						mDynamicDialog.add(new DynamicDialog(dType, dX, dY, dWidth, dHeight));
						
					} catch (Exception e) {

					}
				}
			}
		}

		// 计算各星级所需的分数
		if (scoreLevels != null && scoreLevels.length == Const.STAR_NUM) {
			
			// Recomputed here after all objects are read, overwriting the values from
			// initializeGameInfo: each entry is a percentage times nCountRatetion times
			// Const.SCORE_VALUE over 100, so with 50, 20 and 10 the threshold is 100.
			for (int k =0 ; k < Const.STAR_NUM ; k++) {
				mStarLevel[k] = (int) (Integer.parseInt(scoreLevels[k]) * nCountRatetion * Const.SCORE_VALUE / 100f);
			}
		}
		
		// 地图add body
		int nCount = mSurfaceList.size();
		
		SurfaceEntity surfaceEntity;
		
		// Surface bodies are built only now so they take the elasticity and friction parsed from
		// the role object, whatever the order of objects in the map.
		for(int i = 0; i < nCount; i++) {
			surfaceEntity = mSurfaceList.get(i);
			
			surfaceEntity.createSurface(pElasticity, pFrcition);
		}
		
		// Ground lines come last and also use the role's friction and elasticity.
		createGround(this);
	}
	
	// Descr : 物理行为初始化
	private void initializePhysicsWorld() {
		// 60 fixed physics steps per second with 60 velocity and 60 position iterations and
		// sleeping disabled; gravity points down the screen's positive y axis.
		int stepSecond = 60;
		mPhysicsWorld = new FixedStepPhysicsWorld(stepSecond, mImpulse.set(0, SensorManager.GRAVITY_EARTH),
				false, stepSecond, stepSecond);
		
		registerUpdateHandler(mPhysicsWorld);
		
		// Contacts are ignored while isGameOver is true, so nothing happens before setStart or
		// after the level ends.
		mPhysicsWorld.setContactListener(new ContactListener() {

			@Override
			public void beginContact(Contact contact) {
				if (!isGameOver) {
					checkContact(contact);
					checkLoadSurface(contact);
				}
			}

			@Override
			public void endContact(Contact contact) {
				if (!isGameOver) {
					checkUnLoadSurface(contact);
				}
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {}
		});
	}
	
	public void roleDieMsg() {
		
		// isDead makes the fail dialog appear only once; dieTime stays 0 until separateRider runs.
		if (!isDead && motorEntiy != null) {
			
			if (motorEntiy.isDead && dieTime != 0) {
				if ((System.currentTimeMillis() - dieTime) > 2750) { 
					
					isDead = true;
					showGameoverDialog(false);
				}
			}
		}
	}
	
	/**
	 * Any contact collision point.
	 */
	public void checkContact(Contact contact) {
		
		// Crash rules: a ground line or a body tagged "4" touching a body tagged "0" costs a life;
		// with one life left it only sets enableSeparated for separateRider on the next frame.
		if (contact != null && 
			contact.getFixtureA() != null && contact.getFixtureB() != null &&
			contact.getFixtureA().getBody() != null && contact.getFixtureB().getBody() != null)
		{
			Body body1 = contact.getFixtureA().getBody();
			Body body2 = contact.getFixtureB().getBody();
			
			// Die.
			if (!isPass && !motorEntiy.isDead) {
				
				// The ground-line check and the "4" check are separate, so a contact that matches
				// the first can mark the bike dead and skip the second.
				if (checkSurfaceBody(body1, body2, "0")) {
					
					// Die here.
					if (motorEntiy.lifeNum <= 1) {
						enableSeparated = true;
						return;
					} else {
						
						motorEntiy.lifeNum --;
					
						motorEntiy.isDead = true;
						motorEntiy.setRoleLifeUp();
					}
				} 
			}
			
			// Die.
			if (!isPass && !motorEntiy.isDead) {
				
				if (checkBoxBody(body1, body2, "0")) {
					
					// Die here.
					if (motorEntiy.lifeNum <= 1) {
						enableSeparated = true;
						return;
					} else {
						
						motorEntiy.lifeNum --;
					
						motorEntiy.isDead = true;
						motorEntiy.setRoleLifeUp();
					}
				}
			} else 
			if (motorEntiy.isDead && checkBoxBody(body1, body2, "0"))
			{
			}
			
			// Once the bike is dead, touching the right wall no longer ends the level as passed.
			if (motorEntiy.isDead) {
				return;
			}
			
			// if over the field.
			if (checkBodyCollide(body1, body2, wallBody, motorEntiy.roleBody) 
					|| checkBodyCollide(body1, body2, wallBody, motorEntiy.mMotoBody)
					|| checkBodyCollide(body1, body2, wallBody, motorEntiy.mWheelBody1)
					|| checkBodyCollide(body1, body2, wallBody, motorEntiy.mWheelBody2)) {

				// Any of the rider, bike body or either wheel reaching the right wall ends the
				// level as a pass.
				showGameoverDialog(true);
			}
		}
	}
	
	/**
	 * Check whether the two bodies are the given pair of bodies.
	 */
	private boolean checkBodyCollide(Body body1, Body body2, Body targetBody1, Body targetBody2) {
		
		// Order-free pair test: true when the two contact bodies are the target pair in either
		// fixture order.
		return body1.equals(targetBody1) && body2.equals(targetBody2)
				|| body2.equals(targetBody1) && body1.equals(targetBody2);
	}
	
	public void checkLoadSurface(Contact contact) {
		
		// Wheel grounding: a body tagged "2" or "3" touching a ground line or a body tagged "4"
		// sets the front or rear flag used to allow throttle and the speed-up effect.
		if (contact != null && 
			contact.getFixtureA() != null && contact.getFixtureB() != null &&
			contact.getFixtureA().getBody() != null && contact.getFixtureB().getBody() != null)
		{
			Body body1 = contact.getFixtureA().getBody();
			Body body2 = contact.getFixtureB().getBody();
			
			if (motorEntiy != null) {
				
				if (checkSurfaceBody(body1, body2, "2") || checkBoxBody(body1, body2, "2")) {
					frontWheelContact = true;
				} 
			}
	
			if (motorEntiy != null) {
				
				if (checkSurfaceBody(body1, body2, "3") || checkBoxBody(body1, body2, "3")) {
					behindWheelContact = true;
				}
			}
		}
	}
	
	public void checkUnLoadSurface(Contact contact) {
		
		// Mirror of checkLoadSurface on endContact: the same pairs clear the flags when they
		// separate.
		if (contact != null && 
			contact.getFixtureA() != null && contact.getFixtureB() != null &&
			contact.getFixtureA().getBody() != null && contact.getFixtureB().getBody() != null)
		{
			Body body1 = contact.getFixtureA().getBody();
			Body body2 = contact.getFixtureB().getBody();
			
			if (motorEntiy != null) {
				
				if (checkSurfaceBody(body1, body2, "2") || checkBoxBody(body1, body2, "2")) {
					frontWheelContact = false;
				} 
			}
			
			if (motorEntiy != null) {
				
				if (checkSurfaceBody(body1, body2, "3") || checkBoxBody(body1, body2, "3")) {
					behindWheelContact = false;
				}
			}
		}
	}
	
	public void setScoreByRotation(int pScore) {
		// Only positive scores count; the sound, HUD total and popup all come from the same value.
		if (pScore > 0) {
			playSounds(Resource.SOUNDTURE.TURNAROUD_SOUND);
			
			mScore = mScore + pScore;
			
			if (mHudMenu != null)
				mHudMenu.setScore(mScore);
			
			createTextAddScore("+" + String.valueOf(pScore), motorEntiy.mMotorcycle.getX() +
					motorEntiy.mMotorcycle.getWidth()/2, motorEntiy.mMotorcycle.getY() + 
					motorEntiy.mMotorcycle.getHeight()/2);
		}
	}
	
	// 加分，动画显示
	private void createTextAddScore(String pPoint, float pX, float pY) {

		// The popup starts at the camera centre in scene coordinates and flies to just under the
		// HUD score text, which is placed relative to the camera.
		float cameraMinX = mContext.getEngine().getCamera().getMinX();
		float cameraMinY = mContext.getEngine().getCamera().getMinY();
		
		// 获取相机大小
		float cameraWidth = mContext.getEngine().getCamera().getWidth();
		float cameraHeight = mContext.getEngine().getCamera().getHeight();
		
		// 获取中心点位置
		float centerX = cameraMinX + cameraWidth / 2;
		float centerY = cameraMinY + cameraHeight / 2;
			
		mTimers.setText(pPoint);
		mTimers.setVisible(true);
		mTimers.setPosition(centerX, centerY);
		// Earlier modifiers are cleared so a new score restarts the popup instead of stacking
		// animations.
		mTimers.clearShapeModifiers();
			
		// HUD positions are screen-relative, so adding the camera minimum turns them into scene
		// coordinates.
		float toPX = mContext.getEngine().getCamera().getMinX() + mHudMenu.scoreText.getX();
		float toPY = mContext.getEngine().getCamera().getMinY() + mHudMenu.scoreText.getY() +
				mHudMenu.scoreText.getHeight() + 2 * CommonConst.RALE_SAMALL_VALUE;
		
		mTimers.addShapeModifier(new ParallelShapeModifier(new IShapeModifier.IShapeModifierListener() {
			@Override
			public void onModifierFinished(IModifier<IShape> pModifier,IShape pItem) {
				
				mTimers.setVisible(false);
			}
		},
		 
		new MoveModifier(0.8f, centerX, toPX, centerY, toPY),
		new AlphaModifier(0.8f, 1, 0.05f),
		new ScaleModifier(0.8f, 0.5f, 0.8f)));
	}
	
	/**
	 * @return true - pass
	 */
	public boolean checkPass() {
		
		boolean passed = false;
		
		// Passing is tested once per level: the first frame in which the bike sprite's right edge
		// reaches the finish rectangle's left edge sets isPass, which also stops later contacts
		// from costing lives.
		if (!isGameOver && !isPass && motorEntiy != null && 
				motorEntiy.mMotorcycle != null && gameOverRect != null) {
			
			if ((motorEntiy.mMotorcycle.getX() + motorEntiy.mMotorcycle.getWidth()) >= gameOverRect.getX()) {
				
				isPass = true;
				
				playSounds(Resource.SOUNDTURE.SOUND_PASSLEVEL);
				passed = true;
			}
		}
		
		return passed;
	}
	
	/**
	 * @return true - game over
	 */
	public boolean checkGameOver() {
		
		boolean retValue = false;
		
		// Falling off the map: when the bike sprite's bottom edge reaches MAP_HEIGHT, the fail
		// dialog opens.
		if (!isGameOver && motorEntiy != null &&
				motorEntiy.mMotorcycle != null) {
			// If Moto Bycacl go down float over the bound.
			if ((motorEntiy.mMotorcycle.getY() + motorEntiy.mMotorcycle.getHeight()) >=CommonConst.MAP_HEIGHT) {
				
				showGameoverDialog(false);
				retValue = true;
			}
		}
		
		return retValue;
	}
	
	/**
	 * Uses the user data property of the body to identify this body
	 */
	private boolean checkSurfaceBody(Body body1, Body body2, String pBodyType) {
		
		// Bodies without user data never match; otherwise the pair must be one ground line (tag
		// "5") and one body tagged pBodyType, in either order.
		if ( (body1.getUserData() == null ) || (body2.getUserData() == null )) return false;
		
		return (((String) body1.getUserData()).equals("5") 
				&& ((String) body2.getUserData()).equals(pBodyType)) 
				|| (((String) body1.getUserData()).equals(pBodyType) 
				&& ((String) body2.getUserData()).equals("5"));
	}

	/**
	 * Uses the user data property of the body to identify this body
	 */
	private boolean checkBoxBody(Body body1, Body body2, String pBodyType) {

		// Same pair test as checkSurfaceBody, but against bodies tagged "4".
		if ((body1.getUserData() == null) || (body2.getUserData() == null))
			return false;

		return (((String) body1.getUserData()).equals("4") && ((String) body2
				.getUserData()).equals(pBodyType))
				|| (((String) body1.getUserData()).equals(pBodyType) && ((String) body2
						.getUserData()).equals("4"));
	}
	
	/**
	 * Setup the camera bound in the scene
	 */
	private void initPhysicsWall(Scene pScene) {

		// Two static 2-unit-wide walls span the map height: the left at x = -5, the right at
		// MAP_WIDTH + 5; with MAP_WIDTH 3000 the right wall sits at 3005.
		float mapWidth = CommonConst.MAP_WIDTH + 10;
		float mapHeight = CommonConst.MAP_HEIGHT;

		Shape wallLeft, wallRight = null;

		FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(5.0f, 0.0f, 0.0f);
		
		// left constrain
		wallLeft = new Rectangle(-5, 0, 2, mapHeight);
		
		// right constrain
		wallRight = new Rectangle(mapWidth - 5, 0, 2, mapHeight);
		
		PhysicsFactory.createBoxBody(mPhysicsWorld, wallLeft, BodyDef.BodyType.StaticBody, wallFixtureDef);
		wallLeft.setAlpha(0);
		
		// Only the right wall's body is kept, because checkContact compares against it to end the
		// level.
		wallBody = PhysicsFactory.createBoxBody(mPhysicsWorld, wallRight, BodyDef.BodyType.StaticBody, wallFixtureDef);	
		wallRight.setAlpha(0);
	}
	
	// Descr : 初始化计时等
	private void initializeHudScene() {

		// Builds the HUD; lives are turned off, and the time label is reused as the distance
		// readout starting at "0m".
		BaseFont fontHud = mContext.mResource.getBaseFontByKey(Resource.FONT.TIME_FONT.mKey); 
		
		mHudMenu = new HudMenu(mContext, fontHud, this, 0, 0);
		 
		mHudMenu.mEnableLife = false;
		
		mHudMenu.createHud();
		
		mHudMenu.remainTimeText.setText(String.valueOf(0) + "m", true);
		mHudMenu.mLevelLabel.setPosition(mHudMenu.mLevelLabel.getX(), mHudMenu.mLevelLabel.getY() + 
				3 * CommonConst.RALE_SAMALL_VALUE);
		
		// add information
		mTimers = new ChangeableText(0, 0, mContext.mResource.getBaseFontByKey(Resource.FONT.MAINMENU_PLAY.mKey), 
				"00000");
		mTimers.setVisible(false);
		
		getTopLayer().addEntity(mTimers);
		
		// 久不触摸时的帮助手势图
		fingerHelpPic = new BaseAnimatedSprite(CommonConst.CAMERA_WIDTH*2.7f/4,
			CommonConst.CAMERA_HEIGHT/2f, 1.25f*CommonConst.RALE_SAMALL_VALUE,
			mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_FINGER.mKey), false);
		fingerHelpPic.setVisible(false);
		mHudMenu.mHud.getTopLayer().addEntity(fingerHelpPic);
	}
	
	// Descr : 处理地图触摸事件
	@Override
	public void handleTouchEvent(ArrayList<TouchEvent> touchEvents) {
		
		// Input is dropped once the game stops, and only the first ACTION_DOWN is handled until
		// ACTION_UP clears mGrabbed.
		for(int i = 0; i< touchEvents.size() && !isGameOver; i++) {
			
			if (touchEvents.get(i).getAction() == TouchEvent.ACTION_DOWN) {
				if (!mGrabbed) {
					mGrabbed = true;
					
					// Tapping right of the rider sprite's x means throttle, left means brake.
					boolean isSpeedUp = touchEvents.get(i).getX() > motorEntiy.rider.getX();
					
					// 设置最后的操作值
					isKeyDown = true;
					enableSpeedUp = isSpeedUp;
					
					if (isSpeedUp && !motorEntiy.isDead && 
							(behindWheelContact || frontWheelContact) ) {
						
						playSpeedUpSound(true, true);
						// Tutorial steps move forward only in order: speed up, then slow down,
						// then control.
						if (lastHelpType == Const.HELP_TYPE.HELP_SPEED) {
							showHelpWord(Const.HELP_TYPE.HELP_SLOWDOWN);
						}
					} else if (!isSpeedUp && !motorEntiy.isDead) {
						// displays a word to introduce how to control the moto.  
						if (lastHelpType == Const.HELP_TYPE.HELP_SLOWDOWN) {
							showHelpWord(Const.HELP_TYPE.HELP_CONROL);
						}
						// 加号音的停止
						playSpeedUpSound(false, false);
						mContext.mResource.pauseSound(Resource.SOUNDTURE.SPEEDED_END_SOUND);
						// The brake sound plays only when the rear motor joint is turning faster
						// than 1 in either direction.
						if( motorEntiy.mMotor1.getJointSpeed() > 1 || (motorEntiy.mMotor1.getJointSpeed() < -1
								&& (behindWheelContact || frontWheelContact)) ) {
							// 刹车音效
							playSounds(Resource.SOUNDTURE.BRAKEUP_SOUND);
						}
					}
				}
				
			} else if (touchEvents.get(i).getAction() == TouchEvent.ACTION_UP) {
				// Releasing stops throttle or brake and restarts the idle timer that
				// showHelpFinger measures from.
				if (mGrabbed) {
					
					isKeyDown = false;
					
					touchTime = System.currentTimeMillis();
					
					enableSpeedUp = false;
					
					mGrabbed = false;
					
					if( motorEntiy != null) {
						motorEntiy.setSpeededDown();
					}
					
					// End with some sound effect for speeding up
					playSpeedUpSound(false, true);
				}
			}
		}
	}
	
	// Descr : 时时监控地图触摸事件，保证每帧地图的输入力一致
	public void updateTouchEvents() {
		
		// Re-applied every frame while a finger is down, so the bike keeps receiving the same
		// input even though touch events arrive only on changes.
		if (isKeyDown && motorEntiy != null) {
			
			motorEntiy.setSpeededUp(enableSpeedUp);
			
			if (enableSpeedUp && !motorEntiy.isDead &&
					(behindWheelContact || frontWheelContact)) {
				
				playSpeedUpSound(true, true);
			}
			if (!enableSpeedUp && !motorEntiy.isDead) {
				// 加号音的停止
				playSpeedUpSound(false, false);
				mContext.mResource.pauseSound(Resource.SOUNDTURE.SPEEDED_END_SOUND);
				
				// Frame-by-frame brake sound uses a threshold of 1.5 on the joint speed, looser
				// than the 1 used at touch down.
				if( motorEntiy.mMotor1.getJointSpeed() > 1.5 || motorEntiy.mMotor1.getJointSpeed() < -1.5 ) {
					// 刹车音效
					playSounds(Resource.SOUNDTURE.BRAKEUP_SOUND);
				}
			} 
		}
	}
	
	/**
	 * Initialize the position of the moto bycacl during a level. 
	 * 
	 * @param pTmxObj
	 * @param pLayerIndex
	 */
	public void initializeRole(TMXObject pTmxObj, int pLayerIndex) {
		
		// 设置一个hashMap的理由是统一解析Moto的配置属性，需要统一给出默认值
		HashMap<String, String> properties = new HashMap<String, String>();
		
		TMXObjectProperty tmxObjPro;
		
		// Properties are copied into a map so a missing key comes back as null and makes parsing
		// fail the same way as a bad value.
		for (int k = 0; k < pTmxObj.getTMXObjectProperties().size(); k++) {

			tmxObjPro = pTmxObj.getTMXObjectProperties().get(k);
			properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
		}
		
		float PX = pTmxObj.getX() * mTiledMapScale;
		float PY = pTmxObj.getY() * mTiledMapScale;
		
		// Parsing stops at the first missing or bad property: values already parsed are kept, and
		// the rest keep their previous values.
		try {
			acceleration = Float.parseFloat(properties.get(Const.NAME.ACCELERATION));
			
			force = Float.parseFloat(properties.get(Const.NAME.FORCE));
			
			maxSpeed = Float.parseFloat(properties.get(Const.NAME.MAXSPEED));
			
			pDensity = Float.parseFloat(properties.get(Const.NAME.DENSITY));
			
			pElasticity = Float.parseFloat(properties.get(Const.NAME.ELASTICITY));
			
			pFrcition = Float.parseFloat(properties.get(Const.NAME.FRICTION));
			
		} catch (Exception e) {
			Log.e("initializeRole_Error", e.toString());
		} 
		

		motorEntiy = new RoleEntity(mPhysicsWorld, PX, PY, this, pLayerIndex, mTiledMapScale, maxSpeed,
				acceleration, force, pDensity, pElasticity, pFrcition);
		
		motorEntiy.createMotor(
				mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_MOTORCYCLE.mKey), 
				mContext.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_WHEEL.mKey), 
				mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_RIEDER.mKey));
		motorEntiy.setExplosion(
				mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_EXPLOSION.mKey));
		
		((SmoothCamera) mContext.getEngine().getCamera())
				.setBounds(0, CommonConst.MAP_WIDTH, 0, CommonConst.MAP_HEIGHT);

		((SmoothCamera) mContext.getEngine().getCamera())
				.setMaxVelocityX(CommonConst.MAP_WIDTH);

		((SmoothCamera) mContext.getEngine().getCamera())
				.setMaxVelocityY(CommonConst.MAP_HEIGHT);

		((SmoothCamera) mContext.getEngine().getCamera()).setBoundsEnabled(true);
		
		mContext.getEngine().getCamera().setChaseShape(motorEntiy.rider);
		
		// Records the spawn x that updateDistance measures from.
		tagertPX = motorEntiy.mMotoBody.getWorldCenter().x;
	}
	
	public void initializeSurface(TMXObject pTmxObj) {
		
		// 设置一个hashMap的理由是统一解析Moto的配置属性
		HashMap<String, String> properties = new HashMap<String, String>();
		
		TMXObjectProperty tmxObjPro;
		
		// Copies every map property into a map keyed by name, so optional ones such as ISLEFTANGLE
		// can be looked up by key.
		for (int k = 0; k < pTmxObj.getTMXObjectProperties().size(); k++) {

			tmxObjPro = pTmxObj.getTMXObjectProperties().get(k);
			properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
		}
		
		/** 障碍物为三角时,是否朝向左边 */
		boolean isLeftAngle = false;
		// Type "A" marks a triangle; its ISLEFTANGLE property equal to "Y" makes it left-facing,
		// and a missing property leaves it right-facing after logging.
		boolean isTriangle = pTmxObj.getType().equals("A");
		
		String objType = pTmxObj.getType();
		
		float PX = pTmxObj.getX() * mTiledMapScale;
		float PY = pTmxObj.getY() * mTiledMapScale;
		float Width = pTmxObj.getWidth() * mTiledMapScale;
		float Height = pTmxObj.getHeight() * mTiledMapScale;
		
		float density = 0f;
		float friction = 0.3f;
		float elasticity = 0.15f;
		boolean enableMove = false;
		
		// Avoid .tmx dirty data parsing
		if (isTriangle) {
			try {
				isLeftAngle = properties.get(Const.NAME.ISLEFTANGLE)
						.equals("Y");
			} catch (Exception e) {
				Log.e("f2f_GameScene_initializeSurface_error", e.toString());
			}
		}
		
		// 剧情判断, Pass level event and Surface
		if (objType.equals(Const.NAME.PASS) ){
			
			// A PASS object becomes an invisible rectangle with no physics body; checkPass
			// compares the bike to it.
			gameOverRect = new Rectangle(PX, PY, Width, Height);
			gameOverRect.setVisible(false);
			getTopLayer().addEntity(gameOverRect);
			
		} else {
			
			// Each left-facing triangle adds Const.RatetionValue to nCountRatetion, which scales
			// the star thresholds in initializeGameEntity.
			if (isTriangle && isLeftAngle)
				nCountRatetion = nCountRatetion + Const.RatetionValue;
			
			// The surface is only described here; its body is created later by createSurface in
			// initializeGameEntity.
			SurfaceEntity surfaceEntity = new SurfaceEntity(mPhysicsWorld,
					PX, PY, Width, Height, density, elasticity, friction, this,
					isTriangle, isLeftAngle, enableMove);
			mSurfaceList.add(surfaceEntity);
		}

	}
	
	// 设置过关的条件
	public void initializeGameInfo(TMXObject pTmxObj) {
		
		HashMap<String, String> properties = new HashMap<String, String>();
		
		TMXObjectProperty tmxObjPro;
		
		for (int k = 0; k < pTmxObj.getTMXObjectProperties().size(); k++) {

			tmxObjPro = pTmxObj.getTMXObjectProperties().get(k);
			
			properties.put(tmxObjPro.getName(), tmxObjPro.getValue());
		}
		
		// 得到各级别过关的分数值
		mStarLevel = new int[Const.STAR_NUM];
		// The star levels come from a single property split by TablePath.SEPARATOR_ITEM_0; they
		// are kept only when exactly Const.STAR_NUM parts result, and are recomputed after all
		// objects are read.
		String levelStar = properties.get(Const.NAME.PROPERTY_STAR_LEVEL);
		scoreLevels = levelStar.split(TablePath.SEPARATOR_ITEM_0);
		
		if (scoreLevels != null && scoreLevels.length == Const.STAR_NUM) {
			
			for (int k =0 ; k < Const.STAR_NUM ; k++) {
				mStarLevel[k] = (int) (Integer.parseInt(scoreLevels[k]) / 100f * mCountScore);
			}
		}
	}
	
	// 显示游戏结束对话框，过关时保存本次分数
	public void showGameoverDialog(boolean pIsPass) {
		
		// The isGameOver guard makes this run once per level even if the wall contact, the fall
		// check and the death timer all fire.
		disableHud();
		
		if (!isGameOver) {

			if (pIsPass) {
				
				// A pass adds the time bonus from getTimeScore before the score is saved.
				setScoreByRotation(getTimeScore());
			}
			
			/** 游戏已经结束 */
			isGameOver = true;
				
			changeChaseShape(true);
				
			mContext.getMGameInfo().getMaxLevelScoreByIndex(level, subLevel, insideIndex);
			
			// 保存好信息
			saveGameInfo(mScore, pIsPass);
			
			// The best score is read after saveGameInfo so the dialog and its star rating reflect
			// what was just stored.
			int maxScore = mContext.getMGameInfo().getMaxLevelScoreByIndex(level, subLevel, insideIndex);
			
			mStatus = ChildSceneStatus.GAME_NEXLLEVEL;
			
			boolean isThreeBtn = true;
			
			// The next-level button is offered only on a pass that is not the last stage of this
			// mode.
			if (insideIndex == (PortConst.LevelInfo[Const.GAME_MODEID][0] - 1) || !pIsPass) {// the last stage
				isThreeBtn = false;
			} 
				
			GameOverDialog dialog = new GameOverDialog(
						mContext.getEngine().getCamera(),
						mContext, isThreeBtn, pIsPass,
						String.valueOf(level + 1) + "-" 
						                        + String.valueOf(insideIndex + 1), maxScore, mScore, 
						                        false,
						                        mContext.getMGameInfo().getStarClassification(mStarLevel, mScore),
						                        mContext.getMGameInfo().getStarClassification(mStarLevel,  maxScore), false);

			setChildScene(dialog, false, true, true);
		}
	}
	
	// 过关时保存分数、星级，并解锁下一关
	private void saveGameInfo(int pScoreValue, boolean pIsPass) {
		
		// Only a pass stores the score and stars and unlocks insideIndex + 1; a failure changes
		// nothing.
		if (pIsPass) {
			
			/** Update the local value of GameInfo */
			mContext.getMGameInfo().updateScoreByIndex(level, subLevel, insideIndex, pScoreValue);
			
			int star = mContext.getMGameInfo().getStarClassification(mStarLevel, pScoreValue);
			
			mContext.getMGameInfo().updateStarByIndex(level, subLevel, insideIndex, star);
			
			mContext.getMGameInfo().updateEnableByIndex(level, subLevel, insideIndex + 1, true);
			
			mContext.getMGameInfo().saveGameInfo(mContext);
		}
	}
	
	// 更新行驶距离
	private void updateDistance() {
		
		// Distance is the whole number of physics units the body centre has moved right of the
		// spawn; backwards travel and unchanged values leave the HUD alone.
		float pX = motorEntiy.mMotoBody.getWorldCenter().x;
		
		int distance = (int) (pX - tagertPX);
		
		if (!motorEntiy.isDead && distance >=0 && distance != mMeter) {
	
			mHudMenu.remainTimeText.setText(String.valueOf(distance) + "m", true);
			mMeter = distance;
		}
	}
	
	// Descr : Release all of spirits on the field.
	private void destroyBody() 
	{
		// Frees everything tied to mPhysicsWorld, then disposes the world itself, so no body from
		// this scene may be used afterwards.
		if (motorEntiy != null)
			motorEntiy.destoryBody(mPhysicsWorld);
		
		int nCount = mSurfaceList.size();
		
		for (int i = 0; i < nCount; i++) {
			mSurfaceList.get(i).destoryBody(mPhysicsWorld);
		}
		
		mSurfaceList.clear();
		
		nCount = lineList.size();
		
		for (int i = 0; i < nCount; i++) {
			mPhysicsWorld.destroyBody(lineList.get(i));
		}
		
		lineList.clear();
		
		unregisterUpdateHandler(mPhysicsWorld);
		mPhysicsWorld.dispose();
		
		disableAccelerometerSensor();
		
		// Release all of the objects on context or label
		if (backgroundLayer != null) {
			
			getBottomLayer().removeEntity(backgroundLayer);
			backgroundLayer = null;
		}
		
		if (backgroundLayer2 != null) {
			getBottomLayer().removeEntity(backgroundLayer2);
			backgroundLayer2 = null;
		}
		
		if (foregroundLayer != null) {
			getTopLayer().removeEntity(foregroundLayer);
			foregroundLayer = null;
		}
	}
	
	// Data中的点以地图底部为y坐标原点
	private void createGround(Scene scene) {
		
		// Ground profile comes from config/data/d<level>_<inside + 1>.data; for level 0 on the
		// first stage that is d0_1.data.
		DataInfo dataInfo = new DataInfo();
		dataInfo.readDataFromFile(mContext, String.format("config/data/d%d_%d.data", 
				mContext.getMGameInfo().getMLevelIndex(), mContext.getMGameInfo().getMInsideIndex() + 1));

		float elasticity = pElasticity;
		// Ground friction is 39% of the role friction, e.g. 0.3 gives 0.117; negative results fall
		// back to the fixed values below.
		float friction = pFrcition * 0.39f;
		
		if (elasticity < 0)
			elasticity = 0.09f;
		
		if (friction < 0)
			friction = 0.10f;
		
		groundFixtureDef = PhysicsFactory.createFixtureDef(0, elasticity, friction);
		
		// A negative group index in Box2D keeps fixtures of the same group from colliding with
		// each other, so adjacent ground segments never interact.
		groundFixtureDef.filter.groupIndex = -3;
		
		// N points give N-1 segments; each y is flipped from the data's bottom origin, e.g. with a
		// layer height of 640, y 100 becomes 540 and then 810 at scale 1.5.
		for(int i = 0 ; i < dataInfo.getPoints().size() - 1; i++){
			Line pLine = new Line(
					getScaleValue(dataInfo.getPoints().get(i).x),
					getScaleValue(tmxLayer.getHeight() - dataInfo.getPoints().get(i).y),
					getScaleValue(dataInfo.getPoints().get(i+1).x),
					getScaleValue(tmxLayer.getHeight() - dataInfo.getPoints().get(i+1).y)
					);
			
			Body tempBody = PhysicsFactory.createLineBody(mPhysicsWorld, pLine, groundFixtureDef);
			tempBody.setUserData("5");
			lineList.add(tempBody);
		}
	}
	
	public float getScaleValue(float pValue) {
		
		// Converts map pixels to scene units with the same factor used for layers and objects.
		return mTiledMapScale * pValue;
	}
	
	public void showStartLogo() {
		
		// Without a tutorial this plays READY then GO and starts the game when GO finishes; with a
		// tutorial the game is already running, so only the tutorial-over text fades out.
		Resources res = mContext.getResources();
		
		BaseFont mDefaultFont = mContext.commonResource.getBaseFontByKey(CommonResource.FONT.DIALOG_TITLE.mKey);
		
		String readyStr = res.getString(R.string.game_ready);
		if (mTutorial != null)
			readyStr = res.getString(R.string.game_tutorial_over);
		else 
			playReadySound(true);
		
		float sX= 0;
		float sY= 0;
		
		// 获取文字的起始位置, (居中显示)
		float pX = sX + (CommonConst.CAMERA_WIDTH - mDefaultFont.getStringWidth(readyStr)) / 2f;
		// Both texts are centred on the screen, e.g. a 200-wide string on an 800-wide camera
		// starts at x 300.
		float pY = sY + (CommonConst.CAMERA_HEIGHT - mDefaultFont.getLineHeight()) / 2f;
		
		final ChangeableText readyTxt = new ChangeableText(pX, pY, mDefaultFont,
				readyStr, mDefaultFont.getStringWidth(readyStr));
		readyTxt.setVisible(false);
		readyTxt.setColor(0f, 1f, 1f);
		
		mHudMenu.mHud.getTopLayer().addEntity(readyTxt);
		
		final String secondStr = res.getString(R.string.game_go);
		
		float secondWordPX = sX + ((CommonConst.CAMERA_WIDTH - mDefaultFont.getStringWidth(secondStr)) / 2f);
		float secondWordPY = sY + ((CommonConst.CAMERA_HEIGHT - mDefaultFont.getLineHeight()) / 2f);
		 
		final ChangeableText goTxt = new ChangeableText(secondWordPX, secondWordPY, mDefaultFont,
				secondStr, mDefaultFont.getStringWidth(secondStr));
		goTxt.setColor(0f, 1f, 1f);
		
		goTxt.setVisible(false);
		mHudMenu.mHud.getTopLayer().addEntity(goTxt);
		
		readyTxt.setVisible(true);
		// Nested listeners chain the two 2-second animations so setStart runs exactly when GO has
		// finished.
		if (mTutorial == null) {
			
			readyTxt.addShapeModifier(new ParallelShapeModifier(
					new IShapeModifier.IShapeModifierListener() {
						public void onModifierFinished(
								IModifier<IShape> pModifier, IShape pItem) {
							readyTxt.setVisible(false);
							goTxt.setVisible(true);
							goTxt.addShapeModifier(new ParallelShapeModifier(
									new IShapeModifier.IShapeModifierListener() {
										public void onModifierFinished(
												IModifier<IShape> pModifier,
												IShape pItem) {
											goTxt.setVisible(false);
											// 开始操作
											setStart();
										}
									},
									new ScaleModifier(2f, 1f, 3.5f),
									new AlphaModifier(2f, 1f, 0f),
									new RotationModifier(2f, 0, 360f)));
						}
					}, new ScaleModifier(2f, 1f, 3.5f), new AlphaModifier(2f, 1f, 0f)));
		} else {
			readyTxt.addShapeModifier(new ParallelShapeModifier(
				new IShapeModifier.IShapeModifierListener() {
					public void onModifierFinished(
							IModifier<IShape> pModifier, IShape pItem) {
						readyTxt.setVisible(false);
					}
				},
				new ScaleModifier(2f, 2f, 0.5f),
				new AlphaModifier(2f, 1f, 0f)));
		}
	}
	
	private void setSpeedUpPic(float pX, float pY, Scene pScene) 
	{
		// The sprite is added hidden at (0, 0) and sized by mTiledMapScale; its size is stored for
		// positioning.
		speedUpPic = new BaseAnimatedSprite(pX, pY, mTiledMapScale, 
				mContext.mResource.getTiledTextureRegionByKey(Resource.TILEDTURE.GAME_STONE_BOMB.mKey), false);
		speedUpPic.setCurrentTileIndex(0);
		speedUpPic.setVisible(false);
		
		pScene.getLayer(mSpeedUpPicIndex).addEntity(speedUpPic);
		stoneWidth = speedUpPic.getWidth();
		stoneHeight = speedUpPic.getHeight();
		
	}
	
	public void showSpeedUpPic(float pX, float pY) {
	
		// Animation (115 ms per frame, looping) starts only when the sprite becomes visible; while
		// visible it is just moved, so it is not restarted every frame.
		if (!speedUpPic.isVisible()) {
			if (speedUpPic.isAnimationRunning())
				speedUpPic.stopAnimation();
			speedUpPic.setPosition(pX, pY);
			speedUpPic.setVisible(true);
			
			speedUpPic.animate(115, true);
		} else {
			speedUpPic.setPosition(pX, pY);
		}
	}
	
	public void disappearSpeedUpPic() {
		
		// Stops and hides the speed-up sprite; showSpeedUpPic restarts its animation next time it
		// appears.
		if (speedUpPic.isAnimationRunning())
			speedUpPic.stopAnimation();
		if (speedUpPic.isVisible())
			speedUpPic.setVisible(false);
	}
	
	// 后轮着地且车体不向前运动时，在后轮处显示加速效果
	public void showSpeedUpPic() {
		
		// Shown only with the rear wheel grounded, the rider not moving right and the rear motor
		// spinning negative; it sits left of wheel 1, centred on the wheel's scaled height.
		if ( behindWheelContact ){
			if (motorEntiy.roleBody.getLinearVelocityFromWorldPoint(motorEntiy.roleBody.getWorldCenter()).x <= 0 ) {
				if (motorEntiy.mMotor1 != null && motorEntiy.mMotor1.getMotorSpeed() < 0){
					showSpeedUpPic(motorEntiy.mWheel1.getX() - stoneWidth,
							motorEntiy.mWheel1.getY() + (motorEntiy.mWheel1.getHeightScaled() - stoneHeight) / 2);
				}
			}
		}
	}
	
	public void disShowSpeedUpPic() {
		
		// Hidden as soon as the rider moves right or the rear wheel leaves the ground.
		if (motorEntiy.roleBody.getLinearVelocityFromWorldPoint(motorEntiy.roleBody.getWorldCenter()).x > 0
				|| !behindWheelContact) {
			
			disappearSpeedUpPic();
		}
	}
	
	// Descr : 播放或停止Ready音效
	public void playReadySound(boolean pIsPlay) {
		
		// isTimeLimitedPlaying tracks whether the start sound is on; with music off only the stop
		// request is honoured.
		if (CommonConst.GAME_MUSIC_ON) {
		
			if (pIsPlay) {
				
				if (!isTimeLimitedPlaying && pIsPlay) {
					mContext.mResource.playSound(Resource.SOUNDTURE.SOUND_BIGEN);
					isTimeLimitedPlaying = true;
				}
			} else {
				
				if (isTimeLimitedPlaying && !pIsPlay) {
					
					mContext.mResource.pauseSound(Resource.SOUNDTURE.SOUND_BIGEN);
					
					isTimeLimitedPlaying = false;
				}
			}
		} else {
			
			if (isTimeLimitedPlaying && !pIsPlay) {
				
				mContext.mResource.pauseSound(Resource.SOUNDTURE.SOUND_BIGEN);
				
				isTimeLimitedPlaying = false;
			}
		}
	}
	
	public void playSpeedUpSound(boolean pIsPlay, boolean pIsPlayEnd) {
	}
	
	@Override
	public void operSound(boolean pGameResumed) {
		
		// On resume, sounds that were flagged as playing restart only with music on and the game
		// not over; on pause both sounds are paused regardless.
		if (pGameResumed) {
			
			if (CommonConst.GAME_MUSIC_ON) {
				
				if (!CommonConst.IS_GAMEOVER) {
					if (isTimeLimitedPlaying && mHudMenu.mHud != null) {
						mContext.mResource.playSound(Resource.SOUNDTURE.SOUND_BIGEN);
					}
					
					if (isSpeedPlaying && mHudMenu.mHud != null) {
						mContext.mResource.playSound(Resource.SOUNDTURE.SPEEDED_SOUND);
					}

				}
			}
		} else {
			mContext.mResource.pauseSound(Resource.SOUNDTURE.SOUND_BIGEN);
		
			mContext.mResource.pauseSound(Resource.SOUNDTURE.SPEEDED_SOUND);
		}
	}
	
	/**
	 *  车体倾斜
	 */
	@Override
	public void handleAccelerometerChangedEvent(AccelerometerData pAccelerometerData) {
		
		// Tilt is ignored while the tutorial is in its speed-up or slow-down steps, after game
		// over or when the bike is dead.
		super.onAccelerometerChanged(pAccelerometerData);
		
		if (motorEntiy != null && !isGameOver && !motorEntiy.isDead 
				&& (mTutorial == null ||
				(lastHelpType != Const.HELP_TYPE.HELP_SPEED && lastHelpType != Const.HELP_TYPE.HELP_SLOWDOWN ))) {
			
			sensorY = pAccelerometerData.getY(); 
			
			// Past +1.3 or -1.3 the strength is sensorY / 11 (2.2 gives 0.2), applied only while
			// the tilt grows away from zero compared with the previous reading.
			if (sensorY >= 1.3f) {
				
				if( (lastSensorY <= sensorY))
					motorEntiy.setStrength(false, sensorY / 11f);
				
				lastSensorY = sensorY;
				
			} else if (sensorY <= -1.3f) {
				
				if ((lastSensorY >= sensorY))
					motorEntiy.setStrength(true, sensorY / 11f);
				
				lastSensorY = sensorY;
				
			} else if ((sensorY >= 0 && sensorY < 1.3f) || (sensorY < 0 && sensorY > -1.3f)) {
				
				// Inside the dead zone the rider is reset and lastSensorY cleared, so the next
				// tilt outside it is always applied.
				lastSensorY = 0;
				
				motorEntiy.riderBackReset();
			}
		}
	}
	
	@Override
	public void setActionUpOperation() {
		
		// Same release handling as ACTION_UP, called when the touch ends outside handleTouchEvent.
		mGrabbed = false;
		
		if( motorEntiy != null) {
			motorEntiy.setSpeededDown();
		}
		
		isKeyDown = false;
		touchTime = System.currentTimeMillis();
		enableSpeedUp = false;
		playSpeedUpSound(false, true);
	}
	
	/**
	 * Time bonus: target seconds are mMeter / maxSpeed * 2, and the score is 1000 times target
	 * over actual seconds, clamped to 100..1000; 200 m at speed 20 over 40 s gives 500.
	 */
	public int getTimeScore() {
		
		int score = 0;
		
		float secondValue = mMeter / maxSpeed * 2;
		float useTime = Math.abs((System.currentTimeMillis() - startTime) / 1000f);
		
		score = (int) ((1000 * secondValue) / useTime);
		
		if (score > 1000)
			score = 1000;
		else if (score < 100)
			score = 100;
		
		return score;
	}
	
	public void showHelpFinger() {
	
		// Shows the finger hint after more than 8 seconds without a touch; the animation runs once
		// at 350 ms per frame, and its end resets touchTime so the next hint waits another 8
		// seconds.
		if (isShowHelpFinger || isKeyDown || (System.currentTimeMillis() - touchTime) <= 8000) {
			return;
		}

		isShowHelpFinger = true;
		fingerHelpPic.setVisible(true);
		fingerHelpPic.animate(350, 1, new AnimatedSprite.IAnimationListener() {
			
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				fingerHelpPic.setVisible(false);
				touchTime = System.currentTimeMillis();
				isShowHelpFinger = false;
			}
		});
	}
	
	public void disShowHelpFinger() {
		// A new touch hides the finger hint at once and resets it to frame 0.
		if (isKeyDown && isShowHelpFinger && fingerHelpPic.isVisible()) {
			fingerHelpPic.setVisible(false);
			fingerHelpPic.stopAnimation(0);
			isShowHelpFinger = false;
		}
	}
	
	public void showHelpWord(Const.HELP_TYPE pHelpType) {
		
		// Each tutorial step is shown once; repeating the current type does nothing.
		if (mTutorial != null && lastHelpType != pHelpType) {
			
			lastHelpType = pHelpType;
			float pX = 0;
			float pY = 0;
			
			switch (pHelpType) {

			case HELP_SPEED:
				// Speed-up text is centred in the right half of the screen, where throttle taps
				// go: width 800 and text 200 give x 500.
				pX = CommonConst.CAMERA_WIDTH / 2f + ((CommonConst.CAMERA_WIDTH/2f) - mTutorial.helpText.get(0).getWidth()) / 2;
				pY = CommonConst.CAMERA_HEIGHT / 2f - 30 * CommonConst.RALE_SAMALL_VALUE;
				mTutorial.showHelpText(0, pX, pY);
				break;
				
			case HELP_SLOWDOWN:
				// Slow-down text is centred in the left half, where brake taps go.
				pX = ((CommonConst.CAMERA_WIDTH/2f) - mTutorial.helpText.get(1).getWidth()) / 2;
				pY = CommonConst.CAMERA_HEIGHT / 2f - 30 * CommonConst.RALE_SAMALL_VALUE;
				mTutorial.showHelpText(1, pX, pY);
				break;
				
			case HELP_CONROL:
				// The control text is centred horizontally near the bottom of the screen.
				pX = (CommonConst.CAMERA_WIDTH - mTutorial.helpText.get(2).getWidth()) / 2;
				pY = CommonConst.CAMERA_HEIGHT - 45 * CommonConst.RALE_SAMALL_VALUE;
				mTutorial.showHelpText(2, pX, pY);
				break;
			
			case HELP_NULL:
				// Index -1 hides the tutorial text, and the start logo then shows the
				// tutorial-over message.
				mTutorial.showHelpText(-1, 0, 0);
				showStartLogo();
				break;
				
			default:
				break;
			}
		}
	}
}
