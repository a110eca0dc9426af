/*
 * Hosts the libGDX game inside an Android activity and layers ads around it. onCreate builds a
 * full-screen RelativeLayout holding the game view, starts an AdMob banner load, and sets up two
 * full-screen ad objects whose listeners show each network's startup ad once cached, handing over
 * to the other when one closes. Ids arriving through trackScreen and trackEvent are posted to a
 * Handler that hides or shows the banner, loads or shows an interstitial, or runs the exit flow.
 * Exit waits for every full-screen ad it shows to close, counting them in exitAdsCount, before
 * calling Gdx.app.exit.
 */
package com.lanverex.starwarrior;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.boontaran.games.superplatformer.SuperPlatformer;
import com.boontaran.games.superplatformer.tracker.GameTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lanverex.starwarrior.android.ads.ChartboostAds;
import com.lanverex.starwarrior.android.ads.FullAds;
import com.lanverex.starwarrior.android.ads.RevmobAds;

/**
 * The activity is itself the GameTracker handed to the game, so the game's tracking calls land in
 * trackScreen and trackEvent below.
 */
public class SuperPlatformerAndroid extends AndroidApplication implements
		GameTracker {

	private final static String TAG = "Star Saber Warrior";
	private final static String CB_APP_ID = "YOUR_CHARTBOOST_APP_ID";
	private final static String CB_APP_SIG = "YOUR_CHARTBOOST_APP_SIGNATURE";

	private ChartboostAds cbAds;
	private RevmobAds revmobAds;
	private AdView adView;
	private ViewGroup bannerView;
	/**
	 * Full-screen ads shown by exitApp that are still open; the onClosed that brings it to 0 exits
	 * the app.
	 */
	private int exitAdsCount;
	

	/**
	 * The no-argument Handler binds to the looper of the thread constructing the activity, so
	 * messages posted from the game's render thread are handled there, where views may be changed.
	 */
	private Handler handler = new TrackerHandler();
	private RelativeLayout.LayoutParams adParams;
	private RelativeLayout mainLayout;
	/**
	 * Each network starts in startup mode; its first onClosed during startup switches it to exit
	 * mode, after which closes count toward exitAdsCount.
	 */
	private boolean cbShowingStartupAds = true;
	private boolean cbShowingExitAds = false;
	private boolean revmobShowingStartupAds = true;
	private boolean revmobShowingExitAds = false;

	// Interstitial AD case ( admob )
	private InterstitialAd interstitial;
	/**
	 * True from a load request in initInterstitial until the ad is shown or fails to load; it
	 * blocks a second request in that window.
	 */
	private boolean stillLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		mainLayout = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.main, null);
		
		setContentView(mainLayout);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

		config.useAccelerometer = false;
		config.useCompass = false;

		SuperPlatformer game = new SuperPlatformer(this);
		// initializeForView returns the render view instead of setting it as content, so it can
		// sit inside mainLayout under the banner added later.
		View gameView = initializeForView(game, config);
		mainLayout.addView(gameView);

		adParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// The banner container persists across show and hide; the AdView joins it only once
		// loaded, so showBanner can attach it before any ad arrives.
		bannerView = new LinearLayout(this);
		// An empty banner id string skips the banner entirely.
		if(!getString(R.string.admob_banner_id).equals(""))
			new AdmobBannerTask().execute();

		cbAds = new ChartboostAds(this, CB_APP_ID, CB_APP_SIG);
		cbAds.setAutoLoad(true);
		cbAds.setListener(new FullAds.Listener() {

			@Override
			public void onCached() {
				if (cbShowingStartupAds)
					cbAds.show();
			}

			@Override
			public void onClosed() {
				// Example: exitApp showed both ads, so the count is 2; the first close leaves 1,
				// the second reaches 0 and exits.
				if (cbShowingExitAds) {
					exitAdsCount--;
					if (exitAdsCount == 0)
						Gdx.app.exit();
				}
				// After the startup ad closes, the other network's startup ad is shown if it is
				// loaded and still pending. revmobAds is assigned after this listener, which only
				// reads it when called.
				if (cbShowingStartupAds) {
					cbShowingStartupAds = false;
					cbShowingExitAds = true;
					Gdx.app.log(TAG, "revmob startup = "
							+ revmobAds.isLoaded() + " " + revmobShowingStartupAds);
					if (revmobAds.isLoaded() && revmobShowingStartupAds) {
						revmobAds.show();
					}
				}
			}

		});

		revmobAds = new RevmobAds(this);
		revmobAds.setAutoLoad(true);
		revmobAds.setListener(new FullAds.Listener() {

			@Override
			public void onCached() {
				if (revmobShowingStartupAds)
					revmobAds.show();

			}

			@Override
			public void onClosed() {
				if (revmobShowingExitAds) {
					exitAdsCount--;
					if (exitAdsCount == 0)
						Gdx.app.exit();
				}
				// Mirrors the cbAds listener: ends revmob's startup mode and passes the turn to a
				// loaded, still pending cbAds startup ad.
				if (revmobShowingStartupAds) {
					revmobShowingStartupAds = false;
					revmobShowingExitAds = true;
					Gdx.app.log(TAG, "cb startup = "
							+ cbAds.isLoaded() + " " + cbShowingStartupAds);
					if (cbAds.isLoaded() && cbShowingStartupAds) {
						cbAds.show();
					}
				}
			}

		});

	}

	private AdListener bannerListener = new AdListener() {

		@Override
		public void onAdLoaded() {
			Gdx.app.log("SuperPlatformerAndroid", "banner loaded");

			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			p.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// Adding a view that already has a parent throws, so later loads of the same AdView
			// are not re-added.
			if (adView.getParent() == null)
				bannerView.addView(adView, p);

			super.onAdLoaded();
		}

	};

	private void showBanner() {
		Gdx.app.log("SuperPlatformerAndroid", "show banner");
		// Checking the parent makes repeated show ids harmless.
		if (bannerView.getParent() == null)
			mainLayout.addView(bannerView, adParams);
	}

	/**
	 * Shows every loaded full-screen ad and counts them; with none loaded the app exits at once,
	 * otherwise the onClosed listeners finish the exit.
	 */
	public void exitApp(){
		Gdx.app.log(TAG, "exit ");
		exitAdsCount = 0;
		if (revmobAds.isLoaded()){
			revmobAds.show();
			exitAdsCount++;
			Gdx.app.log(TAG, "revmob loaded ");
		}
		if (cbAds.isLoaded()){
			cbAds.show();
			exitAdsCount++;
			Gdx.app.log(TAG, "cb loaded ");
		}
		
		Gdx.app.log(TAG, "exit app, exit ads count = " + exitAdsCount);
		if (exitAdsCount==0)
			Gdx.app.exit();
	}

	private void hideBanner() {
		Gdx.app.log("SuperPlatformerAndroid", "hide banner");
		if (bannerView.getParent() != null) {
			mainLayout.removeView(bannerView);
		}
	}

	/**
	 * If the ad is not loaded yet, stillLoading stays true, so a further id 3 does not start
	 * another request.
	 */
	private void showInterstitials() {
		if (interstitial != null) {
			Gdx.app.log("SuperPlatformerAndroid", "showInterstitials");

			if (interstitial.isLoaded()) {
				interstitial.show();
				stillLoading = false;
			} else {
				Gdx.app.log("SuperPlatformerAndroid",
						"showInterstitials not loaded yet");
			}
		}
	}

	private void initInterstitial() {
		if (!stillLoading) {
			new AdmobInterstitialsTask().execute();
			stillLoading = true;
		}
	}

	private AdListener adListener = new AdListener() {

		@Override
		public void onAdLoaded() {
			Gdx.app.log("SuperPlatformerAndroid", "onAdLoaded");
		}

		// Clearing the flag lets a later id 3 retry the load.
		public void onAdFailedToLoad(int errorCode) {
			Gdx.app.log("SuperPlatformerAndroid",
					"onAdFailedToLoad, code = " + errorCode);
			stillLoading = false;
		}

	};

	// Handles the ids the game passes to trackScreen / trackEvent
	private final class TrackerHandler extends Handler {
		/**
		 * Ids 1 and 104 hide the banner, 2 also shows an interstitial, 3 also loads one, 101 to
		 * 103 show the banner, 105 exits; any other id is ignored.
		 */
		public void handleMessage(Message msg) {

			if (msg.what == 1) {
				hideBanner();
			} else if (msg.what == 2) {
				hideBanner();
				showInterstitials();
			} else if (msg.what == 3) {
				hideBanner();
				initInterstitial();

			} else if (msg.what == 102) {
				showBanner();

			} else if (msg.what == 101) {
				showBanner();
			} else if (msg.what == 103) {
				showBanner();
			} else if (msg.what == 104) {
				hideBanner();
			} else if (msg.what == 105){
				exitApp();
			}
		}
	}

	@Override
	public void trackScreen(int screenType) {
		Gdx.app.log("SuperPlatformerAndroid", "trackScreen, id=" + screenType);
		// Screen and event ids go through the same switch, so their values share one id space.
		handler.sendEmptyMessage(screenType);
	}

	@Override
	public void trackEvent(int event) {
		Gdx.app.log("SuperPlatformerAndroid", "trackEvent, id=" + event);
		handler.sendEmptyMessage(event);
	}

	@Override
	public void onBackPressed() {

		// cbAds gets the first chance at the back key; a true result consumes it and the activity
		// is not closed.
		if (cbAds != null) {
			if (cbAds.onBackPressed())
				return;
			else
				super.onBackPressed();
		} else
			super.onBackPressed();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Lifecycle calls are forwarded to cbAds after the activity's own handling; the null check
		// covers calls before onCreate assigned it.
		if (cbAds != null)
			cbAds.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (cbAds != null)
			cbAds.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (cbAds != null)
			cbAds.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (cbAds != null)
			cbAds.onStop();
	}

	@Override
	protected void onDestroy() {
		// Ad resources are released before the activity's own teardown.
		if (adView != null)
			adView.destroy();
		if (cbAds != null)
			cbAds.onDestroy();
		super.onDestroy();
	}

	private class AdmobInterstitialsTask extends
			AsyncTask<Void, Void, AdRequest> {

		@Override
		protected AdRequest doInBackground(Void... param) {

			// An empty interstitial id yields null, which onPostExecute takes as no load.
			if(getString(R.string.admob_interstitials_id).equals("")){
				return null;
			}else{
				Gdx.app.log("SuperPlatformerAndroid", "initInterstitial");

				interstitial = new InterstitialAd(SuperPlatformerAndroid.this);
				interstitial.setAdUnitId(getString(R.string.admob_interstitials_id));

				return new AdRequest.Builder().build();
			}
		}

		/**
		 * Runs on the UI thread with the request built in the background.
		 */
		protected void onPostExecute(final AdRequest adRequest) {
			if(adRequest!=null){
				interstitial.loadAd(adRequest);
				interstitial.setAdListener(adListener);
			}
		}
	}

	private class AdmobBannerTask extends AsyncTask<Void, Void, AdView> {
		@Override
		protected AdView doInBackground(Void... param) {
			Gdx.app.log("SuperPlatformerAndroid", "inside asynctask , loadAdmobBanner");
			return null;
		}

		/**
		 * Runs on the UI thread, where the AdView is created, configured and loaded.
		 */
		protected void onPostExecute(final AdView adView) {

			// doInBackground returns null and the parameter shadows the field, so the AdView is
			// built here and stored through the outer instance.
			SuperPlatformerAndroid.this.adView = new AdView(SuperPlatformerAndroid.this);
			SuperPlatformerAndroid.this.adView.setAdSize(AdSize.BANNER);
			SuperPlatformerAndroid.this.adView
					.setAdUnitId(getString(R.string.admob_banner_id));

			// Requests on the emulator are marked as test requests.
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(
					AdRequest.DEVICE_ID_EMULATOR).build();

			SuperPlatformerAndroid.this.adView.setAdListener(bannerListener);
			SuperPlatformerAndroid.this.adView.loadAd(adRequest);
		}

	}

}
