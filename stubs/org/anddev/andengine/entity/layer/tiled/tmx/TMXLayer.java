// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.entity.shape.RectangularShape;

/** A &lt;layer&gt;: its global tile IDs, row by row; as big as its tiles. */
public class TMXLayer extends RectangularShape {
	private final String mName;
	private final int mTileColumns;
	private final int mTileRows;
	private final int[] mGlobalTileIDs;

	public TMXLayer(final TMXTiledMap pTMXTiledMap, final String pName, final int pTileColumns, final int pTileRows, final int[] pGlobalTileIDs) {
		super(0, 0, pTileColumns * pTMXTiledMap.getTileWidth(), pTileRows * pTMXTiledMap.getTileHeight());
		this.mName = pName;
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
		this.mGlobalTileIDs = pGlobalTileIDs;
	}

	public String getName() {
		return this.mName;
	}

	public int getTileColumns() {
		return this.mTileColumns;
	}

	public int getTileRows() {
		return this.mTileRows;
	}

	public int getGlobalTileID(final int pTileColumn, final int pTileRow) {
		return this.mGlobalTileIDs[pTileRow * this.mTileColumns + pTileColumn];
	}
}
