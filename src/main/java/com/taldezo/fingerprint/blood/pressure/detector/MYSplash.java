package com.taldezo.fingerprint.blood.pressure.detector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

/*
 * Description:It is first Class Of Application 
 */
public class MYSplash extends Activity {

	final int totalProgressTime = 100;
	ProgressBar progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);

		// progress i.e animation view of the splash screen
		progress = findViewById(R.id.progressBar1);
		progress.setVisibility(View.VISIBLE);
		Thread t = new Thread() {

			@Override
			public void run() {
				// Each pass sleeps 100 ms and adds 2, so 100 is reached after 50 passes, about
				// five seconds. An interrupt skips that pass's increment, and the loop still runs
				// on to 100.
				int jumpTime = 0;

				while (jumpTime < totalProgressTime) {
					try {
						sleep(100);
						jumpTime += 2;
						progress.setProgress(jumpTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// Back has closed the splash: the main activity is not opened.
				if (isFinishing()) {
					return;
				}
				// on completeing progress view.sart Main Activity
				Intent intent = new Intent(MYSplash.this, MainActivity.class);
				startActivity(intent);
				finish();
			}

		};

		// Starting thread
		t.start();

	}
}
