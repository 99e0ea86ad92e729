// Stand-in for the Flurry ad SDK's agent (not the real SDK); see README.
package com.flurry.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

final class u {
	static String a = "FlurryAgent";
	private final long b = SystemClock.elapsedRealtime();
	/** The last error it was told. */
	String c;

	/** Opens the URL with an ACTION_VIEW intent. */
	static void access$2000(final u pAgent, final Context pContext, final String pUrl) {
		pContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pUrl)));
	}

	/** Milliseconds since this agent was made. */
	long j() {
		return SystemClock.elapsedRealtime() - this.b;
	}

	void e(final String pError) {
		this.c = pError;
	}
}
