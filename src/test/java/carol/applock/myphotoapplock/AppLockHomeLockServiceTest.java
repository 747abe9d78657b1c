/*
 * Drives the home lock end to end: a settings toggle starts a screen watcher service, a screen-off
 * broadcast makes it start the lock service, and that service adds a themed lock view as a window
 * overlay. The screenOff helper sets the preferences, runs both services and settles their
 * background and main-thread work, then returns the controller that the tests press keys or draw
 * patterns on. assertUnlocked checks what every correct entry shares: a home intent, a self-stop
 * and, after destroy, no overlay. The call test shows a ringing phone stopping the lock and an
 * idle phone starting it again.
 */
package carol.applock.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import carol.viyu.lockpattern.LockPatternUtils;
import carol.viyu.lockpattern.LockPatternView;
import carol.viyu.lockpattern.LockpatternDotView;
import carol.viyu.lockpattern.PatternTouches;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import renvedor.suport.act.MyAppLockService;
import renvedor.suport.act.ScreenReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLockHomeLockServiceTest {

	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Stands in for the AsyncTask executor, so the lock service's background work runs only when
	 * screenOff calls runAll, after the service has been created and started.
	 */
	final PausedExecutorService background = new PausedExecutorService();

	/** Home lock on with the theme and PIN 2580; the watcher runs and the screen goes off. */
	ServiceController<AppLockHomeLockService> screenOff(int theme) {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("tbHomeLock_check", true)
				.putInt("lock_theme", theme).putString("password", "2580").commit();
		// Earlier calls in the same test leave receivers and started services behind. Clearing
		// them keeps an old watcher from answering this screen-off and lets peekNextStartedService
		// see only the start this call triggers.
		shadowOf(app).clearRegisteredReceivers();
		shadowOf(app).clearStartedServices();
		Robolectric.buildService(AppLockMyHomeLockService.class).create().startCommand(0, 1);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		// peek leaves the intent queued. The lock service is then built from this same intent, so
		// it gets whatever extras the watcher put on it.
		Intent started = shadowOf(app).peekNextStartedService();
		assertEquals(AppLockHomeLockService.class.getName(), started.getComponent().getClassName());
		ShadowPausedAsyncTask.overrideExecutor(background);
		ServiceController<AppLockHomeLockService> lock =
				Robolectric.buildService(AppLockHomeLockService.class, started).create().startCommand(0, 1);
		// Runs the queued background work, then idles the main looper so anything posted back to
		// the main thread has run before the tests look.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		// Drops activities started while locking, so that getNextStartedActivity in assertUnlocked
		// sees only the intent from the unlock.
		shadowOf(app).clearNextStartedActivities();
		return lock;
	}

	/**
	 * Lists the views added through the service's window manager by reading its Robolectric
	 * shadow. The cast holds only while windowManager is the platform WindowManagerImpl.
	 */
	static List<View> overlays(AppLockHomeLockService service) {
		return ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
	}

	/**
	 * Writes a PNG with the given width and a height of 10 under the app's external data folder.
	 * Each file gets its own width, so a later width check tells which file a view is showing.
	 */
	static void image(String name, int width) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory() + "/Android/data/"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + name);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/**
	 * Reads the width of the bitmap behind a view's background. It fails with a ClassCastException
	 * when that background isn't a BitmapDrawable.
	 */
	static int backgroundWidth(View view) {
		return ((BitmapDrawable) view.getBackground()).getBitmap().getWidth();
	}

	/** Presses the keys of the given ids, one after another. */
	static void press(View lock, int... keys) {
		for (int key : keys)
			lock.findViewById(key).performClick();
	}

	/** The right unlock sent the user home and stopped the service, whose end took the overlay away. */
	void assertUnlocked(ServiceController<AppLockHomeLockService> lock) {
		Intent home = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		assertTrue(shadowOf(lock.get()).isStoppedBySelf());
		lock.destroy();
		assertTrue(overlays(lock.get()).isEmpty());
	}

	@Test
	public void toggleStartsAndStopsTheScreenWatcher() {
		AppLockSetting settings = Robolectric.buildActivity(AppLockSetting.class).setup().get();
		settings.findViewById(R.id.tbHomeLock).performClick();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("tbHomeLock_check", false));
		Intent watcher = shadowOf(app).getNextStartedService();
		assertEquals(AppLockMyHomeLockService.class.getName(), watcher.getComponent().getClassName());
		// a second start registers no second receiver
		Robolectric.buildService(AppLockMyHomeLockService.class, watcher).create().startCommand(0, 1).startCommand(0, 2);
		// Counts only ScreenReceiver registrations whose filter holds both screen actions. One
		// registration per start would give 2 after the two startCommand calls.
		int screenReceivers = 0;
		for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers())
			if (registered.broadcastReceiver instanceof ScreenReceiver
					&& registered.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF)
					&& registered.intentFilter.hasAction(Intent.ACTION_SCREEN_ON))
				screenReceivers++;
		assertEquals(1, screenReceivers);

		settings.findViewById(R.id.tbHomeLock).performClick();
		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("tbHomeLock_check", true));
		// Turning the toggle off stops the watcher and starts MyAppLockService instead.
		assertEquals(AppLockMyHomeLockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(MyAppLockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// with home lock off a screen off brings no lock
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void screenOffShowsTheOverlayOfTheStoredTheme() throws Exception {
		// The widths 30, 40, 80 and 12 are unique per file. So the checks below name the file
		// shown: lock_bg for theme 0, lock1_bg for theme 1, lock8_bg for theme 8, and th_one for
		// the first key of theme 2.
		image("Background/lock_bg.jpg", 30);
		image("Background/lock1_bg.jpg", 40);
		image("Background/lock8_bg.jpg", 80);
		image("th_one.png", 12);

		AppLockHomeLockService round = screenOff(0).get();
		assertEquals(1, overlays(round).size());
		assertSame(round.lockView, overlays(round).get(0));
		// Theme 0's overlay hides the setting button, while theme 5's overlay further down keeps
		// it visible.
		assertEquals(View.GONE, round.lockView.findViewById(R.id.setting).getVisibility());
		assertEquals(30, backgroundWidth(round.lockView.findViewById(R.id.rll_main_rnd)));

		AppLockHomeLockService withoutRound = screenOff(1).get();
		assertEquals(40, backgroundWidth(withoutRound.lockView.findViewById(R.id.rll_main_rnd)));
		assertTrue(overlays(withoutRound).contains(withoutRound.lockView));

		AppLockHomeLockService face = screenOff(2).get();
		assertTrue(overlays(face).contains(face.lockView));
		assertEquals(12, face.oneImage.getImageBitmap().getWidth());
		// No th_two file is written here, and the second key shows the service's hexBitmap.
		assertEquals(face.hexBitmap, face.twoImage.getImageBitmap());

		AppLockHomeLockService line = screenOff(8).get();
		assertTrue(overlays(line).contains(line.lockView));
		// Theme 8 puts a LockPatternView in the overlay, with its background on the rl view. Theme
		// 9 puts a LockpatternDotView there.
		assertTrue(line.lockView.findViewById(R.id.lock_pattern_view) instanceof LockPatternView);
		assertEquals(80, backgroundWidth(line.lockView.findViewById(R.id.rl)));

		AppLockHomeLockService dots = screenOff(9).get();
		assertTrue(overlays(dots).contains(dots.lockView));
		assertTrue(dots.lockView.findViewById(R.id.lock_pattern_view) instanceof LockpatternDotView);

		// the other themes' overlay shows lock2_bg.jpg, whether or not lock1_bg.jpg is there
		image("Background/lock2_bg.jpg", 50);
		new File(Environment.getExternalStorageDirectory() + "/Android/data/" + app.getPackageName()
				+ "/Background/lock1_bg.jpg").delete();
		AppLockHomeLockService other = screenOff(5).get();
		assertTrue(overlays(other).contains(other.lockView));
		assertEquals(50, backgroundWidth(other.lockView.findViewById(R.id.rll_main_rnd)));
		assertEquals(View.VISIBLE, other.lockView.findViewById(R.id.setting).getVisibility());
	}

	@Test
	public void rightPinRemovesTheOverlayAndAWrongOneShakesAndClears() {
		ServiceController<AppLockHomeLockService> lock = screenOff(0);
		AppLockHomeLockService service = lock.get();
		// The stored PIN is 2580, so 2581 is wrong: the field is emptied, the dots shake, and the
		// service keeps running with its overlay.
		press(service.lockView, R.id.ib_two, R.id.ib_five, R.id.ib_eight, R.id.ib_one);
		assertEquals("", service.passwordField.getText().toString());
		assertSame(service.shakeAnimation, service.dotsLayout.getAnimation());
		assertFalse(shadowOf(service).isStoppedBySelf());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(overlays(service).contains(service.lockView));
		press(service.lockView, R.id.ib_two, R.id.ib_five, R.id.ib_eight, R.id.ib_zero);
		assertUnlocked(lock);

		// Theme 2 lays its digits out on img_ ids rather than ib_ ids. Here 2589 is wrong and 2580
		// unlocks.
		lock = screenOff(2);
		service = lock.get();
		press(service.lockView, R.id.img_two, R.id.img_five, R.id.img_eight, R.id.img_nine);
		assertEquals("", service.passwordField.getText().toString());
		assertFalse(shadowOf(service).isStoppedBySelf());
		press(service.lockView, R.id.img_two, R.id.img_five, R.id.img_eight, R.id.img_zero);
		assertUnlocked(lock);

		lock = screenOff(5);
		press(lock.get().lockView, R.id.ib_two, R.id.ib_five, R.id.ib_eight, R.id.ib_zero);
		assertUnlocked(lock);
		// the unlocked services no longer listen for calls
		shadowOf(lock.get().telephonyManager).setCallState(TelephonyManager.CALL_STATE_RINGING);
		// In the call test, a listener still attached stops the lock service on ringing and queues
		// a stopped-service intent. Here nothing is queued.
		assertNull(shadowOf(app).getNextStoppedService());
	}

	@Test
	public void rightPatternRemovesTheOverlayAndAWrongOneClears() {
		// Stores the pattern that the second draw below repeats. The first draw differs from it
		// only in its last cell.
		LockPatternUtils.saveStoredPattern(app, new String(new byte[] { 0, 4, 8, 5 }));
		ServiceController<AppLockHomeLockService> lock = screenOff(8);
		AppLockHomeLockService service = lock.get();
		View view = service.lockView.findViewById(R.id.lock_pattern_view);
		PatternTouches.draw(view, 0, 4, 8, 7);
		assertEquals("Wrong Pattern!!!!", ((TextView) service.lockView.findViewById(R.id.tip_textview)).getText().toString());
		assertFalse(shadowOf(service).isStoppedBySelf());
		PatternTouches.draw(view, 0, 4, 8, 5);
		assertUnlocked(lock);

		lock = screenOff(9);
		service = lock.get();
		view = service.lockView.findViewById(R.id.lock_pattern_view);
		// The dot theme checks against the same stored pattern, so 0,1,2,5 fails and 0,4,8,5
		// unlocks.
		PatternTouches.draw(view, 0, 1, 2, 5);
		assertFalse(shadowOf(service).isStoppedBySelf());
		PatternTouches.draw(view, 0, 4, 8, 5);
		assertUnlocked(lock);
	}

	@Test
	public void aRingingCallPausesTheLockAndIdleBringsItBack() {
		AppLockHomeLockService service = screenOff(0).get();
		// Setting the call state notifies the listener on the service's telephonyManager: ringing
		// stops the lock service, and idle starts it again.
		shadowOf(service.telephonyManager).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertEquals(AppLockHomeLockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		shadowOf(app).clearStartedServices();
		shadowOf(service.telephonyManager).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(AppLockHomeLockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// a call while the lock is not running leaves it off afterwards
		shadowOf(app).clearStartedServices();
		// Robolectric only records a started service without creating it. So after the stop above,
		// no lock is running when this second call rings, and the idle that follows requests no
		// start.
		shadowOf(service.telephonyManager).setCallState(TelephonyManager.CALL_STATE_RINGING);
		shadowOf(service.telephonyManager).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertNull(shadowOf(app).getNextStartedService());
	}
}
