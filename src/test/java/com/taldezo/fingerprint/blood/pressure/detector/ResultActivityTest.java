/*
 * Opens ResultActivity with the reading 123/87 in its intent, checks the text shown, and checks
 * that Scan again starts MainActivity and closes the result screen.
 */
package com.taldezo.fingerprint.blood.pressure.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

	@Test
	public void showsTheReadingAndScanAgainOpensANewScan() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
				.putExtra("systolic", 123).putExtra("diastolic", 87);
		ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
		String reading = ((TextView) activity.findViewById(R.id.textView2)).getText().toString();
		// The text is the bp string, a space, 123/87 and mmHg, so matching only the numbers keeps
		// the test independent of what bp reads.
		assertTrue(reading, reading.contains("123/87"));

		activity.findViewById(R.id.ScanAgain).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
