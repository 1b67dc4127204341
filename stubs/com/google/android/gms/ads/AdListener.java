/*
 * Stand-in for Google's ad SDK, which no registry here serves: the callbacks an ad reports to,
 * doing nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
