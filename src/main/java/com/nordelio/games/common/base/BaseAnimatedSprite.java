package com.nordelio.games.common.base;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** An AnimatedSprite sized from its tile times the scale. */
public class BaseAnimatedSprite extends AnimatedSprite {

	/** pUnused is always false. */
	public BaseAnimatedSprite(float pX, float pY, float pScale, TiledTextureRegion pTiledTextureRegion, boolean pUnused) {
		// The size is the tile size times pScale. Example: a 64x64 tile at 1.5 becomes 96x96.
		super(pX, pY, pTiledTextureRegion.getTileWidth() * pScale, pTiledTextureRegion.getTileHeight() * pScale, pTiledTextureRegion);
	}
}
