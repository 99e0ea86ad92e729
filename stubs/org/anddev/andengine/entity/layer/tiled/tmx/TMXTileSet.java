// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.opengl.texture.Texture;

/** A &lt;tileset&gt; and the texture its image is loaded into. */
public class TMXTileSet {
	private final Texture mTexture;

	public TMXTileSet(final Texture pTexture) {
		this.mTexture = pTexture;
	}

	public Texture getTexture() {
		return this.mTexture;
	}
}
