// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.engine;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;

/**
 * No update thread: whoever drives the engine calls {@link #onUpdate(long)}.
 */
public class Engine implements SensorEventListener, View.OnTouchListener {
	private final Camera mCamera;
	private Scene mScene;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private IAccelerometerListener mAccelerometerListener;

	/**
	 * Takes the camera itself, where AndEngine's Engine takes EngineOptions.
	 */
	public Engine(Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	/** One frame: the camera and its HUD, then the scene. */
	public void onUpdate(long pNanosecondsElapsed) {
		float secondsElapsed = pNanosecondsElapsed / 1e9f;
		mCamera.onUpdate(secondsElapsed);
		if(mScene != null) {
			mScene.onUpdate(secondsElapsed);
		}
	}

	/** Surface pixels (camera pixels on an unmeasured view) to scene coordinates; the HUD gets the touch first. */
	@Override
	public boolean onTouch(View pView, MotionEvent pEvent) {
		Camera camera = mCamera;
		float x = pView.getWidth() > 0 ? pEvent.getX() * camera.getWidth() / pView.getWidth() : pEvent.getX();
		float y = pView.getHeight() > 0 ? pEvent.getY() * camera.getHeight() / pView.getHeight() : pEvent.getY();
		x += camera.getMinX();
		y += camera.getMinY();
		TouchEvent touchEvent = TouchEvent.obtain(x, y, pEvent.getActionMasked());
		return camera.hasHUD() && camera.getHUD().onSceneTouchEvent(touchEvent)
				|| mScene != null && mScene.onSceneTouchEvent(touchEvent);
	}

	public boolean enableAccelerometerSensor(Context pContext, IAccelerometerListener pListener) {
		SensorManager sensorManager = (SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE);
		mAccelerometerListener = pListener;
		return sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	public boolean disableAccelerometerSensor(Context pContext) {
		((SensorManager) pContext.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
		return true;
	}

	@Override
	public void onSensorChanged(SensorEvent pEvent) {
		mAccelerometerListener.onAccelerometerChanged(new AccelerometerData(pEvent.values[0], pEvent.values[1], pEvent.values[2]));
	}

	@Override
	public void onAccuracyChanged(Sensor pSensor, int pAccuracy) {
	}
}
