// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.sensor.accelerometer;

/** One accelerometer reading (m/s^2), the sensor's axes as given. */
public class AccelerometerData {
	private final float mY;

	public AccelerometerData(float pX, float pY, float pZ) {
		// x and z are dropped here; AndEngine keeps all three.
		mY = pY;
	}

	public float getY() {
		return mY;
	}
}
