package com.nordelio.games.common.base;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** A Sprite sized from its region times the scale. */
public class BaseSprite extends Sprite {

	/** pUnused is always false. */
	public BaseSprite(float pX, float pY, float pScale, TextureRegion pTextureRegion, boolean pUnused) {
		// The size is the region size times pScale. Example: 100x40 at 2 becomes 200x80.
		super(pX, pY, pTextureRegion.getWidth() * pScale, pTextureRegion.getHeight() * pScale, pTextureRegion);
	}
}
