/* Stand-in for AdMob's ad request (play-services-ads, which no registry serves). */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "EMULATOR";

	/** What the stand-in answers a request with no ad unit id. */
	static final int ERROR_CODE_INVALID_REQUEST = 1;

	private AdRequest() {
	}

	public static final class Builder {

		/** Test devices get test ads; every ad of the stand-in is a placeholder. */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
