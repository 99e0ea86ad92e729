/*
 * Loads the shared images and fonts into four maps keyed by the enums' mKey values: plain regions,
 * the digit array cut from the NUMBER strip, tiled regions and fonts. Every image and font gets a
 * 512 by 512 texture of its own, loaded into the engine as it is made. The getters return what
 * loadResource stored, so they only work after it runs. unLoadSubLevelResource later frees the
 * textures of the sublevel folder.
 */
package com.nordelio.games.common.res;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.base.BaseFont;

import java.util.HashMap;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Textures and fonts shared by the common screens (level select, dialogs, menu buttons), looked up
 * by the enums' keys. Every image gets its own texture.
 */
public class CommonResource {

	/**
	 * mKey indexes mTextureRegions. TILEDTURE and FONT reuse the numbers from 0 but key their own
	 * maps, so the enum type picks which getter to call.
	 */
	public static enum TEXTURE {
		BUTTON_BLANK(0, "CommonResource/buttons/blank.png"),
		SUBLEVEL_BG(1, "CommonResource/sublevel/bg.png"),
		SUBLEVEL_ENABLE(2, "CommonResource/sublevel/enable.png"),
		SUBLEVEL_DISABLE(3, "CommonResource/sublevel/disable.png"),
		STAR_LINGHT(4, "CommonResource/sublevel/star_light.png"),
		STAR_UNLINGHT(5, "CommonResource/sublevel/star_gray.png"),
		/** a strip of the digits 0 to 9, also kept cut as an array */
		NUMBER(6, "CommonResource/sublevel/number.png"),
		DIALOG_BG(7, "CommonResource/dialog/bg.png"),
		HELP(8, "CommonResource/dialog/help.png");

		public final int mKey;
		public final String mValue;

		private TEXTURE(final int pKey, final String pValue) {
			mKey = pKey;
			mValue = pValue;
		}
	}

	public static enum TILEDTURE {
		/** 0-1 normal, 2-3 click */
		BUTTON_ARROW(0, "CommonResource/buttons/arrow.png", 4),
		/** 0 active, 1 not */
		BUTTON_UP_PAGE(1, "CommonResource/buttons/up_page.png", 2),
		BUTTON_DOWN_PAGE(2, "CommonResource/buttons/down_page.png", 2),
		/** 0 the current page */
		TILED_POINT(3, "CommonResource/sublevel/point.png", 2),
		/** 0 on, 1 off */
		BUTTON_SOUND(4, "CommonResource/buttons/sound.png", 2);

		public final int mKey;
		public final String mValue;
		/**
		 * The image is cut into this many tiles side by side in a single row.
		 */
		private final int mColumns;

		private TILEDTURE(final int pKey, final String pValue, final int pColumns) {
			mKey = pKey;
			mValue = pValue;
			mColumns = pColumns;
		}
	}

	public static enum FONT {
		SUBLEVEL_SCORE(0, 16, Color.WHITE, Typeface.NORMAL),
		DIALOG_CONTEXT(1, 20, Color.WHITE, Typeface.NORMAL),
		DIALOG_TITLE(2, 28, Color.YELLOW, Typeface.BOLD);

		public final int mKey;
		/**
		 * Multiplied by RALE_SAMALL_VALUE when the font is built.
		 */
		private final float mSize;
		private final int mColor;
		private final int mStyle;

		private FONT(final int pKey, final float pSize, final int pColor, final int pStyle) {
			mKey = pKey;
			mSize = pSize;
			mColor = pColor;
			mStyle = pStyle;
		}
	}

	/** tile ranges of BUTTON_ARROW */
	public int mNormal_Left_Start_Index = 0;
	public int mNormal_Left_End_Index = 1;
	public int mClick_Left_Start_Index = 2;
	public int mClick_Left_End_Index = 3;

	private final Engine mEngine;
	private final F2FGameActivity mContext;

	/**
	 * Filled only by loadResource; a key that was never loaded gives null from the getters.
	 */
	private HashMap<Integer, TextureRegion> mTextureRegions = new HashMap<Integer, TextureRegion>();
	private HashMap<Integer, TextureRegion[]> mArrayTextureRegions = new HashMap<Integer, TextureRegion[]>();
	private HashMap<Integer, TiledTextureRegion> mTiledTextureRegions = new HashMap<Integer, TiledTextureRegion>();
	private HashMap<Integer, BaseFont> mFonts = new HashMap<Integer, BaseFont>();

	public CommonResource(Engine pEngine, F2FGameActivity pContext) {
		mEngine = pEngine;
		mContext = pContext;
	}

	/** Loads everything. */
	public void loadResource() {
		for (TEXTURE t : TEXTURE.values()) {
			Texture texture = newTexture();
			// Each region covers its whole image placed at 0,0 of its texture, so each image must
			// fit within 512 by 512.
			mTextureRegions.put(t.mKey, TextureRegionFactory.createFromAsset(texture, mContext, t.mValue, 0, 0));
		}

		// the digit strip cut into ten regions
		TextureRegion strip = mTextureRegions.get(TEXTURE.NUMBER.mKey);
		TextureRegion[] digits = new TextureRegion[10];
		// Integer division: a strip 205 pixels wide gives digits 20 wide and leaves the last 5
		// pixels unused. The ten regions point into the NUMBER texture, so they live and die with
		// it.
		int w = strip.getWidth() / 10;
		for (int i = 0; i < 10; i++) {
			digits[i] = new TextureRegion(strip.getTexture(), strip.getTexturePositionX() + i * w, strip.getTexturePositionY(), w, strip.getHeight());
		}
		mArrayTextureRegions.put(TEXTURE.NUMBER.mKey, digits);

		for (TILEDTURE t : TILEDTURE.values()) {
			Texture texture = newTexture();
			mTiledTextureRegions.put(t.mKey, TextureRegionFactory.createTiledFromAsset(texture, mContext, t.mValue, 0, 0, t.mColumns, 1));
		}

		for (FONT f : FONT.values()) {
			// Style from the enum on the default typeface, anti-aliased, with the size scaled in
			// BaseFont.
			BaseFont font = new BaseFont(newTexture(), Typeface.create(Typeface.DEFAULT, f.mStyle), f.mSize, true, f.mColor, CommonConst.RALE_SAMALL_VALUE);
			// Loading through the font manager lets the font's glyphs be drawn.
			mEngine.getFontManager().loadFont(font);
			mFonts.put(f.mKey, font);
		}
	}

	private Texture newTexture() {
		// Every call makes and loads a new texture, so loadResource creates 17: nine images, five
		// tiled strips and three fonts.
		Texture texture = new Texture(512, 512, TextureOptions.DEFAULT);
		mEngine.getTextureManager().loadTexture(texture);
		return texture;
	}

	/** Frees the textures of the level select's own images. */
	public void unLoadSubLevelResource() {
		// Picks by path the six TEXTURE images under /sublevel/, from SUBLEVEL_BG through NUMBER;
		// NUMBER's texture also backs the digit array. TILED_POINT is a tiled region, so it is
		// freed on its own next.
		for (TEXTURE t : TEXTURE.values()) {
			if (t.mValue.contains("/sublevel/"))
				mEngine.getTextureManager().unloadTexture(mTextureRegions.get(t.mKey).getTexture());
		}
		mEngine.getTextureManager().unloadTexture(mTiledTextureRegions.get(TILEDTURE.TILED_POINT.mKey).getTexture());
	}

	public TextureRegion getTextureRegionByKey(int pKey) {
		return mTextureRegions.get(pKey);
	}

	public TiledTextureRegion getTiledTextureRegionByKey(int pKey) {
		return mTiledTextureRegions.get(pKey);
	}

	public TextureRegion[] getArrayTextureRegionByKey(int pKey) {
		return mArrayTextureRegions.get(pKey);
	}

	public BaseFont getBaseFontByKey(int pKey) {
		return mFonts.get(pKey);
	}
}
