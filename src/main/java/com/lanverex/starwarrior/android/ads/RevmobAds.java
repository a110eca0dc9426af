/*
 * Adapts RevMob to FullAds: each load replaces the fullscreen field with a new ad whose listener
 * forwards receipt and dismissal to cached() and closed(), so with auto-load on a close requests
 * the next ad.
 */
package com.lanverex.starwarrior.android.ads;

import android.app.Activity;

import com.revmob.RevMob;

/**
 * RevMob fullscreen ads: each load asks the session for a new fullscreen ad.
 */
public class RevmobAds extends FullAds {

	private final RevMob session;
	private RevMob.Fullscreen fullscreen;

	public RevmobAds(Activity activity) {
		session = RevMob.start(activity);
	}

	@Override
	protected void load() {
		fullscreen = session.createFullscreen(new RevMob.Listener() {

			@Override
			public void onRevMobAdReceived() {
				cached();
			}

			@Override
			public void onRevMobAdDismissed() {
				closed();
			}
		});
	}

	@Override
	public void show() {
		fullscreen.show();
	}

	@Override
	public boolean isLoaded() {
		return fullscreen.isLoaded();
	}
}
