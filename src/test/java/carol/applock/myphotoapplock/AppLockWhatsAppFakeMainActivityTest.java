/*
 * Exercises the main menu activity. One test checks that each of its four buttons starts its
 * screen. The other checks what happens when the menu is paused, which depends on the foreground
 * task reported by a shadowed ActivityManager. When another app's activity is in front, pausing
 * sets the lockScreen preference, starts the home lock service and finishes the menu, and
 * destroying it clears the flag again. When one of this app's own screens is in front, pausing
 * leaves the menu open.
 */
package carol.applock.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import renvedor.suport.act.ApplistActivity;

@RunWith(RobolectricTestRunner.class)
public class AppLockWhatsAppFakeMainActivityTest {

	@Test
	public void menuOpensItsFourScreens() {
		AppLockWhatsAppFakeMainActivity menu = Robolectric.buildActivity(AppLockWhatsAppFakeMainActivity.class).setup().get();
		int[] ids = {R.id.rv_AppLock, R.id.rv_lock_themes, R.id.setting1, R.id.imageView1};
		Class<?>[] screens = {ApplistActivity.class, AppLockLockThemesActivity.class, AppLockSetting.class,
				AppLockPrivacyPolicyActivity.class};
		// ids and screens are paired by index, and each click's intent is taken before the next
		// click so the pairs cannot mix.
		for (int i = 0; i < ids.length; i++) {
			menu.findViewById(ids[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void leavingSetsLockScreenAndStartsTheHomeLockService() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
		// The base activity of the only running task decides whether the pause counts as leaving
		// the app.
		front.baseActivity = new ComponentName("com.other.app", "com.other.app.Main");
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(front));

		ActivityController<AppLockWhatsAppFakeMainActivity> menu =
				Robolectric.buildActivity(AppLockWhatsAppFakeMainActivity.class).setup().pause();

		// Pausing alone sets lockScreen to true.
		assertTrue(prefs.getBoolean("lockScreen", false));
		assertEquals(AppLockMyHomeLockService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		assertTrue(menu.get().isFinishing());
		menu.stop().destroy();
		// The flag is back to false after stop and destroy.
		assertFalse(prefs.getBoolean("lockScreen", true));

		// pausing for a screen of this app keeps the menu
		front.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), AppLockSetting.class);
		assertFalse(Robolectric.buildActivity(AppLockWhatsAppFakeMainActivity.class).setup().pause().get().isFinishing());
	}
}
