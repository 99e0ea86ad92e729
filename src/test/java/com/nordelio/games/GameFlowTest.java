/*
 * Drives whole rounds of play through the real activity, using GameRun's launch, frame stepping
 * and touch helpers. Each test starts from the main menu: play() taps Play and then a level tile,
 * and tapText closes the dialog that opens the level. The tests then check what the game offers at
 * its ends and pauses: Replay, Next and Menu after a pass or fail, the back-key pause menu, the
 * tutorial hints, the help picture, the idle finger hint, the story dialog and the looping start
 * sound. Private GameScene fields are read by reflection.
 */
package com.nordelio.games;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.scene.ContextMenuScene;
import com.nordelio.games.common.scene.SubLevelScene;
import com.nordelio.games.common.scene.dialog.TextDialog;
import com.nordelio.games.entity.RoleEntity;
import com.nordelio.games.res.Resource;
import com.nordelio.games.scene.GameScene;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.junit.Test;
import org.robolectric.Robolectric;

public class GameFlowTest extends GameRun {
	/**
	 * Short names for the actions passed to touch(); a held throttle is a DOWN with no UP.
	 */
	private static final int DOWN = MotionEvent.ACTION_DOWN, UP = MotionEvent.ACTION_UP;

	private boolean shows(String s) {
		// Joins every visible text and turns line breaks into spaces, so a phrase wrapped across
		// lines in one Text still matches as a substring.
		return String.join("|", texts()).replace('\n', ' ').contains(s);
	}

	/** Play, then the tile of the level */
	private void play(int level) {
		tapText("Play");
		// The long overload waits at least 300 ms of wall-clock time; the level select ignores
		// tile taps made right after it opens, as LevelSelectTest's early-tap case shows.
		frames(300L);
		tile(level);
	}

	/** the tile of a level of the first row on the level select */
	private void tile(int level) {
		// Tiles of the first row are 125 camera pixels apart, so level 1 is tapped at x 150 and
		// level 2 at x 275, both at y 150.
		tap(25 + 125 * level, 150);
	}

	private void open(int index) {
		// The index is zero-based: open(1) comes before play(2), and open(10) unlocks the level
		// shown as 1-11.
		activity.getMGameInfo().updateEnableByIndex(0, 0, index, true);
	}

	private GameScene game() {
		return (GameScene) scene();
	}

	private Object field(String name) throws Exception {
		// Reflection reaches a private field of the current scene; f.get fails with
		// IllegalArgumentException if the engine is not showing a GameScene.
		java.lang.reflect.Field f = GameScene.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(scene());
	}

	private float bikeX() throws Exception {
		// Tests only compare this value with itself or against a tolerance, so the fixed offset
		// does not affect them.
		return ((RoleEntity) field("motorEntiy")).mMotorcycle.getX() + 40;
	}

	private void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// One frame lets the engine apply what the key changed before the test looks.
		frames(1);
	}

	private float camX() {
		// The camera's left edge in world pixels; it is near 0 at the start of a level.
		return engine.getCamera().getMinX();
	}

	@Test
	public void replayRestartsTheLevelOnceTheCameraIsBack() {
		play(1);
		tapText("Close");
		GameScene run = game();
		// A DOWN at x 700 with no UP keeps the throttle held until the level ends.
		touch(700, 240, DOWN);
		// At most 1200 frames, which is 20 s of game time, are allowed to reach the finish.
		for (int i = 0; i < 1200 && !run.isGameOver; i++)
			frames(1);
		assertTrue(run.isPass);
		assertTrue(shows("Level passed") && shows("Next"));
		tapText("Replay");
		// Replay keeps the same scene at first, and the camera is still past x 100 where the ride
		// ended, so the restart waits until the camera returns.
		assertSame(run, scene());
		assertTrue(camX() > 100);
		untilLeft(run);
		assertTrue(camX() <= 5);
		assertEquals(0, activity.getMGameInfo().getMInsideIndex());
		// The restart opens the tips TextDialog rather than the help picture, since the help was
		// shown on the first play.
		assertTrue(game().getChildScene() instanceof TextDialog);
		assertTrue(shows("1-1"));
	}

	@Test
	public void nextStartsTheNextLevel() {
		play(1);
		tapText("Close");
		GameScene run = game();
		// Shows the pass dialog directly, so the test needs no ride to the finish.
		run.showGameoverDialog(true);
		tapText("Next");
		untilLeft(run);
		assertEquals(1, activity.getMGameInfo().getMInsideIndex());
		// The second level runs without a tutorial object.
		assertTrue(shows("1-2") && game().mTutorial == null);
		assertTrue(game().getChildScene() instanceof TextDialog);
	}

	@Test
	public void nextIsNotOfferedAfterACrashOrOnTheLastLevel() {
		play(1);
		tapText("Close");
		game().showGameoverDialog(false);
		assertTrue(shows("Level failed") && shows("Replay") && shows("Menu"));
		// After a crash, only Replay and Menu are offered.
		assertFalse(shows("Next"));
		open(10);
		// Setting the inside index to 10 and the status to GAME starts level 1-11 without going
		// through the level select.
		activity.getMGameInfo().setMInsideIndex(10);
		activity.setStatus(F2FGameActivity.Status.GAME);
		tapText("OK");
		// 250 frames let the start sequence finish; the sound test below shows the ready sound has
		// stopped by then.
		frames(250);
		game().showGameoverDialog(true);
		assertTrue(shows("Level passed") && shows("1-11") && shows("Replay"));
		// 1-11 is the last level here, so its pass dialog offers no Next.
		assertFalse(shows("Next"));
	}

	@Test
	public void backKeyPausesResumeGoesOnMenuLeaves() throws Exception {
		play(1);
		tapText("Close");
		touch(700, 240, DOWN);
		frames(60);
		back();
		// The back key puts a ContextMenuScene over the game and hides the HUD.
		assertTrue(scene().getChildScene() instanceof ContextMenuScene);
		assertTrue(shows("Paused") && !game().mHudMenu.mHud.isVisible());
		float x = bikeX();
		frames(60);
		// A delta of 0 shows the bike did not move at all during 60 paused frames.
		assertEquals(x, bikeX(), 0);
		tapText("Resume");
		assertTrue(scene().getChildScene() == null && game().mHudMenu.mHud.isVisible());
		// The throttle is pressed again after Resume before the bike is expected to move on.
		touch(700, 240, DOWN);
		frames(60);
		assertTrue(bikeX() > x + 20);
		back();
		GameScene run = game();
		tapText("Menu");
		untilLeft(run);
		assertTrue(scene() instanceof SubLevelScene);
		// Leaving by Menu also removes the game's HUD from the camera.
		assertFalse(engine.getCamera().hasHUD());
	}

	@Test
	public void tutorialWordsFollowThePlayer() {
		play(1);
		tapText("Close");
		GameScene g = game();
		assertTrue(shows("to speed up"));
		// A tap on the left edge does not move the tutorial past its first step, even 150 frames
		// later.
		tap(10, 240);
		frames(150);
		assertTrue(shows("to speed up") && !shows("slow down"));
		touch(700, 240, DOWN);
		frames(60);
		// Holding the right side for 60 frames and then letting go moves the hint on to braking,
		// 90 frames later.
		touch(700, 240, UP);
		frames(90);
		assertTrue(shows("to slow down") && !shows("speed up"));
		assertFalse(g.mTutorial.mPhoneSpr.isVisible());
		tap(10, 240);
		// The left tap now advances at once, and the phone sprite appears with the rocking hint.
		assertTrue(shows("Rock the phone") && !shows("slow down"));
		assertTrue(g.mTutorial.mPhoneSpr.isVisible());
		// The rocking hint is still there after 380 frames and has been replaced by 410, without
		// the game ending.
		frames(380);
		assertTrue(shows("Rock the phone"));
		frames(30);
		assertTrue(shows("Tutorial over") && !shows("Rock the phone"));
		assertFalse(g.mTutorial.mPhoneSpr.isVisible() || g.isGameOver);
	}

	@Test
	public void helpPictureShowsOnTheFirstPlayOnly() {
		play(1);
		// The first launch is torn down with its level's dialog still open, and a new activity is
		// built with the help flag set.
		controller.pause().stop().destroy();
		CommonConst.GAME_HELP_SHOW = true;
		controller = Robolectric.buildActivity(F2FGameActivity.class).setup();
		activity = controller.get();
		engine = activity.getEngine();
		play(1);
		// On this second visit the tips TextDialog opens instead of the help picture.
		assertTrue(scene().getChildScene() instanceof TextDialog);
		tapText("OK");
		assertTrue(shows("to speed up"));
	}

	@Test
	public void fingerHintShowsAfterEightSecondsWithoutATouch() throws Exception {
		play(1);
		tapText("Close");
		GameScene g = game();
		IEntity finger = (IEntity) field("fingerHelpPic");
		frames(10);
		// Moving touchTime back makes the game believe the last touch was that many milliseconds
		// ago; 7 s is too soon for the hint and 9 s is enough.
		g.touchTime = System.currentTimeMillis() - 7000;
		frames(1);
		assertFalse(finger.isVisible());
		g.touchTime = System.currentTimeMillis() - 9000;
		frames(1);
		assertTrue(finger.isVisible());
		touch(700, 240, DOWN);
		frames(2);
		assertFalse(finger.isVisible());
		// Once the player has touched, an old touchTime no longer brings the hint back.
		g.touchTime = System.currentTimeMillis() - 9000;
		frames(1);
		assertFalse(finger.isVisible());
	}

	@Test
	public void storyDialogShowsOnce() throws Exception {
		// Unlocks the second level so play(2) can start it.
		open(1);
		play(2);
		tapText("Close");
		frames(250);
		touch(700, 240, DOWN);
		// Rides for at most 600 frames until some dialog appears over the game.
		for (int i = 0; i < 600 && !game().hasChildScene(); i++)
			frames(1);
		assertTrue(game().getChildScene() instanceof TextDialog);
		assertTrue(shows("steep ramps ahead"));
		// The story dialog is expected when the bike is within 32 pixels of x 912.
		assertEquals(912, bikeX(), 32);
		tapText("OK");
		touch(700, 240, DOWN);
		for (int i = 0; i < 600 && !game().isGameOver; i++) {
			frames(1);
			// Checked every frame up to the finish, so the story dialog is known to appear only
			// once.
			assertFalse(shows("steep ramps ahead"));
		}
		assertTrue(game().isPass);
	}

	@Test
	public void pausingTheActivityPausesTheLoopingSounds() {
		// The sound is fetched before playing so the same object can be checked across both visits
		// to the level.
		Sound ready = activity.mResource.getSoundByKey(Resource.SOUNDTURE.SOUND_BIGEN.mKey);
		open(1);
		play(2);
		tapText("Close");
		frames(10);
		assertTrue(ready.isPlaying());
		// Pausing the activity must stop the sound, and resuming must start it again.
		controller.pause();
		assertFalse(ready.isPlaying());
		controller.resume();
		assertTrue(ready.isPlaying());
		frames(250);
		// By 250 frames the start sound has ended, while the round is still going.
		assertFalse(ready.isPlaying() || game().isGameOver);
		game().showGameoverDialog(false);
		// With the fail dialog open, back still opens the pause menu, whose Menu leaves the level.
		back();
		GameScene run = game();
		tapText("Menu");
		untilLeft(run);
		// The wall-clock wait lets the level select accept the tile tap.
		frames(300L);
		tile(2);
		tapText("OK");
		frames(10);
		controller.pause();
		assertFalse(ready.isPlaying());
		controller.resume();
		// The second start of the level must pause and resume its sound the same way as the first.
		assertTrue(ready.isPlaying());
	}
}
