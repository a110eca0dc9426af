/*
 * Stand-in for AdMob's interstitial (play-services-ads, which no registry serves): it loads as
 * AdView does; shown, it is a plain full-screen placeholder that a tap or back closes.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;

public class InterstitialAd {

	private final AdView ad;

	public InterstitialAd(Context context) {
		ad = new AdView(context);
		ad.setBackgroundColor(Color.rgb(60, 130, 230));
	}

	public void setAdUnitId(String adUnitId) {
		ad.setAdUnitId(adUnitId);
	}

	public void setAdListener(AdListener adListener) {
		ad.setAdListener(adListener);
	}

	public void loadAd(AdRequest adRequest) {
		ad.loadAd(adRequest);
	}

	public boolean isLoaded() {
		return ad.loaded;
	}

	public void show() {
		if (!ad.loaded)
			return;
		ad.loaded = false;
		final Dialog dialog = new Dialog(ad.getContext(),
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		ad.setOnClickListener(v -> dialog.dismiss());
		dialog.setContentView(ad);
		dialog.show();
	}
}
