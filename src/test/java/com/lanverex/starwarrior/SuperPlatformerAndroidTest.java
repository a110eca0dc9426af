/*
 * Robolectric tests that start the activity with setup() and check how it arranges the game, the
 * AdMob banner and the Chartboost, RevMob and AdMob full-screen ads. The Chartboost ad is a view
 * added to the content beside the main layout, while the RevMob and AdMob ads are dialogs.
 * Counting content children and shown dialogs therefore tells which ads are open. Ad callbacks are
 * posted to the main looper, so each step idles it before asserting.
 */
package com.lanverex.starwarrior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SuperPlatformerAndroidTest {

	private SuperPlatformerAndroid activity;
	/** Holds the main layout, and the Chartboost ad over it while that is open. */
	private ViewGroup content;
	private RelativeLayout main;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(SuperPlatformerAndroid.class).setup().get();
		content = activity.findViewById(android.R.id.content);
		// The content's first child is the main layout holding the game; ad views added later
		// follow it.
		main = (RelativeLayout) content.getChildAt(0);
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the handler, waits for the AdMob tasks' background work, then runs what they posted. */
	private void settle() throws Exception {
		idle();
		FutureTask<Void> done = new FutureTask<Void>(() -> { }, null);
		// The serial executor runs tasks one at a time in order, so once this empty task has run,
		// every task queued before it has finished.
		AsyncTask.SERIAL_EXECUTOR.execute(done);
		done.get();
		idle();
	}

	private void closeChartboost() {
		// Index 1 is the Chartboost view over the main layout; a tap on it closes the ad through
		// its back handling.
		content.getChildAt(1).performClick();
		idle();
	}

	private void closeRevmob() {
		ShadowDialog.getLatestDialog().dismiss();
		idle();
	}

	@Test
	public void startsFullScreenWithTheGameInTheMainLayout() {
		assertTrue(main.getChildAt(0) instanceof GLSurfaceView);
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void eachNetworkShowsOneStartupAd() {
		// At start both startup ads are open: the Chartboost view beside the main layout and the
		// RevMob dialog.
		assertEquals(2, content.getChildCount());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		closeChartboost();
		closeRevmob();
		// Both are cached again, and neither startup ad runs twice.
		assertEquals(1, content.getChildCount());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void exitShowsEveryLoadedAdAndFinishesWhenTheLastCloses() {
		closeChartboost();
		closeRevmob();
		// Both networks have an ad cached again, so this event opens both at once, and the
		// activity finishes only after the second closes.
		activity.trackEvent(105);
		idle();
		assertEquals(2, content.getChildCount());
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		closeChartboost();
		assertFalse(activity.isFinishing());
		closeRevmob();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitWithNoLoadedAdFinishesAtOnce() {
		// Both startup ads are open, so neither network has one loaded.
		activity.trackEvent(105);
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backClosesTheChartboostAdFirst() {
		// The open Chartboost ad takes the first press and removes its view; the second press has
		// no ad to close, so it reaches the activity.
		activity.onBackPressed();
		assertEquals(1, content.getChildCount());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void trackerIdsShowAndHideTheLoadedBanner() throws Exception {
		settle();
		// Each pair is a screen id and the expected child count of the main layout: 2 means the
		// banner holder sits beside the game view, 1 that it is removed. Screen 7 leaves the
		// banner as it was.
		int[][] idsAndChildren = { { 101, 2 }, { 1, 1 }, { 102, 2 }, { 7, 2 }, { 104, 1 }, { 7, 1 },
				{ 103, 2 } };
		for (int[] step : idsAndChildren) {
			activity.trackScreen(step[0]);
			idle();
			assertEquals(step[1], main.getChildCount());
		}
		ViewGroup holder = (ViewGroup) main.getChildAt(1);
		assertEquals(1, holder.getChildCount());
		assertTrue(holder.getChildAt(0) instanceof AdView);
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) holder.getLayoutParams())
				.getRule(RelativeLayout.ALIGN_PARENT_TOP));
	}

	@Test
	public void trackerIdsRequestAndShowOneInterstitialAtATime() throws Exception {
		activity.trackScreen(101);
		activity.trackEvent(3);
		settle();
		assertEquals(1, main.getChildCount());
		Object requested = ReflectionHelpers.getField(activity, "interstitial");
		activity.trackEvent(3);
		settle();
		// A second request while one is still unshown keeps the same interstitial object.
		assertSame(requested, ReflectionHelpers.getField(activity, "interstitial"));
		activity.trackEvent(2);
		idle();
		// The RevMob startup ad, then the interstitial.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		activity.trackEvent(3);
		settle();
		// Once the interstitial has been shown, the next request makes a new one.
		assertNotSame(requested, ReflectionHelpers.getField(activity, "interstitial"));
	}
}
