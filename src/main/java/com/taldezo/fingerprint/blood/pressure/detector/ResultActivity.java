package com.taldezo.fingerprint.blood.pressure.detector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/*
 * Description:ResultActivity shows the reading of a finished scan and starts the next scan.
 */
public class ResultActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_layout);

		int systolic = getIntent().getIntExtra("systolic", 0);
		int diastolic = getIntent().getIntExtra("diastolic", 0);
		TextView reading = findViewById(R.id.textView2);
		reading.setText(getString(R.string.bp) + " " + systolic + "/" + diastolic + " mmHg");

		// Scan again: a new MainActivity, and this screen closes.
		findViewById(R.id.ScanAgain).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ResultActivity.this, MainActivity.class));
				finish();
			}
		});
	}
}
