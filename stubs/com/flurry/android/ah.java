// Stand-in for the Flurry ad SDK's log (not the real SDK); see README.
package com.flurry.android;

import android.util.Log;

final class ah {
	static void d(final String pTag, final String pMessage) {
		Log.w(pTag, pMessage);
	}
}
