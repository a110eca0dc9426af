/*
 * Stand-in for AdMob's banner view (play-services-ads, which no registry serves): a plain
 * placeholder of the banner's size, made on the main thread as the library's must be. A load
 * reports later on the main thread: loaded when an ad unit id is set, else failed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener adListener;
	boolean loaded;

	public AdView(Context context) {
		super(context);
		if (Looper.myLooper() != Looper.getMainLooper())
			throw new IllegalStateException("AdView must be created on the main thread");
		setText("AdMob");
		setBackgroundColor(Color.rgb(250, 200, 40));
		setGravity(Gravity.CENTER);
	}

	public void setAdSize(AdSize adSize) {
		float density = getResources().getDisplayMetrics().density;
		setWidth(Math.round(adSize.width * density));
		setHeight(Math.round(adSize.height * density));
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		handler.post(() -> {
			loaded = !TextUtils.isEmpty(adUnitId);
			if (loaded)
				adListener.onAdLoaded();
			else
				adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
		});
	}

	/** A destroyed banner reports nothing more. */
	public void destroy() {
		handler.removeCallbacksAndMessages(null);
	}
}
