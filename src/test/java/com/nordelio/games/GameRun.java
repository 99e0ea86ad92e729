package com.nordelio.games;

import static org.junit.Assert.assertNotSame;

import android.view.MotionEvent;
import android.view.View;

import com.nordelio.games.common.CommonConst;
import com.nordelio.games.common.activity.F2FGameActivity;
import com.nordelio.games.common.res.SMSConst;

import java.util.ArrayList;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Runs the game as its users do: the activity in Robolectric, its engine stepped frame by frame. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameRun {
	protected ActivityController<F2FGameActivity> controller;
	protected F2FGameActivity activity;
	protected Engine engine;

	@Before
	public void launch() {
		// Static state outlives the activity from one test to the next, so it is reset before each
		// launch; with SMS_STATUS at -1 no SMS answer arrives.
		CommonConst.IS_GAMEOVER = false;
		SMSConst.SMS_STATUS = -1;
		controller = Robolectric.buildActivity(F2FGameActivity.class).setup();
		activity = controller.get();
		engine = activity.getEngine();
	}

	protected Scene scene() {
		return engine.getScene();
	}

	/** n frames of 1/60 s */
	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			// onUpdate takes nanoseconds: 1000000000 / 60 = 16666666 ns per frame.
			engine.onUpdate(1000000000L / 60);
		}
	}

	/** frames until the scene changes */
	protected void untilLeft(Scene s) {
		// At most 600 frames, 10 s of game time, before the assert fails.
		for (int i = 0; i < 600 && scene() == s; i++) {
			frames(1);
		}
		assertNotSame(s, scene());
	}

	/** frames for at least this much wall-clock time, for the code that reads the clock */
	protected void frames(long ms) {
		// frames(long) counts milliseconds and frames(int) counts frames, so 300L and 300 differ.
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			frames(1);
			try {
				// The sleep keeps the number of frames run in a given time bounded.
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** a touch at camera pixels */
	protected void touch(float x, float y, int action) {
		engine.onTouch(new View(activity), MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	protected void tap(float x, float y) {
		touch(x, y, MotionEvent.ACTION_DOWN);
		touch(x, y, MotionEvent.ACTION_UP);
		// One frame after the release lets the tap take effect.
		frames(1);
	}

	/** a tap on the middle of the visible text of the scene or its child scenes */
	protected void tapText(String pText) {
		// The first visible match wins, searching the scene first and then each child scene down
		// the chain.
		for (Scene s = scene(); s != null; s = s.getChildScene()) {
			for (IEntity e : entities(s)) {
				if (e instanceof Text && e.isVisible() && ((Text) e).getText().equals(pText)) {
					Text t = (Text) e;
					tap(t.getX() + t.getWidth() / 2, t.getY() + t.getHeight() / 2);
					return;
				}
			}
		}
		throw new AssertionError(pText + " not in " + texts());
	}

	/** the visible texts of the scene, its child scenes and the camera's HUD */
	protected ArrayList<String> texts() {
		ArrayList<String> texts = new ArrayList<String>();
		for (Scene s = scene(); s != null; s = s.getChildScene()) {
			addTexts(s, texts);
		}
		if (engine.getCamera().hasHUD()) {
			addTexts(engine.getCamera().getHUD(), texts);
		}
		return texts;
	}

	private static void addTexts(Scene pScene, ArrayList<String> pTexts) {
		for (IEntity entity : entities(pScene)) {
			if (entity instanceof Text && entity.isVisible()) {
				pTexts.add(((Text) entity).getText());
			}
		}
	}

	/**
	 * Only the direct entities of each layer, in layer order; children of entities are not
	 * included.
	 */
	protected static ArrayList<IEntity> entities(Scene pScene) {
		ArrayList<IEntity> entities = new ArrayList<IEntity>();
		for (int i = 0; i < pScene.getLayerCount(); i++) {
			ILayer layer = pScene.getLayer(i);
			for (int j = 0; j < layer.getEntityCount(); j++) {
				entities.add(layer.getEntity(j));
			}
		}
		return entities;
	}
}
