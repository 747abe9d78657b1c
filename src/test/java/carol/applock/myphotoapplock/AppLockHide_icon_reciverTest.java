/*
 * Checks the outgoing-call receiver's hidden launch: with the icon hidden and PIN 4321 stored,
 * dialing a star and a wrong PIN opens nothing, while a star and the stored PIN starts the lock
 * service and then the main screen.
 */
package carol.applock.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import renvedor.suport.act.MyAppLockService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLockHide_icon_reciverTest {

	final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void dialingStarAndThePinOpensTheMainScreen() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("password", "4321")
				.putBoolean("hide_chap", true).commit();

		dial("*1234");
		assertNull(shadowOf(app).getNextStartedActivity());

		dial("*4321");
		assertEquals(MyAppLockService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(AppLockWhatsAppFakeMainActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Sends the outgoing-call broadcast with the number as its extra, then idles the main looper
	 * so the receivers have run before the caller asserts.
	 */
	void dial(String number) {
		app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
