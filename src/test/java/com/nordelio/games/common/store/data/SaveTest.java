/*
 * Round-trips saved game progress through StoreGameInfo and GameInformation on both storage paths:
 * a file at TablePath.INFO_GAME_PATH when CommonPortConst.isNoSDCard is false, and shared
 * preferences when it is true. Each test sets that flag before saving or loading, since the static
 * flag picks the path. The tests also check that damaged saves throw, that the shared total score
 * survives on each path, and that a started F2FGameActivity loads progress from whichever path it
 * finds.
 */
package com.nordelio.games.common.store.data;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.CommonPortConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.store.io.Utils;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
	/**
	 * Twelve fields; the letter in the seventh is still accepted, and toString gives it back
	 * unchanged.
	 */
	private static final String HEAD = "0,2,3,0,0,5,x,7,8,9,10,11";
	private final Context c = RuntimeEnvironment.getApplication();

	/**
	 * Runs before and after each test, so no saved file is left over from another test.
	 */
	@Before
	@After
	public void clean() {
		new File(TablePath.INFO_GAME_PATH).delete();
		new File(AllGameShareTable.SHARE_PATH).delete();
	}

	private static String levels(GameInformation g) {
		StringBuilder b = new StringBuilder();
		// Each level prints as level, sub-level and inside index run together, then score, star
		// and +/- for enabled: "001 250 2+" is inside index 1, score 250, star 2, enabled.
		for (LevelEntity l : g.getLevelInfoByModeID(0))
			b.append(l.getMLevel()).append(l.getMSubLevel()).append(l.getMInsideIndex()).append(' ')
					.append(l.getLevelScoreMax()).append(' ').append(l.getStar()).append(l.getIsEnable() ? "+" : "-").append(';');
		return b.toString();
	}

	private static String head(GameInformation g) {
		return g.getMLevelIndex() + "" + g.getMSubLevelIndex() + g.getMInsideIndex() + g.isMHelpShow() + g.isMMusicOn();
	}

	/** a saved progress: 3 levels, the second played, the switches off */
	private void save() throws Exception {
		StoreGameInfo s = new StoreGameInfo();
		GameInformation g = new GameInformation(HEAD.split(","));
		s.setMGameInfo(g);
		// The store and its game info are linked both ways before the updates below are applied
		// through the game info.
		g.setStoreGameInfo(s);
		for (int i = 0; i < 3; i++)
			s.getMLevelEntity().add(new LevelEntity(0, 0, i, i == 0));
		g.updateScoreByIndex(0, 0, 1, 250);
		g.updateStarByIndex(0, 0, 1, 2);
		g.updateEnableByIndex(0, 0, 1, true);
		g.saveGameInfo(c);
	}

	private GameInformation load() throws Exception {
		StoreGameInfo s = new StoreGameInfo();
		s.load(c);
		// The loaded game info is linked back to its store, as save does, before levels are read
		// through it.
		s.getMGameInfo().setStoreGameInfo(s);
		return s.getMGameInfo();
	}

	@Test
	public void progressGoesRoundOnBothPaths() throws Exception {
		// as on a platform from N on, which refuses world-readable preferences
		c.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		// false takes the file path and true the preferences path.
		for (boolean noSD : new boolean[] {false, true}) {
			CommonPortConst.isNoSDCard = noSD;
			clean();
			save();
			GameInformation r = load();
			assertEquals("000 0 0+;001 250 2+;002 0 0-;", levels(r));
			assertEquals("023falsefalse", head(r));
			assertEquals(HEAD, r.toString());
			// The file exists only when the file path was used.
			assertEquals(!noSD, new File(TablePath.INFO_GAME_PATH).isFile());
			String pref = new StoreGameInfo().checkPreferences(c);
			// On the preferences path the stored text is non-empty but does not show the header as
			// written; on the file path it is empty or holds the header.
			assertEquals(noSD, pref.length() > 0 && !pref.contains(HEAD));
		}
		assertEquals("1.0", new StoreGameInfo().checkVersionPreferences(c));
	}

	@Test
	public void damagedProgressThrows() throws Exception {
		CommonPortConst.isNoSDCard = false;
		// The header is one field short, a five-field level line follows a good header, a
		// six-field level line holds a letter, and the header has a letter in its third field.
		String[][] bad = {{"0,2,3,0,0,5,6,7,8,9,10"}, {HEAD, "0,0,0,10,1"}, {HEAD, "0,0,0,x,1,1"}, {"0,2,a,0,0,5,6,7,8,9,10,11"}};
		for (String[] lines : bad) {
			Utils.writeFile(TablePath.INFO_GAME_PATH, lines);
			assertThrows(Exception.class, () -> new StoreGameInfo().load(c));
		}
		CommonPortConst.isNoSDCard = true;
		// Puts a value under the store's preferences name and key that does not load as a save.
		c.getSharedPreferences("MotoBike", 0).edit().putString("GameInfo", "bm90IGFlcw==").commit();
		assertThrows(Exception.class, () -> new StoreGameInfo().load(c));
	}

	@Test
	public void shareTotalGoesRound() throws Exception {
		c.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		int[] totals = {120, 340};
		for (int i = 0; i < 2; i++) {
			CommonPortConst.isNoSDCard = i == 1;
			AllGameShareTable t = new AllGameShareTable();
			t.mTotalScore = totals[i];
			// 120 goes to the file and 340 to preferences, so each path must read back its own
			// total.
			t.write(c);
		}
		assertTrue(new File(AllGameShareTable.SHARE_PATH).isFile());
		for (int i = 0; i < 2; i++) {
			CommonPortConst.isNoSDCard = i == 1;
			AllGameShareTable t = new AllGameShareTable();
			t.load(c);
			assertEquals(totals[i], t.mTotalScore);
		}
		new File(AllGameShareTable.SHARE_PATH).delete();
		CommonPortConst.isNoSDCard = false;
		AllGameShareTable t = new AllGameShareTable();
		t.mTotalScore = 77;
		// With no file, load leaves the preset 77 as it was instead of zeroing it.
		t.load(c);
		assertEquals(77, t.mTotalScore);
	}

	@Test
	public void activityLoadsProgressAtStart() throws Exception {
		F2FGameActivity a = Robolectric.buildActivity(F2FGameActivity.class).setup().get();
		// Setup leaves the flag set to true, and with no save the activity gets eleven levels with
		// only the first enabled.
		assertTrue(CommonPortConst.isNoSDCard);
		StringBuilder fresh = new StringBuilder("000 0 0+;");
		for (int i = 1; i < 11; i++)
			fresh.append("00").append(i).append(" 0 0-;");
		assertEquals(fresh.toString(), levels(a.getMGameInfo()));
		assertTrue(CommonConst.GAME_HELP_SHOW && CommonConst.GAME_MUSIC_ON);
		CommonPortConst.isNoSDCard = false;
		save();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The flag is set back to true before the restart, yet the activity still finds the file
		// save once storage is mounted.
		CommonPortConst.isNoSDCard = true;
		a = Robolectric.buildActivity(F2FGameActivity.class).setup().get();
		assertEquals("000 0 0+;001 250 2+;002 0 0-;", levels(a.getMGameInfo()));
		assertEquals("023falsefalse", head(a.getMGameInfo()));
		// The help and music switches from the loaded header are copied into the CommonConst
		// globals.
		assertFalse(CommonConst.GAME_HELP_SHOW || CommonConst.GAME_MUSIC_ON);
	}
}
