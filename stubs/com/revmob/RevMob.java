/*
 * Stand-in for the RevMob SDK, which no registry serves: a session makes fullscreen ads, each
 * received later on the main thread and shown as a plain placeholder dialog that a tap or back
 * closes.
 */
package com.revmob;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class RevMob {

	public interface Listener {
		void onRevMobAdReceived();

		void onRevMobAdDismissed();
	}

	private final Activity activity;

	private RevMob(Activity activity) {
		this.activity = activity;
	}

	public static RevMob start(Activity activity) {
		return new RevMob(activity);
	}

	public Fullscreen createFullscreen(Listener listener) {
		return new Fullscreen(listener);
	}

	public class Fullscreen {

		private final Listener listener;
		private boolean loaded;

		private Fullscreen(Listener listener) {
			this.listener = listener;
			new Handler(Looper.getMainLooper()).post(() -> {
				loaded = true;
				listener.onRevMobAdReceived();
			});
		}

		public boolean isLoaded() {
			return loaded;
		}

		public void show() {
			if (!loaded)
				return;
			loaded = false;
			final Dialog dialog = new Dialog(activity,
					android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			TextView ad = new TextView(activity);
			ad.setText("RevMob");
			ad.setBackgroundColor(Color.rgb(150, 20, 40));
			ad.setGravity(Gravity.CENTER);
			ad.setOnClickListener(v -> dialog.dismiss());
			dialog.setContentView(ad);
			dialog.setOnDismissListener(d -> listener.onRevMobAdDismissed());
			dialog.show();
		}
	}
}
