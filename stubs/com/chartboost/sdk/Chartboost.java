/*
 * Stand-in for the Chartboost SDK, which no registry serves: an interstitial is cached later on
 * the main thread, and shown as a plain placeholder over the activity's content, closed by a tap
 * or by the back press that the activity forwards.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class Chartboost {

	public interface Delegate {
		void didCacheInterstitial();

		void didDismissInterstitial();
	}

	private final Activity activity;
	private final Delegate delegate;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean cached;
	private TextView open;

	private Chartboost(Activity activity, Delegate delegate) {
		this.activity = activity;
		this.delegate = delegate;
	}

	/** The ids identify the app to the network; the stand-in serves every app alike. */
	public static Chartboost startWithAppId(Activity activity, String appId, String appSignature,
			Delegate delegate) {
		return new Chartboost(activity, delegate);
	}

	public void cacheInterstitial() {
		handler.post(() -> {
			cached = true;
			delegate.didCacheInterstitial();
		});
	}

	public boolean hasInterstitial() {
		return cached;
	}

	public void showInterstitial() {
		if (!cached)
			return;
		cached = false;
		open = new TextView(activity);
		open.setText("Chartboost");
		open.setBackgroundColor(Color.rgb(140, 220, 150));
		open.setGravity(Gravity.CENTER);
		open.setOnClickListener(v -> onBackPressed());
		activity.addContentView(open, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Closes the open ad and answers true; with none open, leaves the press to the activity. */
	public boolean onBackPressed() {
		if (open == null)
			return false;
		((ViewGroup) open.getParent()).removeView(open);
		open = null;
		delegate.didDismissInterstitial();
		return true;
	}

	// The device SDK follows the host's lifecycle to time its requests; the stand-in only stops
	// reporting once the host is destroyed.
	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
		handler.removeCallbacksAndMessages(null);
	}
}
