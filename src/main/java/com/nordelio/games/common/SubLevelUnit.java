/*
 * Builds the sprites and text of one level tile in three groups: number, stars and best-score
 * text. Each group is bound to a scene layer. The setters only create the shapes, and they reach
 * the layer only when a group's add method runs through the getters. enable and disable then show
 * or hide every group that was built and skip the ones that never were.
 */
package com.nordelio.games.common;

import com.nordelio.games.common.scene.F2FScene;
import com.nordelio.games.res.Const;

import java.util.ArrayList;

import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** What a level's tile shows: its number, its stars and its best score. A locked tile has none. */
public class SubLevelUnit {
	/**
	 * Each stays null until its setter runs, and setVisible allows for that.
	 */
	private NumberEntity mNumberEntity;
	private StarEntity mStarEntity;
	private ExplainEntity mExplainEntity;

	/** Shapes put on a layer of the scene together. */
	public static class UnitEntity {
		final ILayer mLayer;
		final ArrayList<Shape> mShapes = new ArrayList<Shape>();

		UnitEntity(F2FScene pScene, int pLayerIndex) {
			mLayer = pScene.getLayer(pLayerIndex);
		}

		/**
		 * Adds the shapes in list order, so later shapes draw over earlier ones on the same layer.
		 */
		void add() {
			for (Shape shape : mShapes) {
				mLayer.addEntity(shape);
			}
		}

		void setVisible(boolean pVisible) {
			for (Shape shape : mShapes) {
				shape.setVisible(pVisible);
			}
		}
	}

	public static class NumberEntity extends UnitEntity {
		NumberEntity(F2FScene pScene, int pLayerIndex) {
			super(pScene, pLayerIndex);
		}

		public void addLevelIndex() {
			add();
		}
	}

	public static class StarEntity extends UnitEntity {
		StarEntity(F2FScene pScene, int pLayerIndex) {
			super(pScene, pLayerIndex);
		}

		public void addStars() {
			add();
		}
	}

	public static class ExplainEntity extends UnitEntity {
		ExplainEntity(F2FScene pScene, int pLayerIndex) {
			super(pScene, pLayerIndex);
		}

		public void addExplain() {
			add();
		}
	}

	/** The number pIndex + 1 centred on the point, one digit region each. */
	public void setmNumberEntity(int pIndex, F2FScene pScene, int pLayerIndex, float pCenterX, float pCenterY, TextureRegion[] pDigits) {
		mNumberEntity = new NumberEntity(pScene, pLayerIndex);
		String number = String.valueOf(pIndex + 1);
		float width = pDigits[0].getWidth() * CommonConst.RALE_SAMALL_VALUE;
		float height = pDigits[0].getHeight() * CommonConst.RALE_SAMALL_VALUE;
		// Centres the whole number. For pIndex 11 the text is "12", two digits, so x is pCenterX
		// minus one digit width, and the digits sit at x and at x plus width. Every digit is sized
		// from pDigits[0], so the digits must share one size.
		float x = pCenterX - number.length() * width / 2;
		for (int i = 0; i < number.length(); i++) {
			// charAt(i) - '0' turns the digit character into its index in pDigits, 0 to 9.
			mNumberEntity.mShapes.add(new Sprite(x + i * width, pCenterY - height / 2, width, height, pDigits[number.charAt(i) - '0']));
		}
	}

	/** STAR_NUM stars from the point, the first pStars lit. */
	public void setmStarEntity(int pStars, F2FScene pScene, int pLayerIndex, float pX, float pY, TextureRegion pLight, TextureRegion pGray) {
		mStarEntity = new StarEntity(pScene, pLayerIndex);
		float scale = CommonConst.RALE_SMALL_STAR * CommonConst.RALE_SAMALL_VALUE;
		float width = pLight.getWidth() * scale;
		for (int i = 0; i < Const.STAR_NUM; i++) {
			// Stars step by their width plus a gap of 2 scaled pixels. They are lit for i below
			// pStars and gray after that. A pStars of 0 gives all gray, and any value of STAR_NUM
			// or more gives all lit.
			mStarEntity.mShapes.add(new Sprite(pX + i * (width + 2 * scale), pY, width, pLight.getHeight() * scale, i < pStars ? pLight : pGray));
		}
	}

	/** The text centred on pCenterX from pY; pEnabled is not read (SubLevelScene calls this for open tiles only). */
	public void setmExplainEntity(F2FScene pScene, int pLayerIndex, float pCenterX, float pY, String pText, Font pFont, boolean pEnabled) {
		mExplainEntity = new ExplainEntity(pScene, pLayerIndex);
		Text text = new Text(0, pY, pFont, pText);
		// The width is known only once the Text exists, so it is made at x 0 and then moved left
		// by half its width.
		text.setPosition(pCenterX - text.getWidth() / 2, pY);
		mExplainEntity.mShapes.add(text);
	}

	public NumberEntity getmNumberEntity() {
		return mNumberEntity;
	}

	public StarEntity getmStarEntity() {
		return mStarEntity;
	}

	public ExplainEntity getmExplainEntity() {
		return mExplainEntity;
	}

	public void enable() {
		setVisible(true);
	}

	public void disable() {
		setVisible(false);
	}

	/**
	 * Visibility is set per shape, so hidden shapes stay on the layer and keep their places.
	 */
	private void setVisible(boolean pVisible) {
		for (UnitEntity entity : new UnitEntity[] {mNumberEntity, mStarEntity, mExplainEntity}) {
			if (entity != null)
				entity.setVisible(pVisible);
		}
	}
}
