/*
 * Checks the level select: which tiles are open, the stars and best scores, paging by arrows and
 * swipes, returning to the main menu, starting levels, and the SMS purchase dialogs for level 11.
 * parts() splits the select's first layer into tiles and five animated buttons, which the tests
 * tap by their centres. Alert dialogs are read through Robolectric shadows, and their messages are
 * compared in order with the string resources expected.
 */
package com.nordelio.games;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.nordelio.games.common.res.CommonResource;
import com.nordelio.games.common.res.SMSConst;
import com.nordelio.games.common.scene.SubLevelScene;
import com.nordelio.games.common.store.data.GameInformation;
import com.nordelio.games.motobike.R;
import com.nordelio.games.scene.GameScene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class LevelSelectTest extends GameRun {
	/**
	 * The main menu as it was at launch, so the tests can check that going back returns to this
	 * same scene.
	 */
	private Scene menu;
	private ArrayList<Sprite> tiles = new ArrayList<Sprite>();
	private ArrayList<AnimatedSprite> buttons = new ArrayList<AnimatedSprite>();

	@Override
	public void launch() {
		super.launch();
		// super.launch() must run first, since it creates the activity and engine that scene()
		// reads.
		menu = scene();
	}

	private GameInformation info() {
		return activity.getMGameInfo();
	}

	/** Play on the menu, then the level select's parts */
	private void open(boolean pWait) {
		tapText("Play");
		parts(pWait);
	}

	/** tiles (without the background) and back, dot 1, dot 2, up, next of the level select */
	private void parts(boolean pWait) {
		assertTrue(scene() instanceof SubLevelScene);
		tiles.clear();
		buttons.clear();
		// Entity 0 of the first layer is the background and is skipped; AnimatedSprites are the
		// buttons, in the order back, dot 1, dot 2, up, next.
		for (int i = 0; i < scene().getLayer(0).getEntityCount(); i++) {
			IEntity e = scene().getLayer(0).getEntity(i);
			if (e instanceof AnimatedSprite)
				buttons.add((AnimatedSprite) e);
			else if (i > 0 && e instanceof Sprite)
				tiles.add((Sprite) e);
		}
		assertEquals(11, tiles.size());
		assertEquals(5, buttons.size());
		// Waiting lets the level select accept tile taps.
		if (pWait)
			frames(300L);
	}

	private void tap(Shape s) {
		tap(s.getX() + s.getWidth() / 2, s.getY() + s.getHeight() / 2);
	}

	private int count(CommonResource.TEXTURE t) {
		int n = 0;
		for (IEntity e : entities(scene()))
			if (e.isVisible() && e instanceof Sprite && ((Sprite) e).getTextureRegion() == activity.commonResource.getTextureRegionByKey(t.mKey))
				n++;
		return n;
	}

	private String score(int s) {
		// The same formatted score string the level select shows under a tile.
		return activity.getString(R.string.str_score_formart, s);
	}

	private List<String> msgs(int... pIds) {
		ArrayList<String> m = new ArrayList<String>();
		for (int id : pIds)
			m.add(activity.getString(id));
		return m;
	}

	private void assertDialogs(int... pIds) {
		ArrayList<String> m = new ArrayList<String>();
		// Every dialog shown during the test is listed, including closed ones, so each expected
		// list repeats all earlier messages.
		for (Dialog d : ShadowDialog.getShownDialogs())
			m.add(String.valueOf(shadowOf((AlertDialog) d).getMessage()));
		assertEquals(msgs(pIds), m);
	}

	private void click(int pButton) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(pButton).performClick();
		// Idling the main looper runs whatever the click posted before the test looks.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void firstStartOpensOnlyLevelOne() {
		open(false);
		assertEquals(1, count(CommonResource.TEXTURE.SUBLEVEL_ENABLE));
		assertEquals(9, count(CommonResource.TEXTURE.SUBLEVEL_DISABLE));
		assertSame(activity.commonResource.getTextureRegionByKey(CommonResource.TEXTURE.SUBLEVEL_ENABLE.mKey), tiles.get(0).getTextureRegion());
		assertEquals(0, count(CommonResource.TEXTURE.STAR_LINGHT));
		assertEquals(3, count(CommonResource.TEXTURE.STAR_UNLINGHT));
		assertEquals(1, count(CommonResource.TEXTURE.SUBLEVEL_BG));
		ArrayList<String> texts = texts();
		// The shop label is removed, so only one score line with 0 may remain.
		texts.remove(activity.getString(R.string.btn_shop));
		assertEquals(List.of(score(0)), texts);
	}

	@Test
	public void playedLevelShowsStarsAndBestScore() {
		info().updateScoreByIndex(0, 0, 0, 1234);
		info().updateStarByIndex(0, 0, 0, 2);
		open(false);
		// A saved best score of 1234 with 2 stars shows as two lit stars and one unlit star.
		assertTrue(texts().contains(score(1234)));
		assertEquals(2, count(CommonResource.TEXTURE.STAR_LINGHT));
		assertEquals(1, count(CommonResource.TEXTURE.STAR_UNLINGHT));
	}

	private void assertPage(int p) {
		for (int i = 0; i < 11; i++)
			assertEquals(i / 10 == p, tiles.get(i).isVisible());
		assertEquals(p == 0, texts().contains(score(0)));
		int[] tile = {buttons.get(1).getCurrentTileIndex(), buttons.get(2).getCurrentTileIndex(), buttons.get(3).getCurrentTileIndex(), buttons.get(4).getCurrentTileIndex()};
		// Frames of dot 1, dot 2, up and next: on page 0 the second dot and the up arrow use frame
		// 1, and on page 1 the first dot and the next arrow do.
		assertArrayEquals(p == 0 ? new int[] {0, 1, 1, 0} : new int[] {1, 0, 0, 1}, tile);
	}

	@Test
	public void arrowsAndSwipesChangePageAndDotsFollow() {
		open(true);
		assertPage(0);
		// Up on the first page and next on the last page leave the page unchanged.
		tap(buttons.get(3));
		assertPage(0);
		tap(buttons.get(4));
		assertPage(1);
		tap(buttons.get(4));
		assertPage(1);
		tap(buttons.get(3));
		assertPage(0);
		touch(600, 230, MotionEvent.ACTION_DOWN);
		// A 300-pixel swipe to the left moves to the next page, and the reverse swipe moves back.
		touch(300, 230, MotionEvent.ACTION_UP);
		frames(1);
		assertPage(1);
		touch(300, 230, MotionEvent.ACTION_DOWN);
		touch(600, 230, MotionEvent.ACTION_UP);
		frames(1);
		assertPage(0);
	}

	@Test
	public void backButtonAndBackKeyReturnToMainMenu() {
		open(false);
		tap(buttons.get(0));
		frames(20);
		assertSame(menu, scene());
		open(false);
		// The back key is consumed, as onKeyDown returns true, and returns to the same menu
		// instance as the back button does.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		frames(20);
		assertSame(menu, scene());
	}

	@Test
	public void tapOnOpenLevelStartsIt() {
		info().updateEnableByIndex(0, 0, 1, true);
		open(true);
		tap(tiles.get(1));
		assertTrue(scene() instanceof GameScene);
		assertEquals(1, info().getMInsideIndex());
	}

	private static boolean overlap(Shape a, Shape b) {
		// Strict comparisons, so shapes that only touch at an edge do not count as overlapping.
		return a.getX() < b.getX() + b.getWidth() && b.getX() < a.getX() + a.getWidth()
				&& a.getY() < b.getY() + b.getHeight() && b.getY() < a.getY() + a.getHeight();
	}

	@Test
	public void pageOfTenFitsTheScreenAndLevelTenStarts() {
		info().updateEnableByIndex(0, 0, 9, true);
		open(true);
		ArrayList<Shape> shown = new ArrayList<Shape>(tiles.subList(0, 10));
		for (IEntity e : entities(scene()))
			if (e instanceof Text && e.isVisible() && ((Text) e).getText().equals(score(0)))
				shown.add((Shape) e);
		// Ten tiles and two zero-score texts, one for each of the two open levels, as the first
		// start with one open level shows one.
		assertEquals(12, shown.size());
		for (Shape t : shown) {
			assertTrue(t.getX() >= 0 && t.getY() >= 0 && t.getX() + t.getWidth() <= 800 && t.getY() + t.getHeight() <= 480);
			for (AnimatedSprite b : buttons)
				assertFalse(overlap(t, b));
		}
		tap(buttons.get(4));
		assertPage(1);
		// Tile 11 on the second page sits where tile 1 sits on the first.
		assertEquals(tiles.get(0).getX(), tiles.get(10).getX(), 0);
		assertEquals(tiles.get(0).getY(), tiles.get(10).getY(), 0);
		tap(buttons.get(3));
		tap(tiles.get(9));
		assertTrue(scene() instanceof GameScene);
		assertTrue(texts().contains("1-10"));
	}

	@Test
	public void earlyLockedOrSlidOffTapsStartNothing() {
		open(false);
		// The tap before the 300 ms wait is ignored, as is the tap on locked level 3 afterwards.
		tap(tiles.get(0));
		frames(300L);
		tap(tiles.get(2));
		Sprite t = tiles.get(0);
		touch(t.getX() + 10, t.getY() + 10, MotionEvent.ACTION_DOWN);
		// A press that starts on tile 1 and is released below it does not start the level.
		touch(t.getX() + 30, t.getY() + t.getHeight() + 10, MotionEvent.ACTION_UP);
		frames(1);
		assertTrue(scene() instanceof SubLevelScene);
		assertPage(0);
	}

	/** level 11 on the second page: it asks to buy and to send the SMS */
	private void tapSmsLevel() {
		tap(buttons.get(4));
		tap(tiles.get(10));
		// Tapping level 11 opens two dialogs, asking to buy and to send the SMS.
		assertDialogs(R.string.sms_msg_buy, R.string.sms_msg_send);
	}

	@Test
	public void unpaidSmsLevelAsksToBuyAndNeverStarts() {
		info().updateEnableByIndex(0, 0, 9, true);
		open(true);
		tap(tiles.get(9));
		tapText("Close");
		frames(250);
		GameScene run = (GameScene) scene();
		run.showGameoverDialog(true);
		// Next from level 10 leads back to the level select rather than to the unpaid level 11.
		tapText("Next");
		untilLeft(run);
		parts(true);
		tapSmsLevel();
		click(AlertDialog.BUTTON_POSITIVE);
		// The positive button sends a text message to the number from the resources.
		assertEquals(activity.getString(R.string.sms_number), shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		frames(120);
		assertTrue(scene() instanceof SubLevelScene);
		// The status stays at the -1 set at launch, so after 120 frames no answer has come, no new
		// dialog appears and the level is not unlocked.
		assertEquals(-1, SMSConst.SMS_STATUS);
		assertDialogs(R.string.sms_msg_buy, R.string.sms_msg_send);
		assertFalse(activity.loadSMSPreferences("0_9"));
	}

	@Test
	public void smsAnswersFailThenPaidStartsLevel() {
		info().updateEnableByIndex(0, 0, 10, true);
		open(true);
		tapSmsLevel();
		// Status 1 leads to a fail dialog and a new send request; status 0 leads to the success
		// dialog and stores the purchase under the key "0_9".
		SMSConst.SMS_STATUS = 1;
		frames(2);
		assertDialogs(R.string.sms_msg_buy, R.string.sms_msg_send, R.string.sms_msg_fail, R.string.sms_msg_send);
		assertFalse(activity.loadSMSPreferences("0_9"));
		SMSConst.SMS_STATUS = 0;
		frames(1);
		assertDialogs(R.string.sms_msg_buy, R.string.sms_msg_send, R.string.sms_msg_fail, R.string.sms_msg_send, R.string.sms_msg_ok);
		assertTrue(activity.loadSMSPreferences("0_9"));
		assertTrue(scene() instanceof SubLevelScene);
		// Confirming the success dialog starts level 11, at inside index 10.
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(scene() instanceof GameScene);
		assertEquals(10, info().getMInsideIndex());
	}

	@Test
	public void shopButtonOpensMarketPage() {
		open(false);
		tapText(activity.getString(R.string.btn_shop));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The shop opens a view intent for this package's market page, and the level select stays
		// on screen.
		assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
		assertTrue(scene() instanceof SubLevelScene);
	}
}
