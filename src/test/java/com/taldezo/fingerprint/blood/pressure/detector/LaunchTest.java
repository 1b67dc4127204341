/*
 * Checks the app's launch path: the manifest's launcher activity is the splash, which within eight
 * seconds of real time starts MainActivity, leaves its progress bar at 100 and finishes itself.
 */
package com.taldezo.fingerprint.blood.pressure.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherSplashFillsThenOpensMainActivityAndFinishes() throws Exception {
		Activity splash = Start.launch();
		assertTrue(splash instanceof MYSplash);

		// awaitStarted gives back null if nothing starts in time, so a late splash fails on the
		// next line with a null pointer, not an assertion.
		Intent next = Start.awaitStarted(splash, 8000);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(100, ((ProgressBar) splash.findViewById(R.id.progressBar1)).getProgress());
		assertTrue(splash.isFinishing());
	}
}
