/*
 * Builds and runs the level picker for the current game mode. It lays out up to ten level cells
 * per page, and each enabled cell shows a number, stars and best score; the screen also has page
 * dots, previous and next arrows and a back button. The constructor must call loadResource before
 * the initializers, since they read the arrays, level list and score format it fills.
 * initializePoint must run before initializeUpNextButton, which places the arrows from the
 * coordinates it sets. handleTouchEvent turns short horizontal moves on a cell into a level start
 * and longer ones into page turns through doUp and doNext, while a per-frame handler unlocks input
 * after a short delay and polls the SMS state that onAreaTouch starts.
 */
package com.nordelio.games.common.scene;

import com.nordelio.games.common.CommonAnimatedSprite;
import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.F2FVector;
import com.nordelio.games.common.ShopButton;
import com.nordelio.games.common.SubLevelUnit;
import com.nordelio.games.common.Utils;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.res.SMSConst;
import com.nordelio.games.common.store.data.LevelEntity;
import com.nordelio.games.motobike.R;
import com.nordelio.games.res.Const;
import com.nordelio.games.res.PortConst;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class SubLevelScene extends F2FScene {
	private String format_score;
	private long gameupdateTime;
	private Font mFont;
	private SubLevelUnit[] mLevelProperty;
	private AnimatedSprite mNextSprite;
	private CommonAnimatedSprite mSpriteBack;
	private AnimatedSprite[] mSpritePoint;
	private Sprite[] mSpriteSubLevels;
	private TextureRegion mTRBG;
	private TiledTextureRegion mTRBack;
	private TiledTextureRegion mTRDownPage;
	private TextureRegion mTRStarGray;
	private TextureRegion mTRStarLight;
	private TextureRegion mTRSubLevelDisable;
	private TextureRegion mTRSubLevelEnable;
	private TiledTextureRegion mTRUpPage;
	private TiledTextureRegion mTTRPoint;
	private AnimatedSprite mUpSprite;
	/**
	 * Top-left corners of the ten cell slots of one page, indexed by slot; later pages reuse these
	 * through getPosition.
	 */
	private float[][] mPosition = new float[10][2];
	private final int Layer_Zero = 0;
	private final int Layer_One = 1;
	private int sublevel = 0;
	private int insideLevelCount = 0;
	private int columnCount = 4;
	/**
	 * Per-level records for this mode, indexed in step with the cell sprites, so it must hold at
	 * least insideLevelCount entries.
	 */
	private ArrayList<LevelEntity> levelList = new ArrayList<LevelEntity>();
	/**
	 * Zero-based page being shown; updateStatus treats levels mCurrentIndex*10 to
	 * mCurrentIndex*10+9 as the visible ones.
	 */
	private int mCurrentIndex = 0;
	/**
	 * Arrow x positions; they stay at mid-screen when there are no pages, since initializePoint
	 * then sets nothing.
	 */
	private float mLeftButtonX = CommonConst.CAMERA_WIDTH / 2;
	private float mRightButtonX = CommonConst.CAMERA_WIDTH / 2;
	private float mPointCenterY = 0;
	private boolean isRemainTimeFirst = true;
	/**
	 * Countdown ticks used by the update handler; the first frame resets it to 1, so this starting
	 * value never takes effect.
	 */
	private int remainTime = 120;
	/**
	 * While true, finger-up events are ignored, so no level starts and no page turns before the
	 * handler unlocks input or after backToMenu.
	 */
	private boolean isMove = true;
	private boolean mEnableOprate = false;
	private TextureRegion[] mTRLevelIndex = new TextureRegion[10];
	/**
	 * Down point of the current gesture; curretPX and curretPY hold the matching up point.
	 */
	private float tagetPX = 0;
	private float tagetPY = 0;
	private float curretPX = 0;
	private float curretPY = 0;
	private int mPageCount = 0;
	/**
	 * Level index waiting on the SMS flow, or -1 when none is pending.
	 */
	private int clickLevelIndex = -1;
	private boolean isFirstShowSMSDialog = true;

	public SubLevelScene(F2FGameActivity pContext) {
		super(2, pContext);
		loadResource();
		initializeBackGroud();

		ShopButton shopButton = new ShopButton();
		shopButton.showShop(mContext, this, Layer_One, "SubLevelScene");

		initializeSubLevelInfo();
		initializeButton();
		initializePoint();
		initializeUpNextButton();
		// Applies the page 0 visibility and arrow tiles once every entity exists.
		updateStatus();
		enableSceneTouch();

		registerUpdateHandler(new IUpdateHandler() {
			public void reset() {
			}

			// Runs each frame: the SMS poll always, and the unlock countdown only until input is
			// enabled.
			public void onUpdate(final float pSecondsElapsed) {
				checkSMSStatus();

				if (!mEnableOprate) {
					// With remainTime reset to 1 and one decrement per 200 ms, input unlocks on
					// the first frame that comes at least 200 ms after the first update.
					if (isRemainTimeFirst) {
						remainTime = 1;
						gameupdateTime = System.currentTimeMillis();
						isRemainTimeFirst = false;
					}

					if (System.currentTimeMillis() - gameupdateTime >= 200) {
						gameupdateTime = System.currentTimeMillis();
						remainTime--;
					}

					if (remainTime <= 0) {
						mEnableOprate = true;
						isMove = false;
					}
				}
			}
		});
	}

	@Override
	public void loadScene() {
	}

	private void LoadExtras() {
		// sublevel is 0 here, so the count comes from the first entry of the mode's row.
		insideLevelCount = PortConst.LevelInfo[Const.GAME_MODEID][sublevel];
		this.mSpriteSubLevels = new Sprite[insideLevelCount];
		this.mLevelProperty = new SubLevelUnit[insideLevelCount];
		this.mSpritePoint = new AnimatedSprite[insideLevelCount];

		// Pages hold ten levels each, rounded up: 25 levels give 3 pages, 20 give 2 and 0 give 0.
		mPageCount = insideLevelCount % 10 != 0 ? insideLevelCount / 10 + 1
				: insideLevelCount / 10;
	}

	private void loadResource() {
		loadTextrue();
		LoadExtras();
		loadSubLevelInfos();
		loadStringsFromXml();
	}

	private void loadStringsFromXml() {
		this.format_score = mContext.getResources().getString(
				R.string.str_score_formart);
	}

	private void loadTextrue() {
		this.mTRBG = mContext.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.SUBLEVEL_BG
						.mKey);

		this.mTRBack = mContext.commonResource
				.getTiledTextureRegionByKey(CommonResource.TILEDTURE.BUTTON_ARROW
						.mKey);
		this.mTRUpPage = mContext.commonResource
				.getTiledTextureRegionByKey(CommonResource.TILEDTURE.BUTTON_UP_PAGE
						.mKey);

		this.mTRDownPage = mContext.commonResource
				.getTiledTextureRegionByKey(CommonResource.TILEDTURE.BUTTON_DOWN_PAGE
						.mKey);

		this.mTRStarLight = mContext.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.STAR_LINGHT
						.mKey);

		this.mTRStarGray = mContext.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.STAR_UNLINGHT
						.mKey);

		this.mTTRPoint = mContext.commonResource
				.getTiledTextureRegionByKey(CommonResource.TILEDTURE.TILED_POINT
						.mKey);

		this.mTRSubLevelEnable = mContext.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.SUBLEVEL_ENABLE
						.mKey);

		this.mTRSubLevelDisable = mContext.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.SUBLEVEL_DISABLE
						.mKey);

		this.mTRLevelIndex = mContext.commonResource
				.getArrayTextureRegionByKey(CommonResource.TEXTURE.NUMBER
						.mKey);

		mFont = mContext.commonResource
				.getBaseFontByKey(CommonResource.FONT.SUBLEVEL_SCORE.mKey);
	}

	private void loadSubLevelInfos() {
		this.levelList = mContext.getMGameInfo().getLevelInfoByModeID(
				Const.GAME_MODEID);
	}

	private void initializeSubLevelInfo() {
		this.mTRSubLevelEnable = mContext.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.SUBLEVEL_ENABLE
						.mKey);

		this.mTRSubLevelDisable = mContext.commonResource
				.getTextureRegionByKey(CommonResource.TEXTURE.SUBLEVEL_DISABLE
						.mKey);

		float unitLength_x = mContext.commonResource
				.getTextureRegionByKey(
						CommonResource.TEXTURE.SUBLEVEL_ENABLE.mKey)
				.getWidth()
				* CommonConst.RALE_SAMALL_VALUE;

		float unitLength_y = mContext.commonResource
				.getTextureRegionByKey(
						CommonResource.TEXTURE.SUBLEVEL_ENABLE.mKey)
				.getHeight()
				* CommonConst.RALE_SAMALL_VALUE;

		float offset_x = unitLength_x / 4;
		float offset_y = 100 * CommonConst.RALE_SAMALL_VALUE;

		float cursorX = offset_x;
		float cursorY = offset_y;

		// columnCount becomes one less than the step at which the running width first passes the
		// camera width, or keeps its default 4 if ten steps never pass it; with width 800, cell
		// 160 and gap 40 the width passes at step 3 (840), giving 2 columns.
		for (int i = 0; i < 10; i++) {
			cursorX += unitLength_x + offset_x;

			if (cursorX > CommonConst.CAMERA_WIDTH) {
				columnCount = i - 1;
				break;
			}
		}

		// Row width without the outer gaps, used to center every row: 2 columns of 160 with gap 40
		// give 360, so rows start at x 220 on an 800-wide camera.
		float rowLength = columnCount * (unitLength_x + offset_x) - offset_x;

		cursorX = (CommonConst.CAMERA_WIDTH - rowLength) / 2;

		int column = 0;

		for (int i = 0; i < insideLevelCount; i++) {
			// Starts a new row 1.5 cell heights lower once the current row holds columnCount
			// cells.
			if (column + 1 > columnCount) {
				cursorY += 1.5f * unitLength_y;
				cursorX = (CommonConst.CAMERA_WIDTH - rowLength) / 2;
				column = 0;
			}

			savePosition(i, cursorX, cursorY);

			// Levels beyond the first page reuse the slot positions of page one
			cursorX = this.getPosition(i).getX();
			cursorY = this.getPosition(i).getY();

			// Disabled levels get the grey cell and no number, stars or score text, yet they still
			// get a SubLevelUnit so updateStatus can enable or disable every index.
			boolean isEnable = this.levelList.get(i).getIsEnable();

			mSpriteSubLevels[i] = new Sprite(cursorX, cursorY,
					mTRSubLevelEnable.getWidth() * CommonConst.RALE_SAMALL_VALUE,
					mTRSubLevelEnable.getHeight() * CommonConst.RALE_SAMALL_VALUE,
					isEnable ? mTRSubLevelEnable : mTRSubLevelDisable);

			getLayer(Layer_Zero).addEntity(mSpriteSubLevels[i]);

			mLevelProperty[i] = new SubLevelUnit();

			float center_x = cursorX + unitLength_x / 2;
			float center_y = cursorY + unitLength_y / 2;
			// Stars sit inside the cell near its bottom edge, inset by fixed scaled margins; the
			// score text is centered 10 scaled units below the cell.
			float star_x = cursorX + 17.5f * CommonConst.RALE_SAMALL_VALUE;
			float star_y = mSpriteSubLevels[i].getHeight()
					+ cursorY
					- mTRStarLight.getHeight() * CommonConst.RALE_SMALL_STAR
					* CommonConst.RALE_SAMALL_VALUE - 13.5f
					* CommonConst.RALE_SAMALL_VALUE;

			float under_center_x = cursorX + unitLength_x / 2;
			float under_center_y = cursorY + unitLength_y + 10
					* CommonConst.RALE_SAMALL_VALUE;

			if (isEnable) {
				mLevelProperty[i].setmNumberEntity(i, this, Layer_One,
						center_x, center_y, mTRLevelIndex);
				mLevelProperty[i].setmStarEntity(this.levelList.get(i)
						.getStar(), this, Layer_One, star_x, star_y,
						mTRStarLight, mTRStarGray);
				mLevelProperty[i].setmExplainEntity(this, Layer_One,
						under_center_x, under_center_y, String.format(
								format_score,
								this.levelList.get(i).getLevelScoreMax()),
						mFont, isEnable);

				mLevelProperty[i].getmNumberEntity().addLevelIndex();
				mLevelProperty[i].getmStarEntity().addStars();
				mLevelProperty[i].getmExplainEntity().addExplain();
			}

			// For levels past the first page, the next iteration overwrites this advanced cursor
			// with its reused slot.
			cursorX += unitLength_x + offset_x;
			column++;
		}
	}

	private void savePosition(int pIndex, float pX, float pY) {
		// Only the ten first-page slots are stored, so later levels cannot move the slots page one
		// set.
		if ((pIndex < 0) || pIndex >= 10) {
			return;
		}

		mPosition[pIndex][0] = pX;
		mPosition[pIndex][1] = pY;
	}

	private F2FVector getPosition(int pIndex) {
		// Wraps a level index onto its page slot, so level 13 reads slot 3.
		final int index = pIndex % 10;

		return new F2FVector(mPosition[index][0], mPosition[index][1]);
	}

	private void initializeBackGroud() {
		// Covers the whole camera and is added before the other layer-zero entities.
		Sprite bg = new Sprite(0, 0, CommonConst.CAMERA_WIDTH,
				CommonConst.CAMERA_HEIGHT, mTRBG);
		getLayer(Layer_Zero).addEntity(bg);
	}

	private void initializeButton() {
		final float width = this.mTRBack.getTileWidth()
				* CommonConst.RALE_SAMALL_VALUE;
		final float height = this.mTRBack.getTileHeight()
				* CommonConst.RALE_SAMALL_VALUE;

		// The back button sits a fifth of its width from the left edge and 1.2 of its heights
		// above the bottom.
		final float back_original_x = width * 0.2f;
		final float back_original_y = CommonConst.CAMERA_HEIGHT - 1.2f
				* height;

		// The region is cloned so this sprite's tile changes do not touch the shared region;
		// doAction leads to backToMenu.
		this.mSpriteBack = new CommonAnimatedSprite(back_original_x, back_original_y,
				width, height, this.mTRBack.clone()) {

					@Override
					public void doAction() {
						backToMenu();
					}
				};

		int startIndex = mContext.commonResource.mNormal_Left_Start_Index;
		int endIndex = mContext.commonResource.mNormal_Left_End_Index;
		this.mSpriteBack.animate(CommonConst.ANIMATION_DURATION_NORMAL,
				startIndex, endIndex, true);

		startIndex = mContext.commonResource.mClick_Left_Start_Index;
		endIndex = mContext.commonResource.mClick_Left_End_Index;
		this.mSpriteBack.setTouchAnimationParameter(
				CommonConst.ANIMATION_DURATION_CLICK, startIndex, endIndex, 0);

		this.getLayer(Layer_Zero).addEntity(this.mSpriteBack);

		this.registerTouchArea(this.mSpriteBack);
	}

	private void initializePoint() {
		// With no pages, no dots are made and the arrow positions keep their defaults.
		if (mPageCount > 0) {
			float x = 0;
			float y = 0;

			float offset = 20 * CommonConst.RALE_SAMALL_VALUE;

			float pointLength = 0;

			for (int i = 0; i < mPageCount; i++) {
				// The dot strip is n dots plus the gaps between them: 3 dots of 20 with gap 20
				// give 100, so the strip starts at (width-100)/2.
				pointLength += mTTRPoint.getTileWidth()
						* CommonConst.RALE_SAMALL_VALUE + offset;
			}

			pointLength -= offset;

			y = CommonConst.CAMERA_HEIGHT - mTTRPoint.getTileHeight()
					* CommonConst.RALE_SAMALL_VALUE * 2;
			x = (CommonConst.CAMERA_WIDTH - pointLength) / 2;

			// The left arrow sits one and a half unscaled arrow tiles, plus one gap, left of the
			// first dot.
			mLeftButtonX = x - mTRUpPage.getTileWidth() * 1.5f;
			mLeftButtonX -= offset;

			// Vertical center of the dot row, used to center both arrows; the tile height here is
			// not scaled.
			mPointCenterY = mTTRPoint.getTileHeight() / 2 + y;

			for (int i = 0; i < this.mPageCount; i++) {
				this.mSpritePoint[i] = new AnimatedSprite(x, y,
						mTTRPoint.getTileWidth()
								* CommonConst.RALE_SAMALL_VALUE,
						mTTRPoint.getTileHeight()
								* CommonConst.RALE_SAMALL_VALUE,
						mTTRPoint.clone());

				x += mTTRPoint.getTileWidth() * CommonConst.RALE_SAMALL_VALUE
						+ offset;

				// Tile 0 marks the current page and tile 1 the others, the same rule updateStatus
				// applies.
				if (i == mCurrentIndex) {
					mSpritePoint[i].setCurrentTileIndex(0);
				} else {
					mSpritePoint[i].setCurrentTileIndex(1);
				}

				this.getLayer(Layer_Zero).addEntity(mSpritePoint[i]);
			}

			// After the loop, x is one gap past the last dot, so the right arrow starts half an
			// arrow tile beyond that.
			mRightButtonX = mTRUpPage.getTileWidth() * 0.5f + x;
		}
	}

	private void initializeUpNextButton() {
		final float up_next_y = mPointCenterY - mTRUpPage.getTileHeight()
				* CommonConst.RALE_SAMALL_VALUE / 2;

		this.mUpSprite = new AnimatedSprite(
				mLeftButtonX,
				up_next_y,
				this.mTRUpPage.getTileWidth()
						* CommonConst.RALE_SAMALL_VALUE,
				this.mTRUpPage.getTileHeight()
						* CommonConst.RALE_SAMALL_VALUE,
				this.mTRUpPage.clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Turns the page on finger-down and always consumes the touch.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					doUp();
				}
				return true;
			}
		};

		this.getLayer(Layer_Zero).addEntity(this.mUpSprite);
		this.registerTouchArea(mUpSprite);

		this.mNextSprite = new AnimatedSprite(
				mRightButtonX,
				up_next_y,
				this.mTRDownPage.getTileWidth()
						* CommonConst.RALE_SAMALL_VALUE,
				this.mTRDownPage.getTileHeight()
						* CommonConst.RALE_SAMALL_VALUE,
				this.mTRDownPage.clone()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					doNext();
				}
				return true;
			}
		};

		this.getLayer(Layer_Zero).addEntity(mNextSprite);
		this.registerTouchArea(mNextSprite);
	}

	private boolean checkIsLastPage(int pIndex) {
		// True when no later page exists; with zero pages, index 0 counts as last, so the next
		// arrow shows tile 1.
		return (pIndex + 1) >= mPageCount;
	}

	private void updateStatus() {
		// Tile 1 shows on the up arrow at the first page and on the next arrow at the last page;
		// both arrows show tile 0 otherwise.
		if (mCurrentIndex == 0) {
			this.mUpSprite.setCurrentTileIndex(1);
		} else {
			this.mUpSprite.setCurrentTileIndex(0);
		}

		if (checkIsLastPage(mCurrentIndex)) {
			this.mNextSprite.setCurrentTileIndex(1);
		} else {
			this.mNextSprite.setCurrentTileIndex(0);
		}

		// Shows and enables only the ten levels of the current page; the rest are hidden and
		// disabled because they share slots with the visible ones.
		for (int i = 0; i < insideLevelCount; i++) {
			if ((i >= mCurrentIndex * 10) && (i < (mCurrentIndex + 1) * 10)) {
				this.mSpriteSubLevels[i].setVisible(true);
				this.mLevelProperty[i].enable();
			} else {
				this.mSpriteSubLevels[i].setVisible(false);
				this.mLevelProperty[i].disable();
			}
		}

		for (int i = 0; i < mPageCount; i++) {
			if (i == mCurrentIndex) {
				this.mSpritePoint[i].setCurrentTileIndex(0);
			} else {
				this.mSpritePoint[i].setCurrentTileIndex(1);
			}
		}
	}

	private void doUp() {
		// Both page moves stop at the ends and redraw only when the page actually changes.
		if ((mCurrentIndex - 1) >= 0) {
			mCurrentIndex--;
			updateStatus();
		}
	}

	private void doNext() {
		if (!checkIsLastPage(mCurrentIndex)) {
			mCurrentIndex++;
			updateStatus();
		}
	}

	@Override
	public void back() {
		// The back key goes through the back button sprite instead of calling backToMenu directly.
		mSpriteBack.setAreaTouchecdAnimation();
	}

	private void backToMenu() {
		// Blocks further finger-up handling while the scene is being left.
		isMove = true;

		// Sub level textures are freed only when resources are not kept loaded for the whole game.
		if (!Const.ONCE_LOAD_ALL_RESOURES)
			mContext.commonResource.unLoadSubLevelResource();

		if (PortConst.enableLevelOption) {
			mContext.setStatus(F2FGameActivity.Status.LEVEL_OPTION);
		} else {
			mContext.setStatus(F2FGameActivity.Status.MAINMENU);
		}
	}

	@Override
	public void handleTouchEvent(ArrayList<TouchEvent> touchEvents) {
		for (int i = 0; i < touchEvents.size(); i++) {
			TouchEvent pSceneTouchEvent = touchEvents.get(i);
			if (pSceneTouchEvent != null) {
				// Down only stores the start point; every decision waits for the up event.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					tagetPX = pSceneTouchEvent.getX();
					tagetPY = pSceneTouchEvent.getY();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// While input is locked, the rest of this batch is dropped as well.
					if (isMove) {
						return;
					}

					curretPX = pSceneTouchEvent.getX();
					curretPY = pSceneTouchEvent.getY();

					// Only horizontal travel separates a tap from a swipe; vertical movement is
					// ignored.
					if (Math.abs(tagetPX - curretPX) < CommonConst.MIN_TOUCH_DEFAUT
							* CommonConst.RALE_SAMALL_VALUE) {
						// A tap needs both the down and up points inside the same cell. Hidden
						// cells are searched too, but later pages share the first ten slots, so
						// the first hit is in 0 to 9 and j is the slot on the page; onAreaTouch
						// adds the page offset.
						for (int j = 0; j < insideLevelCount; j++) {
							if (mSpriteSubLevels[j] != null) {
								if (checkInTouch(mSpriteSubLevels[j], tagetPX,
										tagetPY)
										&& checkInTouch(mSpriteSubLevels[j],
												curretPX, curretPY)) {
									onAreaTouch(j);
									return;
								} else {
									continue;
								}
							}
						}
					} else if (Math.abs(tagetPX - curretPX) >= CommonConst.MIN_TOUCH_DEFAUT
							* CommonConst.RALE_SAMALL_VALUE) {
						// A rightward drag goes to the previous page and a leftward one to the
						// next.
						doUpDown(tagetPX, curretPX);
					}
				}
			}
		}
	}

	private boolean checkInTouch(Sprite pBaseSprite, float pTouchX,
			float pTouchY) {
		if (pBaseSprite == null) {
			return false;
		}

		// Points on the edges count as inside.
		if ((pTouchX >= pBaseSprite.getX())
				&& (pTouchX <= (pBaseSprite.getX() + pBaseSprite.getWidth()))
				&& (pTouchY >= pBaseSprite.getY())
				&& (pTouchY <= (pBaseSprite.getY() + pBaseSprite.getHeight()))) {
			return true;
		}

		return false;
	}

	private void onAreaTouch(int i) {
		// The level must exist in the list, be enabled and lie below the mode's level count; slot
		// 3 on page 1 selects inside index 13.
		if (((mCurrentIndex * 10 + i) < this.levelList.size())
				&& this.levelList.get((mCurrentIndex * 10 + i)).getIsEnable()
				&& mCurrentIndex * 10 + i < PortConst.LevelInfo[Const.GAME_MODEID][0]) {
			mContext.getMGameInfo().setMSubLevelIndex(sublevel);
			mContext.getMGameInfo().setMInsideIndex(mCurrentIndex * 10 + i);

			// The SMS check and the pending index use one less than the chosen inside index, so
			// inside index 13 gives 12.
			if (Const.enableSMS && checkIsNeedSMS(mContext.getMGameInfo().getMLevelIndex(), (i - 1) + mCurrentIndex * 10)) {
				// Clearing the cancel flag lets checkSMSStatus pick up the pending index on the
				// next frame.
				isSMSSendCanle = false;

				this.mContext.showMsgDialog(17);

				clickLevelIndex = (i - 1) + mCurrentIndex * 10;
			} else {
				mContext.setStatus(F2FGameActivity.Status.GAME);
			}
		}
	}

	private void doUpDown(float orginal_x, float target_x) {
		boolean isLeft;
		if (target_x - orginal_x <= 0) {
			isLeft = false;
		} else {
			isLeft = true;
		}
		if (isLeft) {
			doUp();
		} else {
			doNext();
		}
	}

	private void checkSMSStatus() {
		if (Const.enableSMS) {
			// While the cancel flag is set, any pending level is dropped and the cancel event is
			// logged on each frame.
			if (isSMSSendCanle) {
				clickLevelIndex = -1;

				Utils.writeCommonGoogleAnalytics("/Send_SMS", "/cancle");
			} else if (clickLevelIndex != -1) {
				// The prompt and its analytics event fire once per attempt; either status branch
				// below rearms isFirstShowSMSDialog.
				if (isFirstShowSMSDialog) {
					isFirstShowSMSDialog = false;
				
					this.mContext.showMsgDialog(19);

					Utils.writeCommonGoogleAnalytics("Send_SMS/",
							"/send_in_game_" + String.valueOf((clickLevelIndex + 1)));
				}

				// Status 0 stores the key in the same levelIndex_sublevelIndex form that
				// checkIsNeedSMS reads, shows dialog 20 and ends the attempt. Status 1 shows
				// dialog 18 but keeps the pending index, so the next frame prompts again.
				if (SMSConst.SMS_STATUS == 0) {
					this.mContext.saveSMSSettings(String.valueOf(mContext.getMGameInfo().getMLevelIndex()) + "_" + String.valueOf(clickLevelIndex));
					this.mContext.showMsgDialog(20);
					clickLevelIndex = -1;
					
					isFirstShowSMSDialog = true;
				} else if (SMSConst.SMS_STATUS == 1) {
					isFirstShowSMSDialog = true;

					this.mContext.showMsgDialog(18);
				}
			}
		}
	}

	private boolean checkIsNeedSMS(int levelIndex, int sublevelIndex) {
		for (int i = 0; i < Const.SMS_SUB_LEVEL.length; i++) {
			// The first listed pair that matches decides, and SMS is needed only when
			// loadSMSPreferences returns false for its key; pairs not in the list never need it.
			if (levelIndex == Const.SMS_SUB_LEVEL[i][0] && sublevelIndex == Const.SMS_SUB_LEVEL[i][1]) {
				return !this.mContext.loadSMSPreferences(String.valueOf(levelIndex) + "_" + String.valueOf(sublevelIndex));
			}
		}

		return false;
	}

	@Override
	public void setSMSNextProcess() {
		// Starts the level chosen in onAreaTouch, whose indexes are already stored in the game
		// info.
		mContext.setStatus(F2FGameActivity.Status.GAME);
	}
}
