// Stand-in for Google Mobile Ads' AdView (ad services are not rebuilt): an empty View that XML can
// inflate; loading an ad leaves it empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Ignores the request and loads nothing, whereas the library's AdView fetches and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
