package com.nordelio.games.common.scene;

import com.nordelio.games.common.activity.F2FGameActivity;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

/**
 * Base of the game's screens. Scene touches and accelerometer readings are queued as they come
 * and handed to handleTouchEvent and handleAccelerometerChangedEvent once per frame.
 */
public abstract class F2FScene extends Scene implements Scene.IOnSceneTouchListener, IAccelerometerListener {
	public F2FGameActivity mContext;
	public int mScore;
	/** distance ridden, in metres */
	public int mMeter;
	/** true while the looping "ready" sound plays */
	public boolean isTimeLimitedPlaying;
	/** set when the user cancels the level-purchase SMS */
	public boolean isSMSSendCanle;

	private final ArrayList<TouchEvent> mTouchEvents = new ArrayList<TouchEvent>();
	private AccelerometerData mAccelerometerData;

	/** Subclasses call loadScene themselves. */
	public F2FScene(int pLayerCount, F2FGameActivity pContext) {
		super(pLayerCount);
		mContext = pContext;
		// Drains the queued input once per frame, touches before the accelerometer reading.
		registerUpdateHandler(new IUpdateHandler() {
			public void reset() {
			}

			public void onUpdate(float pSecondsElapsed) {
				if (!mTouchEvents.isEmpty()) {
					// The copy is handled, so touches queued meanwhile go to the next frame rather
					// than into this batch.
					ArrayList<TouchEvent> touchEvents = new ArrayList<TouchEvent>(mTouchEvents);
					mTouchEvents.clear();
					handleTouchEvent(touchEvents);
				}
				if (mAccelerometerData != null) {
					handleAccelerometerChangedEvent(mAccelerometerData);
					// cleared after: the handler may record the same reading again through super
					mAccelerometerData = null;
				}
			}
		});
	}

	public abstract void loadScene();

	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// A pooled copy is queued, because the passed event may be reused once this returns.
		mTouchEvents.add(TouchEvent.obtain(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), pSceneTouchEvent.getAction()));
		// Every touch is consumed, so nothing under the scene gets it.
		return true;
	}

	/** Records the latest reading for the next frame. */
	public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
		// Only the newest reading is kept; earlier ones within the same frame are dropped.
		mAccelerometerData = pAccelerometerData;
	}

	public void enableSceneTouch() {
		setOnSceneTouchListener(this);
	}

	public void enableAccelerometerSensor() {
		// Readings go to onAccelerometerChanged until disableAccelerometerSensor is called.
		mContext.getEngine().enableAccelerometerSensor(mContext, this);
	}

	public void disableAccelerometerSensor() {
		mContext.getEngine().disableAccelerometerSensor(mContext);
	}

	/** The BACK key. */
	@Override
	public void back() {
		// A screen that does not override showContextMenu ignores BACK.
		showContextMenu();
	}

	// Defaults for the screens that do not override them.
	public void handleTouchEvent(ArrayList<TouchEvent> pTouchEvents) {
	}

	public void handleAccelerometerChangedEvent(AccelerometerData pAccelerometerData) {
	}

	public void setSMSNextProcess() {
	}

	public void setChildSceneClick(boolean pChildSceneClick) {
	}

	public void enableHud() {
	}

	public void disableHud() {
	}

	public ContextMenuScene getmContextMenuScene() {
		// null by default, for screens without a pause menu.
		return null;
	}

	public void clearContextMenu() {
	}

	public void showContextMenu() {
	}

	public void backToUpMenu() {
	}

	public void showHelpDialog() {
	}

	public void onTextDialogOKBtn() {
	}

	public void onTextDialogCancelBtn() {
	}

	public void onImageDialogCancelBtn() {
	}

	public void onMenuBtn() {
	}

	public void onReplayBtn() {
	}

	public void onNextLevelBtn() {
	}

	public void rePlayGame() {
	}

	/** true when the game resumes, false when it pauses */
	public void operSound(boolean pGameResumed) {
	}

	/** Acts as if the finger were lifted. */
	public void setActionUpOperation() {
	}
}
