/*
 * Checks the game's Resource: each asset set loads once and is reused, the start methods run loads
 * on worker threads only after enableReleaseResource is set, and unloads drop textures and keys
 * while fonts stay. It also checks the sizes and places of loaded regions, the play and pause
 * state of music and sounds, the choice of TMX map by level, and that release leaves every getter
 * throwing. Most tests use the activity's own Resource, which is already loaded at startup. The
 * threading tests build a fresh subclass that records the thread each load runs on, then wait with
 * join.
 */
package com.nordelio.games.res;

import static org.junit.Assert.*;

import com.nordelio.games.GameRun;
import com.nordelio.games.res.Resource.*;

import java.util.*;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTileSet;
import org.anddev.andengine.opengl.texture.*;
import org.anddev.andengine.opengl.texture.region.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.robolectric.shadows.ShadowLog;

public class ResourceTest extends GameRun {
	/**
	 * Synchronized because worker threads add to the list while the test thread polls its size.
	 */
	private final List<Thread> mThreads = Collections.synchronizedList(new ArrayList<Thread>());

	private Resource r;
	private TextureManager tm;

	@Before
	public void own() {
		// This Resource was loaded when the activity started, so fonts, sounds and menu textures
		// are already present.
		r = activity.mResource;
		tm = engine.getTextureManager();
	}

	private TextureRegion tex(TEXTURE t) {
		return r.getTextureRegionByKey(t.mKey);
	}

	private TiledTextureRegion tiled(TILEDTURE t) {
		return r.getTiledTextureRegionByKey(t.mKey);
	}

	/** a fresh Resource that notes the thread each load runs on */
	private Resource fresh() {
		// Each override records its thread before calling the real load, so an entry means that
		// load has begun.
		return new Resource(engine, activity) {
			public void loadCommonResource() {
				mThreads.add(Thread.currentThread());
				super.loadCommonResource();
			}

			public void loadMainMenuResource() {
				mThreads.add(Thread.currentThread());
				super.loadMainMenuResource();
			}

			public void loadGameResource() {
				mThreads.add(Thread.currentThread());
				super.loadGameResource();
			}
		};
	}

	private void join(int n) throws InterruptedException {
		// Polls for at most 500 × 20 ms, about 10 s, until n loads have begun.
		for (int i = 0; i < 500 && mThreads.size() < n; i++)
			Thread.sleep(20);
		assertEquals(n, mThreads.size());
		// Iterates over a copy, and joins each thread so the loads are finished before the test
		// reads results.
		for (Thread t : new ArrayList<Thread>(mThreads)) {
			assertNotSame(Thread.currentThread(), t);
			t.join(10000);
		}
	}

	private void assertFontsLoaded(Resource pResource) {
		for (FONT f : FONT.values()) {
			// A font counts as loaded only if the font manager has it and the texture manager has
			// its texture.
			assertTrue(engine.getFontManager().isFontLoaded(pResource.getBaseFontByKey(f.mKey)));
			assertTrue(tm.isTextureLoaded(pResource.getBaseFontByKey(f.mKey).getTexture()));
		}
	}

	@Test
	public void loadsEachSetOnce() {
		Object font = r.getBaseFontByKey(FONT.MAINMENU_PLAY.mKey), sound = r.getSoundByKey(SOUNDTURE.DIE_SOUND.mKey);
		TextureRegion title = tex(TEXTURE.GAME_MAINMENU_TITLE);
		r.loadCommonResource();
		r.loadMainMenuResource();
		r.loadGameResource();
		TextureRegion wheel = tex(TEXTURE.GAME_WHEEL);
		// Loading the game set a second time keeps the same wheel region, so a set that is already
		// loaded is not rebuilt.
		r.loadGameResource();
		assertSame(font, r.getBaseFontByKey(FONT.MAINMENU_PLAY.mKey));
		assertSame(sound, r.getSoundByKey(SOUNDTURE.DIE_SOUND.mKey));
		assertSame(title, tex(TEXTURE.GAME_MAINMENU_TITLE));
		assertSame(wheel, tex(TEXTURE.GAME_WHEEL));
		assertFontsLoaded(r);
		assertTrue(tm.isTextureLoaded(title.getTexture()) && tm.isTextureLoaded(wheel.getTexture()));
	}

	@Test
	public void startLoadLoadsCommonOnItsThread() throws Exception {
		r = fresh();
		// startLoad runs only the common set, on one thread other than the test's.
		r.startLoad();
		join(1);
		assertTrue(r.loadCommonResourceReady);
		assertFontsLoaded(r);
		assertNotNull(r.getSoundByKey(SOUNDTURE.SOUND_BIGEN.mKey));
	}

	@Test
	public void startLoadsWaitForEnable() throws Exception {
		r = fresh();
		r.startLoadCommonResource();
		r.startLoadMainMenuResource();
		r.startLoadGameResource();
		Thread.sleep(200);
		// With enableReleaseResource still false, none of the three start calls runs a load, and a
		// fresh Resource has no fonts yet.
		assertTrue(mThreads.isEmpty());
		assertNull(r.getBaseFontByKey(FONT.TIME_FONT.mKey));
		r.enableReleaseResource = true;
		r.startLoadCommonResource();
		// join counts every load so far, so it expects 1, 2 and 3 as each set is started in turn.
		join(1);
		r.startLoadMainMenuResource();
		join(2);
		r.startLoadGameResource();
		join(3);
		assertTrue(r.loadCommonResourceReady && r.loadMainMenuResourceReady && r.loadGameResourceReady);
		assertFontsLoaded(r);
		assertTrue(tm.isTextureLoaded(r.getTextureRegionByKey(TEXTURE.MAINMENU_HILLS.mKey).getTexture()));
		assertTrue(tm.isTextureLoaded(r.getTiledTextureRegionByKey(TILEDTURE.GAME_RIEDER.mKey).getTexture()));
	}

	@Test
	public void unloadsDropTexturesAndKeys() {
		Texture[] menu = {tex(TEXTURE.GAME_BACKGROUND).getTexture(), tex(TEXTURE.GAME_MAINMENU_TITLE).getTexture(),
				tiled(TILEDTURE.GAME_ROLE).getTexture(), tex(TEXTURE.MAINMENU_HILLS).getTexture()};
		// The game background shares its key with the menu set, so it is unloaded here too.
		r.unloadMenuTextures();
		for (Texture t : menu)
			assertFalse(tm.isTextureLoaded(t));
		for (TEXTURE t : new TEXTURE[] {TEXTURE.GAME_BACKGROUND, TEXTURE.GAME_MAINMENU_TITLE, TEXTURE.MAINMENU_HILLS, TEXTURE.MAINMENU_GROUND})
			assertNull(tex(t));
		assertNull(tiled(TILEDTURE.GAME_ROLE));
		r.loadGameResource();
		List<Texture> game = new ArrayList<Texture>();
		game.add(tex(TEXTURE.GAME_BACKGROUND).getTexture());
		game.add(tex(TEXTURE.GAME_PHONE).getTexture());
		for (TMXTileSet s : r.getTmxTiledMapByKey(0).getTMXTileSets())
			game.add(s.getTexture());
		// Unloading the game set also unloads the textures of the TMX map's tile sets and drops
		// every tiled region.
		r.unloadGameTextures();
		for (Texture t : game)
			assertFalse(tm.isTextureLoaded(t));
		for (TEXTURE t : new TEXTURE[] {TEXTURE.GAME_BACKGROUND, TEXTURE.GAME_MOTORCYCLE, TEXTURE.GAME_WHEEL, TEXTURE.GAME_PHONE})
			assertNull(tex(t));
		for (TILEDTURE t : TILEDTURE.values())
			assertNull(tiled(t));
		assertNull(r.getTmxTiledMapByKey(0));
		// Fonts survive both unloads.
		assertFontsLoaded(r);
	}

	private static String sz(TextureRegion t) {
		// Gives width x height @ position in the texture, plus "/" and the tile count for tiled
		// regions; "288x96@0,0/3" is the role, 288 by 96 at the origin with 3 tiles.
		return t.getWidth() + "x" + t.getHeight() + "@" + t.getTexturePositionX() + "," + t.getTexturePositionY() + (t instanceof TiledTextureRegion ? "/" + ((TiledTextureRegion) t).getTileCount() : "") + " ";
	}

	@Test
	public void gettersReturnWhatWasLoaded() {
		assertEquals("512x128@0,0 256x96@0,0 256x64@0,128 288x96@0,0/3 ", sz(tex(TEXTURE.GAME_MAINMENU_TITLE)) + sz(tex(TEXTURE.MAINMENU_HILLS))
				+ sz(tex(TEXTURE.MAINMENU_GROUND)) + sz(tiled(TILEDTURE.GAME_ROLE)));
		r.loadGameResource();
		String got = "";
		for (TEXTURE t : new TEXTURE[] {TEXTURE.GAME_BACKGROUND, TEXTURE.GAME_MOTORCYCLE, TEXTURE.GAME_WHEEL, TEXTURE.GAME_PHONE})
			got += sz(tex(t));
		for (TILEDTURE t : new TILEDTURE[] {TILEDTURE.GAME_RIEDER, TILEDTURE.GAME_STONE_BOMB, TILEDTURE.GAME_EXPLOSION, TILEDTURE.GAME_FINGER})
			got += sz(tiled(t));
		assertEquals("256x256@0,0 80x32@528,256 32x32@624,256 80x120@0,75 240x180@0,256/18 160x32@663,256/5 448x64@0,577/7 320x64@0,0/5 ", got);
		// After the game set loads, the menu ground region keeps its size and place.
		assertEquals("256x64@0,128 ", sz(tex(TEXTURE.MAINMENU_GROUND)));
		assertEquals(12, r.getTmxTiledMapByKey(0).getTileColumns());
		assertEquals("45.0 40.0 20.0", r.getBaseFontByKey(0).getSize() + " " + r.getBaseFontByKey(9).getSize() + " " + r.getBaseFontByKey(11).getSize());
		for (SOUNDTURE s : SOUNDTURE.values())
			assertEquals(s != SOUNDTURE.SOUND_LIMITED_TIME, r.getSoundByKey(s.mKey) != null);
		assertTrue(r.getSoundByKey(SOUNDTURE.SPEEDED_SOUND.mKey).isLooping() && !r.getSoundByKey(SOUNDTURE.DIE_SOUND.mKey).isLooping());
		assertTrue(r.getMusicByKey(0).isLooping());
		assertEquals(64, r.getBitmapByKey(BITMAP.FACEBOOK.mKey).getWidth());
		// The font, region and drawable stores asked for here stay empty.
		assertTrue(r.getStrokeFontByKey(0) == null && r.getArrayTextureRegionByKey(1) == null && r.getArrayTiledTextureRegionByKey(3) == null && r.getDrawableByKey(0) == null);
	}

	@Test
	public void musicPlaysOnceAndPauseRewinds() {
		Music m = r.getMusicByKey(MUSICTURE.BACKGROUD_MUSIC.mKey);
		// The background music is already playing after startup.
		assertTrue(m.isPlaying());
		m.seekTo(700);
		r.playMusic(MUSICTURE.BACKGROUD_MUSIC);
		// playMusic on music that is already playing does not seek back to the start.
		assertEquals(700, m.getCurrentPosition());
		r.pauseMusic(MUSICTURE.BACKGROUD_MUSIC);
		assertFalse(m.isPlaying() || m.isLooping());
		// pauseMusic also clears looping and rewinds to 0, and the next playMusic turns looping
		// back on.
		assertEquals(0, m.getCurrentPosition());
		r.playMusic(MUSICTURE.BACKGROUD_MUSIC);
		assertTrue(m.isPlaying() && m.isLooping());
	}

	@Test
	public void soundsPlayPauseAndRelease() {
		for (SOUNDTURE s : SOUNDTURE.values())
			r.playSound(s);
		Sound die = r.getSoundByKey(SOUNDTURE.DIE_SOUND.mKey), bomb = r.getSoundByKey(SOUNDTURE.BOMB_SOUND.mKey);
		r.pauseSound(SOUNDTURE.DIE_SOUND);
		// Pausing a sound that was never loaded does not throw.
		r.pauseSound(SOUNDTURE.SOUND_LIMITED_TIME);
		assertFalse(die.isPlaying());
		assertTrue(bomb.isPlaying());
		// Stops every loaded sound.
		r.realseSound();
		for (SOUNDTURE s : SOUNDTURE.values())
			if (r.getSoundByKey(s.mKey) != null)
				assertFalse(s.name(), r.getSoundByKey(s.mKey).isPlaying());
	}

	@Test
	public void tmxMapIsTheCurrentLevelsOnly() {
		// The map is picked by the game info's inside index: 3 gives 10 columns and 5 gives 13.
		activity.getMGameInfo().setMInsideIndex(3);
		r.loadTmxTiledMap();
		assertEquals(10, r.getTmxTiledMapByKey(0).getTileColumns());
		activity.getMGameInfo().setMInsideIndex(5);
		r.loadTmxTiledMap();
		assertEquals(13, r.getTmxTiledMapByKey(0).getTileColumns());
		activity.getMGameInfo().setMInsideIndex(20);
		r.loadTmxTiledMap();
		assertNull(r.getTmxTiledMapByKey(0));
		// For inside index 20, the file named in the "Resource" log is tmxlevel0_21.tmx, one above
		// the index, and since that map is absent the key is left empty.
		assertTrue(ShadowLog.getLogsForTag("Resource").get(0).msg.contains("tmxlevel0_21.tmx"));
	}

	@Test
	public void releaseDropsEverything() {
		r.releaseResource();
		// Each getter throws NullPointerException after release, so the stores are dropped, not
		// just emptied.
		for (ThrowingRunnable g : new ThrowingRunnable[] {() -> r.getBaseFontByKey(0), () -> r.getStrokeFontByKey(0),
				() -> r.getTextureRegionByKey(6), () -> r.getTiledTextureRegionByKey(3), () -> r.getArrayTextureRegionByKey(0),
				() -> r.getArrayTiledTextureRegionByKey(0), () -> r.getBitmapByKey(0), () -> r.getDrawableByKey(0),
				() -> r.getSoundByKey(0), () -> r.getMusicByKey(0), () -> r.getTmxTiledMapByKey(0)})
			assertThrows(NullPointerException.class, g);
	}
}
