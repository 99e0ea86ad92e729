package com.nordelio.games.entity;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;

/**
 * A background of shapes that scroll with the parallax value, each by its own factor, repeated
 * side by side when asked.
 */
public class ParallaxBackground2d extends ColorBackground {
	private final ArrayList<ParallaxBackground2dEntity> mEntities = new ArrayList<ParallaxBackground2dEntity>();
	public float mParallaxValueX;
	public float mParallaxValueY;

	public ParallaxBackground2d(float pRed, float pGreen, float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void addParallaxEntity(ParallaxBackground2dEntity pEntity) {
		mEntities.add(pEntity);
	}

	public void setParallaxValue(float pParallaxValueX, float pParallaxValueY) {
		mParallaxValueX = pParallaxValueX;
		mParallaxValueY = pParallaxValueY;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		for (ParallaxBackground2dEntity entity : mEntities) {
			// Each shape is updated before its offset is worked out, so the offset uses its size
			// after the update.
			entity.mShape.onUpdate(pSecondsElapsed);
			// For example, a value of 250 with factor 0.5 and width 100: 125 % 100 = 25, minus 100
			// gives -75.
			entity.mOffsetX = offset(mParallaxValueX * entity.mFactorX, entity.mShape.getWidthScaled(), entity.mRepeatX);
			entity.mOffsetY = offset(mParallaxValueY * entity.mFactorY, entity.mShape.getHeightScaled(), entity.mRepeatY);
		}
	}

	/** A repeated shape's offset wraps into (-size, 0]: the first copy is drawn there, the next ones after it. */
	private static float offset(float pOffset, float pSize, boolean pRepeat) {
		// Shapes that are not repeated scroll without bound.
		if (!pRepeat)
			return pOffset;
		// Java's % keeps the sign: -250 % 100 is -50, which is already in range.
		float offset = pOffset % pSize;
		// 0 stays 0, so a shape exactly one width along is drawn at its own position.
		return offset > 0 ? offset - pSize : offset;
	}

	public static class ParallaxBackground2dEntity {
		final float mFactorX;
		final float mFactorY;
		final Shape mShape;
		final boolean mRepeatX;
		final boolean mRepeatY;
		/** where the shape is drawn, from its own position */
		public float mOffsetX;
		public float mOffsetY;

		/** pShouldCull only matters when drawing. */
		public ParallaxBackground2dEntity(float pFactorX, float pFactorY, Shape pShape, boolean pRepeatX, boolean pRepeatY, boolean pShouldCull) {
			mFactorX = pFactorX;
			mFactorY = pFactorY;
			mShape = pShape;
			mRepeatX = pRepeatX;
			mRepeatY = pRepeatY;
		}
	}
}
