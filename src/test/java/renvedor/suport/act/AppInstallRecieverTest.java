/*
 * Checks the package receivers declared in the manifest. An added package is offered for locking
 * only when the newapp preference is true. The dialog's positive button adds it to the tracked
 * list and to the service's locked set, and a removal drops it from the tracked list.
 */
package renvedor.suport.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import carol.applock.myphotoapplock.AppLockInstallNewAppDialogActivity;
import carol.applock.myphotoapplock.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppInstallRecieverTest {

	final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void installOffersTheDialogThatLocksTheAppAndRemovalClearsIt() {
		// Registered in the shadow package manager, with a label, under the same name that the
		// broadcasts carry.
		ApplicationInfo appInfo = new ApplicationInfo();
		appInfo.packageName = "com.example.game";
		appInfo.nonLocalizedLabel = "Game";
		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.game";
		info.applicationInfo = appInfo;
		shadowOf(app.getPackageManager()).installPackage(info);

		broadcast(Intent.ACTION_PACKAGE_ADDED);
		// With newapp unset, an install starts nothing.
		assertNull(shadowOf(app).getNextStartedActivity());

		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("newapp", true).commit();
		broadcast(Intent.ACTION_PACKAGE_ADDED);
		Intent offer = shadowOf(app).getNextStartedActivity();
		assertEquals(AppLockInstallNewAppDialogActivity.class.getName(), offer.getComponent().getClassName());
		assertEquals("com.example.game", offer.getStringExtra("packName"));

		// Setup shows the dialog, whose btn_pos is then clicked through ShadowDialog.
		Robolectric.buildActivity(AppLockInstallNewAppDialogActivity.class, offer).setup();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
		assertEquals(Arrays.asList("com.example.game"), new AppLockItemTracker(app).loadTracked());
		assertTrue(MyAppLockService.lockedPackages.contains("com.example.game"));

		broadcast(Intent.ACTION_PACKAGE_REMOVED);
		// Removal empties the tracked list again.
		assertTrue(new AppLockItemTracker(app).loadTracked().isEmpty());
	}

	/** Hands the intent to the receivers the manifest declares for it. */
	void broadcast(String action) {
		// The data URI names the package after "package:", as the platform's package broadcasts
		// do; onReceive is then called directly, so everything runs synchronously on this thread.
		Intent intent = new Intent(action, Uri.parse("package:com.example.game")).putExtra(Intent.EXTRA_UID, 10123);
		for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(intent))
			receiver.onReceive(app, intent);
	}
}
