/*
 * Checks the main menu shown at launch: its title, name and Play texts, the looping background
 * music, the scrolling parallax background with its animated rider, the sound switch, and the Play
 * button that opens the level select. Entities are read from the menu scene's layers, and the
 * background's private layer list is reached by reflection.
 */
package com.nordelio.games;

import static org.junit.Assert.*;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.scene.SubLevelScene;
import com.nordelio.games.entity.ParallaxBackground2d;
import com.nordelio.games.motobike.R;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.MainMenuScene;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;

public class MainMenuTest extends GameRun {
	private Music music() {
		return activity.mResource.getMusicByKey(Resource.MUSICTURE.BACKGROUD_MUSIC.mKey);
	}

	private IEntity find(Class<?> c) {
		for (IEntity e : entities(scene()))
			if (c.isInstance(e) && (c != TiledSprite.class || !(e instanceof AnimatedSprite)))
				return e;
		return null;
	}

	@Test
	public void startShowsMainMenuWithTitleNameAndPlay() {
		frames(60);
		assertTrue(scene() instanceof MainMenuScene);
		assertTrue(texts().containsAll(List.of(activity.getString(R.string.str_mainmenu_name), activity.getString(R.string.str_startGame))));
		assertSame(activity.mResource.getTextureRegionByKey(Resource.TEXTURE.GAME_MAINMENU_TITLE.mKey), ((Sprite) entities(scene()).get(0)).getTextureRegion());
		assertTrue(CommonConst.GAME_MUSIC_ON && music().isPlaying() && music().isLooping());
	}

	@Test
	public void backgroundScrollsAndRiderAnimates() throws Exception {
		ParallaxBackground2d bg = (ParallaxBackground2d) scene().getBackground();
		AnimatedSprite rider = (AnimatedSprite) find(AnimatedSprite.class);
		Field f = ParallaxBackground2d.class.getDeclaredField("mEntities");
		f.setAccessible(true);
		List<?> layers = (List<?>) f.get(bg);
		HashSet<Integer> tiles = new HashSet<Integer>();
		float v = bg.mParallaxValueX;
		for (int i = 1; i <= 30; i++) {
			frames(1);
			// The parallax value grows by exactly 1 per frame, and within 30 frames the rider
			// shows each of frames 0, 1 and 2.
			assertEquals(v + i, bg.mParallaxValueX, 0);
			tiles.add(rider.getCurrentTileIndex());
		}
		assertEquals(new HashSet<Integer>(List.of(0, 1, 2)), tiles);
		// Layer 0 stays put while layers 1 and 2 move 6 and 10 times the parallax value, wrapped
		// at 256; for a value of 30, layer 1 is at -180 and layer 2 at -(300 % 256) = -44.
		float[] want = {0, -((6 * (v + 30)) % 256), -((10 * (v + 30)) % 256)};
		for (int i = 0; i < 3; i++)
			assertEquals(want[i], ((ParallaxBackground2d.ParallaxBackground2dEntity) layers.get(i)).mOffsetX, 0.01f);
	}

	@Test
	public void soundSwitchFlipsMusic() {
		TiledSprite sound = (TiledSprite) find(TiledSprite.class);
		float x = sound.getX() + sound.getWidth() / 2, y = sound.getY() + sound.getHeight() / 2;
		assertEquals(0, sound.getCurrentTileIndex());
		// Each tap turns the music flag and the playback off or on together, with frame 1 of the
		// switch meaning off.
		tap(x, y);
		assertFalse(CommonConst.GAME_MUSIC_ON || music().isPlaying());
		assertEquals(1, sound.getCurrentTileIndex());
		tap(x, y);
		assertTrue(CommonConst.GAME_MUSIC_ON && music().isPlaying());
		assertEquals(0, sound.getCurrentTileIndex());
		assertTrue(scene() instanceof MainMenuScene);
	}

	@Test
	public void playShowsLevelSelect() {
		for (IEntity e : entities(scene()))
			if (e instanceof Text && ((Text) e).getText().equals(activity.getString(R.string.str_startGame)))
				tap(((Text) e).getX() + 5, ((Text) e).getY() + 5);
		assertTrue(scene() instanceof SubLevelScene);
	}
}
