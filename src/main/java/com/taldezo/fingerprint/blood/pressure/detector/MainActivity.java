package com.taldezo.fingerprint.blood.pressure.detector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/*
 * Description:MainActivity runs the fingerprint scan and opens the result screen.
 */
public class MainActivity extends Activity implements Animation.AnimationListener {

	SoundPool soundPool;
	Typeface typeface;
	ImageView ThumbImage, LineImage,SecondLineImage, ThumbBlinkImage;
	Button buttonResult, buttonShare;
	Animation animationSeq, animation_seq1, animation_Blink;
	boolean SImpleTouch = false, animation_end = false;
	boolean FingerLift=false, timer_done=false;
	// instance Varaible for TimerTask, used to Mimic the Animation.
	int counter=0, nCounter;
	TimerTask mTimerTask;
	/**
	 * A single Timer thread serves every touch. Each touch schedules a new task on it, and
	 * stopTask cancels only the latest one.
	 */
	Timer t = new Timer();
	Handler handler = new Handler();
	
	// Instance Variabe for Ad Purpose.
	private InterstitialAd interstitialAd;
	private InterstitialAd BackpressAd;
	AdRequest adRequest;
	boolean ads=false;
	boolean startAdShown=false;
	boolean shareAds=false;
	int finger_ads_counter=0;
	
	// Package name, used in the share link.
	public static String package_name;
	
	// instance variables for playing the music
	MediaPlayer myPlayer;
	
	//static Variable For Saving Last Reading Onward.
	static boolean applicationExecuted = false;
	/**
	 * These are static so the first pair survives this activity finishing and being recreated from
	 * the result screen.
	 */
	static int Systolic1=0, Diastolic1=0;
	
	Vibrator viberate;
	
	RelativeLayout layout_relative;
	
	// Functioning of OnCreate( )of the Activity
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Save the Package Name.
		package_name = getApplicationContext().getPackageName();

		// Ads Management
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(
				R.string.interst_adid));
		// Create an ad request. Check logcat output for the hashed device ID to
		// get test ads on a physical device.
		adRequest = new AdRequest.Builder().build();
		// Begin loading your interstitial.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				  // Only the first interstitial is shown as soon as it loads, with no user action
				  // needed. Later loads wait for the 4th touch or the first share click.
				  if(startAdShown==false)
				  {
					  startAdShown=true;
					  interstitialAd.show();
				  }
				  ads=true;
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		});
		interstitialAd.loadAd(adRequest);

		
		// Look up the AdView as a resource and load a request.
		AdView adView = this.findViewById(R.id.adView);
		AdRequest banner_adRequest = new AdRequest.Builder().build();
		adView.loadAd(banner_adRequest);

		
		// Ads loading for Backpressed
		BackpressAd = new InterstitialAd(this);
		BackpressAd.setAdUnitId(getResources().getString(
				R.string.interst_adid));
		// Create an ad request. Check logcat output for the hashed device ID to
		// get test ads on a physical device.
		adRequest = new AdRequest.Builder().build();
		// Begin loading your interstitial.
		BackpressAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		});
		BackpressAd.loadAd(adRequest);
			
		// Initialization of the Image and ImageView and line
		ThumbImage = findViewById(R.id.image_view1);
		LineImage=findViewById(R.id.image_line);
		ThumbBlinkImage=findViewById(R.id.img_thumbblink);
		ThumbBlinkImage.setVisibility(View.GONE);
		
		// setting the TypeFace on the Text
		TextView txt = findViewById(R.id.textView1);
		typeface = Typeface.createFromAsset(getAssets(),"mfreallyawesome.ttf");
		txt.setTypeface(typeface);
		Button btn = findViewById(R.id.btn_result);
		typeface = Typeface.createFromAsset(getAssets(),"mfreallyawesome.ttf");
		btn.setTypeface(typeface);

		// initialization of the buttons
		buttonResult = findViewById(R.id.btn_result);
		buttonShare = findViewById(R.id.btn_share);
		
		// intialization of animation
		animationSeq = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.sequential);
		animation_seq1 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.sequential1);
		buttonResult.setText(R.string.wait_scan);
	
		animationSeq.setAnimationListener(this);
		
		animation_Blink=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
		animation_Blink.setAnimationListener(this);
		// Handling touchListener on the ImageView
		ThumbImage.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
						// checking mediaPlayer
						CheckMediaPlayer();
						
						//incrementing Finger_Ads_counter.
						finger_ads_counter++;
					
						// The blink and scan animations share this activity as listener, so
						// onAnimationEnd runs for either of them.
						LineImage.startAnimation(animationSeq);
						LineImage.setImageResource(R.drawable.line);
						ThumbBlinkImage.setVisibility(View.VISIBLE);
						ThumbBlinkImage.startAnimation(animation_Blink);
						buttonResult.setTextColor(Color.GREEN);
						buttonResult.setText(R.string.scan_prgress);
						LineImage.setVisibility(View.VISIBLE);
						
						// Call the TimerTask on the basis of Finger Touch Duration.
						doTimerTask();
						
						// playing the music.
						MYAudio.playAudio(MainActivity.this,R.raw.scan);
						
						
						// Show an interstitial on every 4th touch.
						CallAds(finger_ads_counter);
					}

				else if (event.getAction() == MotionEvent.ACTION_UP) {
					
					ThumbBlinkImage.clearAnimation();
			
					ThumbBlinkImage.setVisibility(View.GONE);
					LineImage.setVisibility(View.GONE);
					// A false timer_done means the finger came up before the third tick. The scan
					// is checked once more and the lift sound plays.
					if (timer_done==false) {
						// If Timer and Animationis not end,Lift Of the Finger.
						FingerLift=true;
						// Call the Finction checking the Animation ends or not
						hasEnded();
						
						// checkAudio going on or going off.
						CheckMediaPlayer();
						
						// Play the lift sound effect
						MYAudio.playAudio(MainActivity.this,
								R.raw.end_sound);
					}
					// animation_end holds whatever the last hasEnded call found. That call is
					// either the one just above or the one from the timer's third tick.
					if (animation_end) {
						// If animation is end, reset the timer_done and
						// FingerLift flags.
						FingerLift=false;
						timer_done=false;
					}
					else
					{
						
						// Both flags are cleared before stopping the task, so a later touch starts
						// from the same state as the first.
						FingerLift=false;
						timer_done=false;
						// Finger lifted too early, stop the timer.
						stopTask();
						
						// checkAudio going on or going off.
						CheckMediaPlayer();
						
						// Show the not-detected message in red.
						buttonResult.setTextColor(Color.RED);
						buttonResult.setText(R.string.not_detect);
						// play Abbortsound
						MYAudio.playAudio(MainActivity.this,
								R.raw.abborted_sound);

						// cancel the scan animation
						animationSeq.cancel();
					}
				}

				// Returning true consumes ACTION_DOWN, which is required for ACTION_UP to reach
				// this listener.
				return true;
			}
		});

		// touching the Share_button on then following activity occurs to
		// share.
		buttonShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The interstitial is shown on the first share click only, per activity instance.
				// The share chooser opens every time.
				if(shareAds==false)
				{
					shareAds=true;
					interstitialAd.show();
					interstitialAd.loadAd(adRequest);
				}
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,getString(R.string.app_name));
				sharingIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id="+ package_name);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
		});

	}

	// calling the Function to show Ads
	public void CallAds(int adsCounter) {
		
		// checking for Ads
		if(adsCounter==4)
		{
			finger_ads_counter=0;
			interstitialAd.show();
			interstitialAd.loadAd(adRequest);
		}
	}

	
	@Override
	public void  onAnimationRepeat(Animation animation)
	{

	}
	@Override
	public void onAnimationEnd(Animation animation) {
	// Both animations are reset, whichever one ended, and the line image is switched to its
	// transparent drawable.
	if(animation!=null)
		{
		animationSeq.reset();
		animation_Blink.reset();
		}
	LineImage.setImageResource(R.drawable.trnprnt_line);
	}

	@Override
	public void onAnimationStart(Animation animation){}

	/**
	 * Only when animationSeq reports ended does this build values and open ResultActivity, which
	 * also finishes this activity. Otherwise it returns false and shows nothing.
	 */
	public boolean hasEnded() {
		// Check When animation is end or not.
		animation_end = animationSeq.hasEnded();
		if (animation_end) {
			// If animation is end, show scan complete.
			buttonResult.setText(R.string.scan_cmplt);
			buttonResult.setTextColor(Color.GREEN);
			counter++;
			
			// Genrating the Random Systolic and Diastolic values
			int Systolic = new Random().nextInt(45) + 100;
			int Diastolic = new Random().nextInt(30) + 75;

			// First scan: use and remember the new values.
			if(applicationExecuted==false)
			{
				applicationExecuted=true;
				// Save Systolic Value and Diastolic Value on Application Variable.
				Systolic1 = Systolic;
				Diastolic1 = Diastolic;
				FunctRandom(Systolic,Diastolic);
			}
			else
			{
				// Later scans reuse the Systolic & Diastolic values saved
				// on the first scan.
				FunctRandom(Systolic1, Diastolic1);
			}
		}
		return animation_end;
	}

	public void FunctRandom(int systolic, int diastolic) {

		Intent intent = new Intent(MainActivity.this, ResultActivity.class);
		intent.putExtra("systolic", systolic);
		intent.putExtra("diastolic", diastolic);
		startActivity(intent);
		finish();
	}

	public void doTimerTask() {
	nCounter=0;
	    // Ticks are posted to the main thread, so the flags and views below are touched only
	    // there. The third tick, 500 + 2 × 1300 = 3100 ms after touch-down, ends the scan.
	    mTimerTask = new TimerTask() {
	        public void run() {
	            handler.post(new Runnable() {
	                public void run() {
	                	 nCounter++;
	                if(nCounter ==3){
	                	nCounter = 0;
	                	mTimerTask.cancel();
	                	// A finger still down on the third tick completes the scan. If the finger
	                	// was lifted, the flags are only reset for the next touch.
	                	if(FingerLift==false)
	                	{
	                		timer_done=true;
	                		// checkAudio going on or going off.
	                		CheckMediaPlayer();
	                		MYAudio.playAudio(MainActivity.this,
								R.raw.end_sound);
	                		hasEnded();
	                	}
	                	else
	                	{
	                		FingerLift=false;
	                		timer_done=false;
	                	}
	                }
	                    
	                }
	            });
	        }
	    };
	    // first run after 500 ms, then every 1300 ms
	    t.schedule(mTimerTask, 500, 1300);
	}
	
	// To Stop the TimerTask
	public void stopTask()
	{
		if(mTimerTask!=null)
			mTimerTask.cancel();
	}
	// Analyses the MediaPlayer is On or Off. 
	public void CheckMediaPlayer()
	{
		if(MYAudio.IsAudioPlaying())
		{
			// check Already Audio is playing, if yes stop it.
			MYAudio.stopAudio();
		}
	}
	// Prompt the Dialog after pressing the Back Button.
	public void exitDialogue() {
		new AlertDialog.Builder(this)
				.setMessage(R.string.confirm)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								MainActivity.this.finish();
							}
						}).setNegativeButton("No", null).show();
	}
	@Override
	public void onBackPressed() {
		
		// Ads Management on the onBackPressed
		BackpressAd.show();
		if(ads==true)
		{
			ads=false;
		}
		
		exitDialogue();
		
		// checkAudio going on or going off.
		CheckMediaPlayer();
		// The saved pair is cleared as soon as the dialog is shown, whether or not the user then
		// exits. The next scan then draws fresh values.
		applicationExecuted=false;
		Systolic1=0;
		Diastolic1=0;
	}
	// The timer's thread ends with this activity.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		t.cancel();
	}
}
