/*
 * Tests the app-list screen with Robolectric. The first test fakes four installed apps and opens
 * the list from the fake main menu. It then toggles a row and checks that the choice is stored by
 * AppLockItemTracker and mirrored into MyAppLockService.lockedPackages. Tearing the list down must
 * start the service, a fresh list must show the stored state, and unlocking must empty both
 * stores. The second test denies usage-stats access and checks that the dialog's button opens the
 * usage-access settings and closes the dialog.
 */
package renvedor.suport.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import carol.applock.myphotoapplock.AppLockWhatsAppFakeMainActivity;
import carol.applock.myphotoapplock.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ApplistActivityTest {

	final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void togglesAreStoredAndSurviveARestartOfTheList() throws Exception {
		addApp("com.example.bank", "Bank", 0);
		addApp("com.example.notes", "Notes", 0);
		// Shares its prefix with com.example.bank, so the later check that Bank Pro stays
		// unchecked shows that locking Bank does not also lock it.
		addApp("com.example.bank.pro", "Bank Pro", 0);
		// Only Clock carries FLAG_SYSTEM, and only three rows appear below, so one of the four
		// apps is left out of the list.
		addApp("com.example.clock", "Clock", ApplicationInfo.FLAG_SYSTEM);
		AppLockWhatsAppFakeMainActivity menu = Robolectric.buildActivity(AppLockWhatsAppFakeMainActivity.class).setup().get();
		// Under Robolectric the click only records the intent, which is then replayed to build the
		// list activity.
		menu.findViewById(R.id.rv_AppLock).performClick();
		ActivityController<ApplistActivity> list =
				Robolectric.buildActivity(ApplistActivity.class, shadowOf(menu).getNextStartedActivity()).setup().visible();
		loaded(list.get());
		assertEquals(3, ((ListView) list.get().findViewById(R.id.listView1)).getChildCount());

		toggle(list.get(), "Bank").performClick();
		assertEquals(Arrays.asList("com.example.bank"), new AppLockItemTracker(app).loadTracked());
		assertEquals(Arrays.asList("com.example.bank"), MyAppLockService.lockedPackages);
		// Tearing the list down is what starts MyAppLockService, as the next check shows.
		list.pause().stop().destroy();
		assertEquals(MyAppLockService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		// Built with no intent, so the checked states must come from what was stored.
		ActivityController<ApplistActivity> again = Robolectric.buildActivity(ApplistActivity.class).setup().visible();
		loaded(again.get());
		assertTrue(toggle(again.get(), "Bank").isChecked());
		assertFalse(toggle(again.get(), "Notes").isChecked());
		assertFalse(toggle(again.get(), "Bank Pro").isChecked());
		assertEquals(Arrays.asList("com.example.bank"), MyAppLockService.lockedPackages);

		toggle(again.get(), "Bank").performClick();
		assertTrue(new AppLockItemTracker(app).loadTracked().isEmpty());
		assertTrue(MyAppLockService.lockedPackages.isEmpty());
		// The service start recorded earlier was already taken at the first check, so this null
		// means pausing with nothing locked started no service.
		again.pause();
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void withoutUsageAccessTheDialogOpensTheSettings() throws Exception {
		AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
		// The usage-stats app-op is set to ignored, so setup finds usage access not granted and
		// shows its dialog.
		shadowOf(appOps).setMode("android:get_usage_stats", android.os.Process.myUid(), app.getPackageName(),
				AppOpsManager.MODE_IGNORED);
		Robolectric.buildActivity(ApplistActivity.class).setup();
		Dialog dialog = ShadowDialog.getShownDialogs().get(0);
		dialog.findViewById(R.id.button1).performClick();
		assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
		assertFalse(dialog.isShowing());
	}

	/**
	 * Each fake app is registered twice, as an installed package and as a launcher activity
	 * answering the MAIN/LAUNCHER intent, so it is found whichever way the list queries the
	 * package manager. nonLocalizedLabel lets loadLabel return the label without resources.
	 */
	void addApp(String packageName, String label, int flags) {
		ApplicationInfo appInfo = new ApplicationInfo();
		appInfo.packageName = packageName;
		appInfo.flags = flags;
		appInfo.nonLocalizedLabel = label;
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = appInfo;
		shadowOf(app.getPackageManager()).installPackage(info);
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = packageName;
		ri.activityInfo.name = packageName + ".Main";
		ri.activityInfo.nonLocalizedLabel = label;
		ri.activityInfo.applicationInfo = appInfo;
		Intent main = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, ri);
	}

	/** Waits for AppListLoadTask to hand the list to the adapter, then lays out the rows. */
	static AppListAdapter loaded(ApplistActivity activity) throws InterruptedException {
		// The load finishes off the main thread, so this polls up to 200 times at 10 ms, about two
		// seconds, idling the main looper each time to run posted results. It returns null if the
		// adapter never arrives.
		for (int i = 0; i < 200 && activity.adapter == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// One more idle lays out the rows even when the adapter was already set on entry.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.adapter;
	}

	/** The toggle of the row on screen whose name is the app's label. */
	static ToggleButton toggle(ApplistActivity activity, String label) {
		ListView listView = (ListView) activity.findViewById(R.id.listView1);
		// Only rows currently attached as children are searched, so an app scrolled off screen
		// gives null.
		for (int i = 0; i < listView.getChildCount(); i++) {
			View row = listView.getChildAt(i);
			if (((TextView) row.findViewById(R.id.textView_raw)).getText().toString().equals(label))
				return (ToggleButton) row.findViewById(R.id.toggleButton_raw);
		}
		return null;
	}
}
