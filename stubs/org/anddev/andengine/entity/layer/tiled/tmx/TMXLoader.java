// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.io.InputStream;

import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.xmlpull.v1.XmlPullParser;

import android.content.Context;
import android.util.Xml;

/** Reads a .tmx asset: map, tilesets (image as a loaded texture), csv layers, object groups. */
public class TMXLoader {
	private final Context mContext;
	private final TextureManager mTextureManager;
	private final TextureOptions mTextureOptions;

	public TMXLoader(final Context pContext, final TextureManager pTextureManager, final TextureOptions pTextureOptions) {
		this.mContext = pContext;
		this.mTextureManager = pTextureManager;
		this.mTextureOptions = pTextureOptions;
	}

	public TMXTiledMap loadFromAsset(final Context pContext, final String pAssetPath) throws TMXLoadException {
		final String folder = pAssetPath.substring(0, pAssetPath.lastIndexOf('/') + 1);
		try(InputStream in = pContext.getAssets().open(pAssetPath)) {
			final XmlPullParser p = Xml.newPullParser();
			p.setInput(in, null);
			TMXTiledMap map = null;
			TMXObjectGroup group = null;
			TMXObject object = null;
			String name = null;
			int columns = 0, rows = 0;
			for(int event = p.getEventType(); event != XmlPullParser.END_DOCUMENT; event = p.next()) {
				if(event == XmlPullParser.END_TAG && p.getName().equals("object")) {
					object = null;
				}
				if(event != XmlPullParser.START_TAG) {
					continue;
				}
				final String tag = p.getName();
				if(tag.equals("map")) {
					map = new TMXTiledMap(getInt(p, "width"), getInt(p, "height"), getInt(p, "tilewidth"), getInt(p, "tileheight"));
				} else if(tag.equals("tileset") || tag.equals("layer")) {
					name = p.getAttributeValue(null, "name");
					columns = getInt(p, "width");
					rows = getInt(p, "height");
				} else if(tag.equals("image")) {
					final int[] size = TextureRegionFactory.getPNGSize(this.mContext, folder + p.getAttributeValue(null, "source"));
					final Texture texture = new Texture(size[0], size[1], this.mTextureOptions);
					this.mTextureManager.loadTexture(texture);
					map.getTMXTileSets().add(new TMXTileSet(name, texture));
				} else if(tag.equals("data")) {
					final String[] ids = p.nextText().trim().split("\\s*,\\s*");
					final int[] globalTileIDs = new int[ids.length];
					for(int i = 0; i < ids.length; i++) {
						globalTileIDs[i] = Integer.parseInt(ids[i]);
					}
					map.getTMXLayers().add(new TMXLayer(map, name, columns, rows, globalTileIDs));
				} else if(tag.equals("objectgroup")) {
					group = new TMXObjectGroup(p.getAttributeValue(null, "name"));
					map.getTMXObjectGroups().add(group);
				} else if(tag.equals("object")) {
					object = new TMXObject(p.getAttributeValue(null, "name"), p.getAttributeValue(null, "type"), getInt(p, "x"), getInt(p, "y"), getInt(p, "width"), getInt(p, "height"));
					group.getTMXObjects().add(object);
				} else if(tag.equals("property") && object != null) {
					object.getTMXObjectProperties().add(new TMXObjectProperty(p.getAttributeValue(null, "name"), p.getAttributeValue(null, "value")));
				}
			}
			return map;
		} catch (final Exception e) {
			throw new TMXLoadException("Could not load TMX asset: " + pAssetPath, e);
		}
	}

	private static int getInt(final XmlPullParser pParser, final String pAttribute) {
		final String value = pParser.getAttributeValue(null, pAttribute);
		return value == null ? 0 : Math.round(Float.parseFloat(value));
	}
}
