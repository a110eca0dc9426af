/* Stand-in for AdMob's ad listener (play-services-ads, which no registry serves). */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
