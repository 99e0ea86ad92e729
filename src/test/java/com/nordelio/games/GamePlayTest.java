/*
 * Plays single levels through the running activity: enter() finds a level tile on the level select
 * by its texture, taps its centre, and keeps the new GameScene and its rider entity for the test.
 * Touches are placed relative to the rider's screen x, since the right side throttles and the left
 * side brakes. Tilts are fed as accelerometer events through Robolectric's sensor manager shadow.
 * The tests check what the rider, the HUD, the score and the pass or fail dialog show, and what
 * GameInformation and a freshly loaded StoreGameInfo hold afterwards.
 */
package com.nordelio.games;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.scene.SubLevelScene;
import com.nordelio.games.common.scene.dialog.ImageDialog;
import com.nordelio.games.common.scene.dialog.TextDialog;
import com.nordelio.games.common.store.data.GameInformation;
import com.nordelio.games.common.store.data.LevelEntity;
import com.nordelio.games.common.store.data.StoreGameInfo;
import com.nordelio.games.entity.RoleEntity;
import com.nordelio.games.scene.GameScene;

import java.util.ArrayList;
import java.util.Arrays;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.robolectric.shadows.SensorBuilder;
import org.robolectric.shadows.SensorEventBuilder;

/** Playing a level, from the main menu through the level select. */
public class GamePlayTest extends GameRun {
	/**
	 * The level's scene, set by enter() and used by every test after it.
	 */
	private GameScene g;
	/**
	 * The rider entity, read from GameScene's private motorEntiy field by reflection.
	 */
	private RoleEntity r;

	private TextureRegion region(CommonResource.TEXTURE t) {
		// Regions are looked up by key; sprites() compares them by reference.
		return activity.commonResource.getTextureRegionByKey(t.mKey);
	}

	private ArrayList<Sprite> sprites(Scene s, TextureRegion... rs) {
		ArrayList<Sprite> l = new ArrayList<Sprite>();
		// Keeps each sprite whose texture region is one of the given regions, in layer and entity
		// order; a region passed twice adds its sprites twice.
		for (IEntity e : entities(s))
			for (TextureRegion t : rs)
				if (e instanceof Sprite && ((Sprite) e).getTextureRegion() == t)
					l.add((Sprite) e);
		return l;
	}

	/** the level select from the main menu, then the level's tile */
	private void enter(int pLevel) throws Exception {
		// Play is tapped only from the main menu; after leaving a level by Menu the level select
		// is already showing.
		if (scene() != null && !(scene() instanceof SubLevelScene))
			tapText("Play");
		// The level select ignores tile taps for a short time after it opens, so this waits 300 ms
		// of wall-clock time.
		frames(300L);
		// Enabled and disabled tiles together in layer order, so pLevel 1 is the first tile
		// whether or not it is locked.
		Sprite t = sprites(scene(), region(CommonResource.TEXTURE.SUBLEVEL_ENABLE), region(CommonResource.TEXTURE.SUBLEVEL_DISABLE)).get(pLevel - 1);
		tap(t.getX() + t.getWidth() / 2, t.getY() + t.getHeight() / 2);
		// tap() has already stepped one frame, so the engine now shows the new GameScene.
		g = (GameScene) scene();
		java.lang.reflect.Field f = GameScene.class.getDeclaredField("motorEntiy");
		f.setAccessible(true);
		r = (RoleEntity) f.get(g);
	}

	/** enters the level and closes its first dialog, the help picture */
	private void play(int pLevel) throws Exception {
		enter(pLevel);
		tapText("Close");
	}

	/** the rider's x on the screen */
	private float sx() {
		// Touches are in camera pixels, so the rider's world x is turned into a screen x by
		// subtracting the camera's left edge; sx() + 5 is just right of the rider.
		return r.rider.getX() - engine.getCamera().getMinX();
	}

	private void tilt(float y) {
		// Only the y axis is set; one frame follows so the game applies the tilt.
		shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
				SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build(), new float[] {0, y, 0}).build());
		frames(1);
	}

	/** the tutorial's touches right then left, after which tilting works */
	private void tutorial() {
		// A tap 200 pixels right of the rider, then one 60 pixels left, passes the speed-up and
		// slow-down tutorial steps.
		tap(sx() + 200, 240);
		tap(sx() - 60, 240);
		frames(5);
	}

	private float speed() {
		// The x velocity of the physics body, in the physics engine's units rather than pixels.
		return r.mMotoBody.getLinearVelocity().x;
	}

	@Test
	public void startDialogShowsHelpFirstThenTheStartHint() throws Exception {
		enter(1);
		// The first entry opens an ImageDialog holding the help picture; the game counts as over
		// and the HUD is hidden while it is open.
		assertTrue(g.getChildScene() instanceof ImageDialog);
		assertEquals(1, sprites(g.getChildScene(), region(CommonResource.TEXTURE.HELP)).size());
		assertTrue(g.isGameOver);
		assertFalse(g.mHudMenu.mHud.isVisible());
		tapText("Close");
		assertNull(g.getChildScene());
		assertFalse(g.isGameOver);
		assertTrue(g.mHudMenu.mHud.isVisible());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tapText("Menu");
		frames(5);
		assertTrue(scene() instanceof SubLevelScene);
		// Entering again shows the tips TextDialog instead of the help picture.
		enter(1);
		assertTrue(g.getChildScene() instanceof TextDialog);
		assertTrue(texts().containsAll(Arrays.asList("Tips", "Ride to the finish flag without falling off", "OK")));
		assertTrue(g.isGameOver);
		tapText("OK");
		assertNull(g.getChildScene());
		assertFalse(g.isGameOver);
	}

	@Test
	public void throttleRightOfTheRiderDrivesAndTheDistanceGrows() throws Exception {
		play(1);
		float x = r.mMotorcycle.getX();
		touch(sx() + 5, 240, MotionEvent.ACTION_DOWN);
		frames(120);
		// 120 frames of throttle, 2 s of game time, move the bike more than 150 pixels.
		assertTrue(r.mMotorcycle.getX() > x + 150);
		int m = g.mMeter;
		assertTrue(m > 0);
		// The distance is shown on screen as the meter count followed by "m".
		assertTrue(texts().contains(m + "m"));
		frames(120);
		assertTrue(g.mMeter > m + 3);
		assertTrue(texts().contains(g.mMeter + "m"));
	}

	@Test
	public void touchLeftOfTheRiderBrakes() throws Exception {
		play(1);
		touch(sx() + 200, 240, MotionEvent.ACTION_DOWN);
		frames(45);
		touch(sx() + 200, 240, MotionEvent.ACTION_UP);
		float v = speed();
		assertTrue(v > 2);
		// A touch 5 pixels left of the rider brakes; 45 frames must lower the speed by more than
		// 0.15.
		touch(sx() - 5, 240, MotionEvent.ACTION_DOWN);
		frames(45);
		assertTrue(speed() + " from " + v, speed() < v - 0.15f);
	}

	@Test
	public void tiltLeansTheBikeAndRotationScores() throws Exception {
		play(1);
		tilt(5);
		// Before the tutorial is finished, a tilt leaves the rider on frame 6, the frame a small
		// 1.2 tilt gives later.
		assertEquals(6, r.rider.getCurrentTileIndex());
		tutorial();
		float rot = r.mMotorcycle.getRotation();
		for (int i = 0; i < 10; i++)
			tilt(5);
		// Ten forward tilts move the rider to frames 7 to 11 and turn the bike more than 0.5
		// degrees.
		assertTrue(r.rider.getCurrentTileIndex() > 6 && r.rider.getCurrentTileIndex() <= 11);
		assertTrue(r.mMotorcycle.getRotation() > rot + 0.5f);
		tilt(1.2f);
		assertEquals(6, r.rider.getCurrentTileIndex());
		rot = r.mMotorcycle.getRotation();
		for (int i = 0; i < 10; i++)
			tilt(-5);
		// Backward tilts move the rider below frame 6 and turn the bike the other way.
		assertTrue(r.rider.getCurrentTileIndex() < 6);
		assertTrue(r.mMotorcycle.getRotation() < rot - 0.5f);
		assertEquals(0, g.mScore);
		// Forward tilts go on for at most 120 frames until a rotation scores; the score must be at
		// least 45 and appear both as a "+" popup and in the HUD.
		for (int i = 0; i < 120 && g.mScore == 0; i++)
			tilt(5);
		assertTrue(g.mScore >= 45);
		assertTrue(texts().containsAll(Arrays.asList("+" + g.mScore, "Score: " + g.mScore)));
	}

	@Test
	public void reachingTheFinishPassesAndSaves() throws Exception {
		play(1);
		touch(sx() + 200, 240, MotionEvent.ACTION_DOWN);
		int before = 0;
		for (int i = 0; i < 60 * 20 && !g.isGameOver; i++) {
			// The score is read before each frame, so when the loop stops on game over, the
			// difference is the bonus added at the finish.
			before = g.mScore;
			frames(1);
		}
		assertTrue(g.isPass);
		int s = g.mScore, bonus = s - before;
		assertTrue(bonus >= 100 && bonus <= 1000);
		assertTrue(texts().containsAll(Arrays.asList("+" + bonus, "Level passed", "1-1", "Score: " + s, "Best: " + s, "Next")));
		// The pass dialog shows six lit star sprites.
		assertEquals(6, sprites(g.getChildScene(), region(CommonResource.TEXTURE.STAR_LINGHT)).size());
		GameInformation info = activity.getMGameInfo();
		assertEquals(s, info.getMaxLevelScoreByIndex(0, 0, 0));
		StoreGameInfo stored = new StoreGameInfo();
		stored.load(activity);
		// The same checks run on the in-memory game info and on a freshly loaded store: best
		// score, three stars, level 2 unlocked and level 3 still locked.
		for (ArrayList<LevelEntity> l : Arrays.asList(info.getLevelInfoByModeID(0), stored.getMLevelEntity())) {
			assertEquals(s, l.get(0).getLevelScoreMax());
			assertEquals(3, l.get(0).getStar());
			assertTrue(l.get(1).getIsEnable());
			assertFalse(l.get(2).getIsEnable());
		}
	}

	@Test
	public void headOnTheGroundBlowsUpThenFailsAndSavesNothing() throws Exception {
		play(1);
		tutorial();
		// Tilting forward for at most 200 frames tips the rider onto his head.
		for (int i = 0; i < 200 && !r.isDead; i++)
			tilt(5);
		assertTrue(r.isDead);
		// the rider moves with its new free body
		float y = r.rider.getY();
		frames(10);
		assertNotEquals(y, r.rider.getY(), 1);
		assertTrue(r.explsion.isVisible());
		assertFalse(r.mMotorcycle.isVisible());
		assertNull(g.getChildScene());
		int s = g.mScore;
		assertTrue(s > 0);
		// Still no dialog after 1.5 s of wall-clock time; by 3 s the fail dialog is up.
		frames(1500L);
		assertNull(g.getChildScene());
		frames(1500L);
		assertTrue(g.isGameOver);
		// The round's score is shown, but the best stays 0 because a failed run is not saved.
		assertTrue(texts().containsAll(Arrays.asList("Level failed", "Score: " + s, "Best: 0", "Replay")));
		assertFalse(texts().contains("Next"));
		StoreGameInfo stored = new StoreGameInfo();
		stored.load(activity);
		// Neither memory nor storage records a score, stars or an unlocked level 2.
		for (ArrayList<LevelEntity> l : Arrays.asList(activity.getMGameInfo().getLevelInfoByModeID(0), stored.getMLevelEntity())) {
			assertEquals(0, l.get(0).getLevelScoreMax());
			assertEquals(0, l.get(0).getStar());
			assertFalse(l.get(1).getIsEnable());
		}
	}

	@Test
	public void fallingBelowTheMapFailsAtOnce() throws Exception {
		// Zero-based index 3 unlocks the level labelled 1-4.
		activity.getMGameInfo().updateEnableByIndex(0, 0, 3, true);
		play(4);
		assertEquals("1-4", g.mHudMenu.mLevelLabel.getText());
		frames(250);
		// 250 frames without a touch do not end the round.
		assertFalse(g.isGameOver);
		touch(sx() + 200, 240, MotionEvent.ACTION_DOWN);
		frames(10);
		touch(sx() + 200, 240, MotionEvent.ACTION_UP);
		// Steps until the bike's bottom edge passes the map height, at most 1200 frames, with no
		// dialog allowed before that.
		for (int i = 0; i < 60 * 20 && r.mMotorcycle.getY() + r.mMotorcycle.getHeight() < CommonConst.MAP_HEIGHT; i++) {
			assertNull(g.getChildScene());
			frames(1);
		}
		assertTrue(g.isGameOver);
		// The round ends by falling, not by a crash, and the fail dialog appears at once.
		assertFalse(r.isDead);
		assertTrue(texts().contains("Level failed"));
	}
}
