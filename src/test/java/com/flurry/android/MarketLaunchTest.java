/*
 * Uses Robolectric to run m over an ak built with the same id, activity, bf and u. Each test
 * checks the started intent and the state left in bf and u, once with a market URL and once with
 * null.
 */
package com.flurry.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarketLaunchTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets its own activity, bf and u.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final bf recorder = new bf();
	private final u agent = new u();

	@Test
	public void withUrlOpensItAndRecordsAMarketEvent() {
		new m(new ak("ad-7", activity, recorder, agent), "market://details?id=x").run();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=x", started.getDataString());
		assertEquals(1, recorder.b.size());
		// Exactly one entry is recorded, and its a field must be 8.
		assertEquals(8, recorder.b.get(0).a);
		assertNull(agent.c);
	}

	@Test
	public void withoutUrlStartsNothingAndReportsTheAdLink() {
		new m(new ak("ad-7", activity, recorder, agent), null).run();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(recorder.b.isEmpty());
		// Without a URL, the id "ad-7" passed to ak must appear in agent.c.
		assertTrue(agent.c.contains("ad-7"));
	}
}
