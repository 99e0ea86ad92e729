// Stand-in for the Flurry ad SDK's event recorder (not the real SDK); see README.
package com.flurry.android;

import java.util.ArrayList;

final class bf {
	final ArrayList<f> b = new ArrayList<f>();

	void a(final f pEvent) {
		this.b.add(pEvent);
	}
}
