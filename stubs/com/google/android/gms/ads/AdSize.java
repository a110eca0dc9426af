/* Stand-in for AdMob's ad sizes (play-services-ads, which no registry serves). */
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	/** In density-independent pixels. */
	final int width, height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
