/*
 * Checks the privacy policy screen offline: with no active network it loads the bundled asset
 * page, shows a connect toast, and its back button finishes it.
 */
package carol.applock.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppLockPrivacyPolicyActivityTest {

	@Test
	public void offlineLoadsTheBundledPolicyAndBackCloses() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Setting the active network to null is how the test makes the device look offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ActivityController<AppLockPrivacyPolicyActivity> controller =
				Robolectric.buildActivity(AppLockPrivacyPolicyActivity.class).setup();
		AppLockPrivacyPolicyActivity activity = controller.get();

		WebView webView = (WebView) activity.findViewById(R.id.webView1);
		assertEquals("file:///android_asset/Privacypolicy.html", shadowOf(webView).getLastLoadedUrl());
		// The shadow only records the URL, so this line makes sure the asset that the WebView
		// points at exists and is not empty.
		assertTrue(activity.getAssets().open("Privacypolicy.html").available() > 0);
		assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.fback).performClick();
		assertTrue(activity.isFinishing());
	}
}
