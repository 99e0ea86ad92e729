// Part of the AndEngine stand-in (GLES1, 2010): plain Java, no GL; see README.
package org.anddev.andengine.util;

public class MathUtils {
	public static float radToDeg(float pRad) {
		return (float) Math.toDegrees(pRad);
	}

	public static float degToRad(float pDegree) {
		return (float) Math.toRadians(pDegree);
	}
}
