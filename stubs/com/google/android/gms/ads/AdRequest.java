/*
 * Stand-in for Google's ad SDK, which no registry here serves: an ad request carries nothing,
 * since there is no ad server to send it to.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
