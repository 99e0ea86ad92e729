// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.io.InputStream;

import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.xmlpull.v1.XmlPullParser;

import android.content.Context;
import android.util.Xml;

/** Reads a .tmx asset: map, tilesets (image as a loaded texture), layers, object groups. */
public class TMXLoader {
	private final TextureManager mTextureManager;
	private final TextureOptions mTextureOptions;

	public TMXLoader(final Context pContext, final TextureManager pTextureManager, final TextureOptions pTextureOptions) {
		this.mTextureManager = pTextureManager;
		this.mTextureOptions = pTextureOptions;
	}

	public TMXTiledMap loadFromAsset(final Context pContext, final String pAssetPath) throws TMXLoadException {
		try(InputStream in = pContext.getAssets().open(pAssetPath)) {
			final XmlPullParser p = Xml.newPullParser();
			p.setInput(in, null);
			TMXTiledMap map = null;
			TMXObjectGroup group = null;
			TMXObject object = null;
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
				} else if(tag.equals("layer")) {
					map.getTMXLayers().add(new TMXLayer(map, getInt(p, "width"), getInt(p, "height")));
				} else if(tag.equals("image")) {
					// The image file is not read here: the texture only takes the image's width
					// and height, whereas AndEngine loads the tileset image into its texture.
					final Texture texture = new Texture(getInt(p, "width"), getInt(p, "height"), this.mTextureOptions);
					this.mTextureManager.loadTexture(texture);
					map.getTMXTileSets().add(new TMXTileSet(texture));
				} else if(tag.equals("objectgroup")) {
					group = new TMXObjectGroup();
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
