// Stand-in for Google Mobile Ads' InterstitialAd (ad services are not rebuilt): no ad ever loads,
// so isLoaded answers false and show does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * loadAd and show do nothing, and isLoaded is fixed at false, whereas the library loads an ad
	 * and then reports it as loaded.
	 */
	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
