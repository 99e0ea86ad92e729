package com.nordelio.games.common;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A button that loops its normal tiles (as the caller animates it); a press plays its click tiles
 * and then runs doAction, and the normal loop goes on.
 */
public class CommonAnimatedSprite extends AnimatedSprite {
	private long[] mNormalDurations;
	private int mNormalStart;
	private int mNormalEnd;
	private long[] mClickDurations;
	private int mClickStart;
	private int mClickEnd;
	private int mClickLoopCount;

	public CommonAnimatedSprite(float pX, float pY, float pTileWidth, float pTileHeight, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTileWidth, pTileHeight, pTiledTextureRegion);
	}

	/** The normal loop; remembered to go back to after a click. */
	@Override
	public AnimatedSprite animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		mNormalDurations = pFrameDurations;
		mNormalStart = pFirstTileIndex;
		mNormalEnd = pLastTileIndex;
		return super.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop);
	}

	public void setTouchAnimationParameter(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, int pLoopCount) {
		mClickDurations = pFrameDurations;
		mClickStart = pFirstTileIndex;
		mClickEnd = pLastTileIndex;
		mClickLoopCount = pLoopCount;
	}

	/** A click: the click tiles, then doAction. */
	public void setAreaTouchecdAnimation() {
		// The click plays mClickLoopCount times. When it ends the normal loop restarts before
		// doAction runs, so an animate call inside doAction overrides it.
		animate(mClickDurations, mClickStart, mClickEnd, mClickLoopCount, new IAnimationListener() {
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				// This goes through the overridden animate, so the normal values are recorded
				// again, unchanged.
				animate(mNormalDurations, mNormalStart, mNormalEnd, true);
				doAction();
			}
		});
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only ACTION_DOWN starts a click. Every action returns true, so moves and ups are handled
		// here too.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
			setAreaTouchecdAnimation();
		return true;
	}

	/** What a click does. */
	public void doAction() {
	}
}
