// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.entity.shape.RectangularShape;

/** A &lt;layer&gt;, as big as its tiles; nothing is drawn, so its tile IDs are not kept. */
public class TMXLayer extends RectangularShape {
	public TMXLayer(final TMXTiledMap pTMXTiledMap, final int pTileColumns, final int pTileRows) {
		super(0, 0, pTileColumns * pTMXTiledMap.getTileWidth(), pTileRows * pTMXTiledMap.getTileHeight());
	}
}
