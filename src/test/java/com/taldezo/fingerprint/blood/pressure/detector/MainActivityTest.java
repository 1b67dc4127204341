/*
 * Drives MainActivity under Robolectric by touching its thumb image and pressing share and back,
 * then checks the texts, colours, dialogs, sounds and started intents that follow. A held touch is
 * followed through real time with holdOn until the scan opens ResultActivity; a lift before then
 * must start nothing. MainActivity's static reading and flag, and MYAudio's static player, outlive
 * one activity, so setUp resets them before building each fresh activity. Interstitial shows are
 * counted from the log lines InterstitialAd.show() writes.
 */
package com.taldezo.fingerprint.blood.pressure.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	MainActivity activity;

	@Before
	public void setUp() {
		// These statics can survive from an earlier test; without the reset a pair left by one
		// scan would be carried into the next test's reading.
		MainActivity.applicationExecuted = false;
		MainActivity.Systolic1 = 0;
		MainActivity.Diastolic1 = 0;
		MYAudio.player = null;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Sends one touch with the given action at point (0, 0) to the thumb image: DOWN starts a scan
	 * and UP lifts the thumb.
	 */
	private void touch(int action) {
		activity.findViewById(R.id.image_view1)
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Waits past the timer's third tick and gives back what the scan started, if anything. */
	private Intent holdOn() throws InterruptedException {
		// The first idle runs work already queued on the main looper, the real-time sleep lets the
		// timer run, and the second idle delivers what was posted meanwhile;
		// getNextStartedActivity gives null when nothing was started.
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(3400);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * InterstitialAd.show() logs one line beginning with show under this tag per call, so the
	 * count equals the number of shows so far in the test.
	 */
	private int showCount() {
		int shows = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
			shows += item.msg.startsWith("show") ? 1 : 0;
		}
		return shows;
	}

	@Test
	public void scanScreenWaitsForTheThumbWithLineAndBlinkHidden() {
		assertEquals(activity.getString(R.string.wait_scan), text(R.id.btn_result));
		assertEquals(View.GONE, activity.findViewById(R.id.image_line).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.img_thumbblink).getVisibility());
		for (int id : new int[] {R.id.textView1, R.id.btn_result}) {
			Typeface font = ((TextView) activity.findViewById(id)).getTypeface();
			assertTrue(shadowOf(font).getFontDescription().getFamilyName().endsWith("mfreallyawesome.ttf"));
		}
		assertNotNull(activity.findViewById(R.id.adView));
	}

	@Test
	public void heldScanOpensResultWithAReadingInRangeAndFinishes() throws Exception {
		touch(MotionEvent.ACTION_DOWN);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.img_thumbblink).getVisibility());
		assertEquals(activity.getString(R.string.scan_prgress), text(R.id.btn_result));
		assertEquals(Color.GREEN, ((Button) activity.findViewById(R.id.btn_result)).getCurrentTextColor());

		Intent result = holdOn();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		int systolic = result.getIntExtra("systolic", -1);
		int diastolic = result.getIntExtra("diastolic", -1);
		// The reading must fall in systolic 100 to 144 and diastolic 75 to 104 inclusive: 123/87
		// passes, 145/90 fails.
		assertTrue(systolic >= 100 && systolic <= 144);
		assertTrue(diastolic >= 75 && diastolic <= 104);
		assertEquals(activity.getString(R.string.scan_cmplt), text(R.id.btn_result));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void liftBeforeTheScanEndsShowsNotDetectedInRedAndOpensNothing() throws Exception {
		touch(MotionEvent.ACTION_DOWN);
		touch(MotionEvent.ACTION_UP);
		assertEquals(activity.getString(R.string.not_detect), text(R.id.btn_result));
		assertEquals(Color.RED, ((Button) activity.findViewById(R.id.btn_result)).getCurrentTextColor());
		assertEquals(View.GONE, activity.findViewById(R.id.image_line).getVisibility());
		assertNull(holdOn());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void laterScansCarryTheFirstPairUntilBackClearsIt() throws Exception {
		touch(MotionEvent.ACTION_DOWN);
		Intent first = holdOn();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		touch(MotionEvent.ACTION_DOWN);
		Intent second = holdOn();
		// Different defaults, -1 and -2, make the check fail if either intent lacks an extra; the
		// second scan, in a new activity, must carry exactly the first pair.
		assertEquals(first.getIntExtra("systolic", -1), second.getIntExtra("systolic", -2));
		assertEquals(first.getIntExtra("diastolic", -1), second.getIntExtra("diastolic", -2));

		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Back alone, before any dialog button is pressed, must already set applicationExecuted to
		// false.
		activity.onBackPressed();
		assertFalse(MainActivity.applicationExecuted);
	}

	@Test
	public void shareOpensAChooserForThePlainTextStoreLink() {
		activity.findViewById(R.id.btn_share).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text must end with ?id= followed by this package name, so the link follows
		// the package.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));
	}

	@Test
	public void backAsksToExitAndYesFinishes() {
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.confirm), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs the dialog's click handling before finishing is checked: the negative button
		// leaves the activity open, the positive one finishes it.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	private void touchFourTimes() {
		for (int i = 0; i < 4; i++) {
			touch(MotionEvent.ACTION_DOWN);
			touch(MotionEvent.ACTION_UP);
		}
	}

	/**
	 * Traces the count: 1 from creating the activity, 2 after four touch-downs, 3 on the first
	 * share only, 4 on back, then 5 after four more touches.
	 */
	@Test
	public void interstitialShowsOnceOnEveryFourthTouchFirstShareAndBack() {
		assertEquals(1, showCount());
		touchFourTimes();
		assertEquals(2, showCount());

		activity.findViewById(R.id.btn_share).performClick();
		assertEquals(3, showCount());
		activity.findViewById(R.id.btn_share).performClick();
		assertEquals(3, showCount());

		activity.onBackPressed();
		assertEquals(4, showCount());
		// The reload after a shown interstitial shows nothing by itself, after back as before.
		touchFourTimes();
		assertEquals(5, showCount());
	}

	@Test
	public void touchPlaysTheScanSoundAndTheLiftStopsIt() {
		// Registers a 1000 ms clip with no preparation delay for the scan sound's resource URI, so
		// that MediaPlayer.create, run from the touch, can open it under the shadow player.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ activity.getPackageName() + "/" + R.raw.scan), new ShadowMediaPlayer.MediaInfo(1000, 0));
		touch(MotionEvent.ACTION_DOWN);
		// Captured now because stopAudio releases the player and sets MYAudio.player to null on
		// the lift; END is the state release() leaves it in.
		MediaPlayer scan = MYAudio.player;
		assertEquals(R.raw.scan, shadowOf(scan).getSourceResId());
		assertTrue(MYAudio.IsAudioPlaying());

		touch(MotionEvent.ACTION_UP);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(scan).getState());
		assertFalse(MYAudio.IsAudioPlaying());
	}
}
