// Stand-in for Google Mobile Ads' AdRequest (ad services are not rebuilt): a request that carries
// nothing and is never sent.
package com.google.android.gms.ads;

public class AdRequest {

	/**
	 * Unlike the library's Builder, this one has no options such as addTestDevice, and build
	 * always returns an empty request.
	 */
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
