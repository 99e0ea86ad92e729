// Stand-in for the Flurry ad SDK's pending market launch (not the real SDK); see README.
package com.flurry.android;

import android.content.Context;

final class ak {
	/** The ad link. */
	final String a;
	final Context b;
	/** Records the events. */
	final bf c;
	final u d;

	ak(final String pAdLink, final Context pContext, final bf pRecorder, final u pAgent) {
		this.a = pAdLink;
		this.b = pContext;
		this.c = pRecorder;
		this.d = pAgent;
	}
}
