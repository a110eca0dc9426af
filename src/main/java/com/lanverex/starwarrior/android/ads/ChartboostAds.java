/*
 * Adapts a Chartboost session to FullAds: the constructor's delegate turns the network's cache and
 * dismiss callbacks into cached() and closed(), so the listener hears them and, with auto-load on,
 * a fresh interstitial is cached after each close. The activity must forward back presses and
 * every lifecycle step here.
 */
package com.lanverex.starwarrior.android.ads;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;

/**
 * Chartboost interstitials. The activity forwards its back press and lifecycle here.
 */
public class ChartboostAds extends FullAds {

	private final Chartboost chartboost;

	public ChartboostAds(Activity activity, String appId, String appSignature) {
		chartboost = Chartboost.startWithAppId(activity, appId, appSignature,
				new Chartboost.Delegate() {

					@Override
					public void didCacheInterstitial() {
						cached();
					}

					@Override
					public void didDismissInterstitial() {
						closed();
					}
				});
	}

	@Override
	protected void load() {
		chartboost.cacheInterstitial();
	}

	@Override
	public void show() {
		chartboost.showInterstitial();
	}

	@Override
	public boolean isLoaded() {
		// True from a cache report until the next show, since showing clears the cached ad.
		return chartboost.hasInterstitial();
	}

	/** Answers whether Chartboost took the press, closing its open ad. */
	public boolean onBackPressed() {
		return chartboost.onBackPressed();
	}

	public void onStart() {
		chartboost.onStart();
	}

	public void onResume() {
		chartboost.onResume();
	}

	public void onPause() {
		chartboost.onPause();
	}

	public void onStop() {
		chartboost.onStop();
	}

	public void onDestroy() {
		chartboost.onDestroy();
	}
}
