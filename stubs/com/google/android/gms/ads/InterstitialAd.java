/*
 * Stand-in for Google's ad SDK, which no registry here serves. There is no ad server: loadAd
 * reports an empty ad as loaded at once, and show() shows nothing but logs one line naming the
 * ad unit, so that a run can see each show.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private String adUnitId;
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		if (adListener != null) {
			adListener.onAdLoaded();
		}
	}

	public void show() {
		Log.i("InterstitialAd", "show interstitial " + adUnitId);
	}
}
