// Stand-in for the Flurry ad SDK's event (not the real SDK); see README.
package com.flurry.android;

/** An event: its type (8 is a market launch) and time in ms. */
final class f {
	final byte a;
	final long b;

	f(final byte pType, final long pTime) {
		this.a = pType;
		this.b = pTime;
	}
}
