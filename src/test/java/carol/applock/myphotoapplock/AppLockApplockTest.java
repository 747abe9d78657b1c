/*
 * Runs the PIN-screen tests once per theme, with each row pairing a theme number, its lock
 * activity and the view ids of keys 0 to 9. Setup stores the PIN 4807, the theme and the home-lock
 * flag in default preferences, writes eight plain JPEG wallpapers and resets the service's static
 * locked list. Tests open a screen through open, which drains the paused AsyncTask executor and
 * idles the main looper. They press keys through type, which maps each digit character to
 * keys[digit].
 */
package carol.applock.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import renvedor.suport.act.AppLockActivity;
import renvedor.suport.act.MyAppLockService;

/** The PIN app-lock screens of lock themes 0 to 7; each key's id is listed at its digit. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AppLockApplockTest {

	/**
	 * The name pattern labels each run by its theme number, for example "theme 3".
	 */
	@Parameters(name = "theme {0}")
	public static Collection<Object[]> themes() {
		int[] imageButtons = { R.id.ib_zero, R.id.ib_one, R.id.ib_two, R.id.ib_three, R.id.ib_four,
				R.id.ib_five, R.id.ib_six, R.id.ib_seven, R.id.ib_eight, R.id.ib_nine };
		return Arrays.asList(new Object[][] {
				{ 0, AppLockApplockActivity1.class, imageButtons },
				{ 1, AppLockActivity.class, imageButtons },
				{ 2, AppLockApplock2.class, new int[] { R.id.img_zero, R.id.img_one, R.id.img_two,
						R.id.img_three_new, R.id.img_four, R.id.img_five, R.id.img_six, R.id.img_seven,
						R.id.img_eight, R.id.img_nine } },
				{ 3, AppLockApplock3.class, new int[] { R.id.img_zero, R.id.img_one, R.id.img_two,
						R.id.img_three, R.id.img_four, R.id.img_five, R.id.img_six, R.id.img_seven,
						R.id.img_eight, R.id.img_niniee } },
				{ 4, AppLockApplock4.class, new int[] { R.id.img_zeror, R.id.img_oner, R.id.img_twor,
						R.id.img_threer, R.id.img_fourr, R.id.img_fiver, R.id.img_sixr, R.id.img_sevenr,
						R.id.img_eightr, R.id.img_ninieer } },
				{ 5, AppLockApplock5.class, new int[] { R.id.ImageView11, R.id.imageView1,
						R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5,
						R.id.imageView6, R.id.ImageView7, R.id.ImageView8, R.id.ImageView9 } },
				{ 6, AppLockApplock6.class, new int[] { R.id.textView14, R.id.textView7, R.id.textView5,
						R.id.textView3, R.id.textView10, R.id.textView8, R.id.textView6, R.id.textView13,
						R.id.textView11, R.id.textView9 } },
				{ 7, AppLockApplock7.class, new int[] { R.id.textView17, R.id.textView1, R.id.textView2,
						R.id.textView3, R.id.textView4, R.id.textView8, R.id.textView9, R.id.textView10,
						R.id.textView11, R.id.textView15 } } });
	}

	final int theme;
	final Class<? extends Activity> screen;
	final int[] keys;
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Holds AsyncTask work until runAll is called, so open decides when background loading
	 * finishes.
	 */
	final PausedExecutorService background = new PausedExecutorService();
	File backgrounds;

	public AppLockApplockTest(int theme, Class<? extends Activity> screen, int[] keys) {
		this.theme = theme;
		this.screen = screen;
		this.keys = keys;
	}

	@Before
	public void storedPinThemeAndWallpapers() throws Exception {
		// The executor is overridden before any screen is built, so every AsyncTask of the test
		// queues here.
		ShadowPausedAsyncTask.overrideExecutor(background);
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("password", "4807")
				.putInt("lock_theme", theme).putBoolean("apply_homelock", true).commit();
		// The starter's copies of the default wallpapers: lock_bg.jpg, lock1_bg.jpg ...
		backgrounds = new File(Environment.getExternalStorageDirectory(),
				"Android/data/" + app.getPackageName() + "/Background");
		backgrounds.mkdirs();
		// n = 0 writes lock_bg.jpg and n = 3 writes lock3_bg.jpg, giving one file for each of
		// themes 0 to 7.
		for (int n = 0; n < 8; n++) {
			FileOutputStream out = new FileOutputStream(new File(backgrounds, "lock" + (n == 0 ? "" : n) + "_bg.jpg"));
			Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		}
		// A mutable list is needed because a correct PIN removes the unlocked package from it. The
		// static fields are reset because they outlive each test.
		MyAppLockService.lockedPackages = new ArrayList(Arrays.asList("com.whatsapp", "com.android.chrome"));
		MyAppLockService.unlockRequested = false;
	}

	@Test
	public void lockedAppOpensTheThemeScreenAndOnlyTheRightPinLetsItThrough() throws Exception {
		UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
		// A foreground event one second old falls inside the watcher's 60-second window, so the
		// first poll sees com.whatsapp.
		shadowOf(usage).addEvent("com.whatsapp", System.currentTimeMillis() - 1000,
				UsageEvents.Event.MOVE_TO_FOREGROUND);
		ServiceController<MyAppLockService> service = Robolectric.buildService(MyAppLockService.class)
				.create().startCommand(0, 1);
		Intent lock = null;
		// The watcher runs on its own thread, so the test polls up to 100 times at 50 ms each,
		// about five seconds, for the started lock screen.
		for (int wait = 0; lock == null && wait < 100; wait++) {
			Thread.sleep(50);
			lock = shadowOf(app).getNextStartedActivity();
		}
		// Stops the loop so that the thread starts no more screens during the rest of the test.
		service.get().keepRunning = false;
		assertNotNull(lock);
		assertEquals(screen.getName(), lock.getComponent().getClassName());
		assertEquals("com.whatsapp", MyAppLockService.lockedPackage);

		Activity activity = open(lock);
		// 4806 differs from the stored 4807 only in its last digit. After the fourth digit the
		// field is cleared and the screen stays open with the list unchanged.
		type(activity, "4806");
		assertEquals("", ((EditText) activity.findViewById(R.id.lock_editText1)).getText().toString());
		assertFalse(activity.isFinishing());
		assertTrue(MyAppLockService.lockedPackages.contains("com.whatsapp"));

		type(activity, "4807");
		assertTrue(activity.isFinishing());
		// The right PIN removes only the package named in lockedPackage, which leaves chrome
		// listed.
		assertEquals(Arrays.asList("com.android.chrome"), MyAppLockService.lockedPackages);
	}

	/** Only themes 0 and 1 also serve the home lock: they clear apply_homelock and close. */
	@Test
	public void rightPinWithNoLockedAppEndsTheHomeLockOnThemes0And1() throws Exception {
		MyAppLockService.lockedPackage = null;
		Activity activity = open(new Intent(app, screen));
		type(activity, "4807");
		// Example: theme 0 expects the screen to finish with apply_homelock false. Theme 5 expects
		// the screen to stay open with the flag still true. Both keep the two locked packages.
		boolean homeLock = theme <= 1;
		assertEquals(homeLock, activity.isFinishing());
		assertEquals(!homeLock, PreferenceManager.getDefaultSharedPreferences(app).getBoolean("apply_homelock", false));
		assertEquals(2, MyAppLockService.lockedPackages.size());
	}

	/** The screen shows the file its theme's save writes, and opens with that file gone. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void screenShowsItsThemesOwnBackgroundAndOpensWithoutIt() {
		MyAppLockService.lockedPackage = "com.whatsapp";
		// Theme 0 keeps lock_bg.jpg and theme 4 keeps lock4_bg.jpg. Every other wallpaper is
		// deleted, so only the theme's own file can be shown.
		String own = "lock" + (theme == 0 ? "" : theme) + "_bg.jpg";
		for (File file : backgrounds.listFiles())
			if (!file.getName().equals(own))
				file.delete();
		View root = open(new Intent(app, screen)).findViewById(R.id.rll_main_rnd);
		Drawable shown = root == null ? null : root.getBackground();
		// Screens without rll_main_rnd pass this check. Otherwise the background must be a bitmap
		// that was actually decoded.
		assertTrue(root == null || shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap() != null);
		// With its own file gone too, the screen must still open and accept the PIN.
		new File(backgrounds, own).delete();
		Activity activity = open(new Intent(app, screen));
		type(activity, "4807");
		assertTrue(activity.isFinishing());
	}

	/** ib_clear (themes 0 to 2) drops the digits typed so far. */
	@Test
	public void clearKeyDropsTheTypedDigits() {
		MyAppLockService.lockedPackage = "com.whatsapp";
		Activity activity = open(new Intent(app, screen));
		View clear = activity.findViewById(R.id.ib_clear);
		// Themes without ib_clear skip this test instead of failing it.
		assumeTrue(clear != null);
		// If 48 were kept, the next four keys would not form 4807 on their own, so finishing shows
		// that the clear dropped them.
		type(activity, "48");
		clear.performClick();
		type(activity, "4807");
		assertTrue(activity.isFinishing());
	}

	/** A key photo whose provider gives no file path still goes to the crop (themes 2 to 4 pick them). */
	@Test
	public void keyPhotoWithoutAFilePathGoesToTheCrop() {
		Activity activity = open(new Intent(app, screen).putExtra("isnewtheme", true));
		activity.findViewById(keys[1]).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		// Themes whose key tap starts no ACTION_PICK skip the rest of the test.
		assumeTrue(pick != null && Intent.ACTION_PICK.equals(pick.intent.getAction()));
		shadowOf(activity).clearNextStartedActivities();
		// A documents-provider URI gives no file path to read, which is the case the crop must
		// still handle.
		Uri photo = Uri.parse("content://com.android.providers.media.documents/document/image%3A12");
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
		assertEquals(AppLockCropImageActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The crop screen is expected to find the picked URI in AppLockState.pickedImageUri.
		assertEquals(photo, AppLockState.pickedImageUri);
	}

	Activity open(Intent intent) {
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Runs the queued AsyncTasks, then idles 100 ms of main-looper time so that their results
		// post before the test reads views.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return activity;
	}

	void type(Activity activity, String pin) {
		// digit - '0' turns '7' into 7, the index of that key's id.
		for (char digit : pin.toCharArray())
			activity.findViewById(keys[digit - '0']).performClick();
	}
}
