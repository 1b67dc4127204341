package com.taldezo.fingerprint.blood.pressure.detector;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start, not a test (mvn test -Dtest=Start): opens the manifest's launcher activity as
 * Android does, lets the splash run out, follows it into the next screen and prints that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Asks the package manager for the launcher activity and creates it. */
	static Activity launch() throws Exception {
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		return open(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(packageName));
	}

	/** Creates and resumes the activity that the intent names, as Android would. */
	static Activity open(Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	/** Waits, in real time, for the intent that the activity starts. */
	static Intent awaitStarted(Activity activity, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (shadowOf(activity).peekNextStartedActivity() == null
				&& System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Activity splash = launch();
		System.out.println("Showing " + splash.getClass().getSimpleName());
		Intent next = awaitStarted(splash, 8000);
		Activity screen = open(next);
		System.out.println("Showing " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view instanceof TextView && view.getId() != View.NO_ID) {
			System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + ": "
					+ ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
