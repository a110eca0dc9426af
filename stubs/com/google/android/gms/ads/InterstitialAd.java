/*
 * Stand-in for AdMob's interstitial (play-services-ads, which no registry serves): a load makes
 * an AdView and loads it; shown, that is a plain full-screen placeholder that a tap or back closes.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;

public class InterstitialAd {

	private final Context context;
	private String adUnitId;
	private AdView ad;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		ad.setAdListener(adListener);
	}

	public void loadAd(AdRequest adRequest) {
		ad = new AdView(context);
		ad.setBackgroundColor(Color.rgb(60, 130, 230));
		ad.setAdUnitId(adUnitId);
		ad.loadAd(adRequest);
	}

	public boolean isLoaded() {
		return ad != null && ad.loaded;
	}

	public void show() {
		if (!isLoaded())
			return;
		ad.loaded = false;
		final Dialog dialog = new Dialog(context,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		ad.setOnClickListener(v -> dialog.dismiss());
		dialog.setContentView(ad);
		dialog.show();
	}
}
