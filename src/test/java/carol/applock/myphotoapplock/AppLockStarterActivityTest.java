/*
 * Covers what the launcher activity does on each start: it writes the default lock wallpapers,
 * then routes to the lock screen for the stored lock_theme and finishes. Native graphics mode is
 * on, so JPEGs are really encoded and decoded, and the decoded width of the written wallpaper can
 * be asserted. One test method walks the themes in order through shared preferences that persist
 * between the activities it builds. With the default theme, a first PIN and security question
 * store the password and reach the main menu. Theme 3 goes to the heart screen. Pattern themes 9
 * and 8 verify for a result before the menu opens.
 */
package carol.applock.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.EditText;

import carol.viyu.lockpattern.VerifyLockPatternActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLockStarterActivityTest {

	@Test
	public void writesMissingWallpapersThenOpensTheStoredThemesLock() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/Background");
		dir.mkdirs();
		// a wallpaper already on disk is kept
		try (FileOutputStream out = new FileOutputStream(new File(dir, "lock5_bg.jpg"))) {
			// A single byte makes the file easy to recognise later, because its length stays 1
			// only if the starter leaves it alone.
			out.write('x');
		}

		AppLockStarterActivity starter = Robolectric.buildActivity(AppLockStarterActivity.class).setup().get();

		// The generic wallpaper decodes to 360 pixels wide, so it is a real image and not a
		// placeholder file.
		assertEquals(360, BitmapFactory.decodeFile(new File(dir, "lock_bg.jpg").getPath()).getWidth());
		for (int i = 1; i <= 9; i++) {
			assertTrue(new File(dir, "lock" + i + "_bg.jpg").length() > 0);
		}
		// lock5_bg.jpg already existed, so it was skipped rather than overwritten.
		assertEquals(1, new File(dir, "lock5_bg.jpg").length());
		Intent lock = shadowOf(starter).getNextStartedActivity();
		assertEquals(AppLockLockActivity_Round.class.getName(), lock.getComponent().getClassName());
		// The doOpenAct extra tells the lock screen that a correct entry should go on to the main
		// menu.
		assertTrue(lock.getBooleanExtra("doOpenAct", false));
		assertTrue(starter.isFinishing());

		// a first PIN and security question typed there open the main menu
		Activity round = Robolectric.buildActivity(AppLockLockActivity_Round.class, lock).setup().get();
		// No password is stored yet, so these four digits are taken as a new PIN and lead to the
		// question screen instead of being checked.
		for (int key : new int[] {R.id.ib_one, R.id.ib_three, R.id.ib_five, R.id.ib_seven}) {
			round.findViewById(key).performClick();
		}
		Activity question = Robolectric.buildActivity(AppLockQuestionActivity.class,
				shadowOf(round).getNextStartedActivity()).setup().get();
		((EditText) question.findViewById(R.id.question)).setText("Pet");
		((EditText) question.findViewById(R.id.answer)).setText("Rex");
		question.findViewById(R.id.next).performClick();
		assertEquals(AppLockWhatsAppFakeMainActivity.class.getName(),
				shadowOf(question).getNextStartedActivity().getComponent().getClassName());
		// The PIN reaches preferences only after the question step completes, under the key
		// "password".
		assertEquals("1357", PreferenceManager.getDefaultSharedPreferences(starter).getString("password", null));

		// a PIN theme other than 0 closes the starter too
		PreferenceManager.getDefaultSharedPreferences(starter).edit().putInt("lock_theme", 3).commit();
		AppLockStarterActivity heart = Robolectric.buildActivity(AppLockStarterActivity.class).setup().get();
		assertEquals(AppLockHeart_Activity.class.getName(),
				shadowOf(heart).getNextStartedActivity().getComponent().getClassName());
		assertTrue(heart.isFinishing());

		// pattern themes verify for result 7: OK opens the main menu, a cancel only closes
		PreferenceManager.getDefaultSharedPreferences(starter).edit().putInt("lock_theme", 9).commit();
		AppLockStarterActivity dot = Robolectric.buildActivity(AppLockStarterActivity.class).setup().get();
		IntentForResult verify = shadowOf(dot).getNextStartedActivityForResult();
		assertEquals(AppLockVerifyLockPatternDot.class.getName(), verify.intent.getComponent().getClassName());
		// Request code 7 is how the starter recognises the pattern result that comes back through
		// receiveResult.
		assertEquals(7, verify.requestCode);
		// A start for a result also appears in the plain started list; taking it here leaves the
		// next call free to return the menu intent.
		assertSame(verify.intent, shadowOf(dot).getNextStartedActivity());
		shadowOf(dot).receiveResult(verify.intent, Activity.RESULT_OK, null);
		assertEquals(AppLockWhatsAppFakeMainActivity.class.getName(),
				shadowOf(dot).getNextStartedActivity().getComponent().getClassName());

		PreferenceManager.getDefaultSharedPreferences(starter).edit().putInt("lock_theme", 8).commit();
		AppLockStarterActivity line = Robolectric.buildActivity(AppLockStarterActivity.class).setup().get();
		Intent verifyLine = shadowOf(line).getNextStartedActivity();
		assertEquals(VerifyLockPatternActivity.class.getName(), verifyLine.getComponent().getClassName());
		shadowOf(line).receiveResult(verifyLine, Activity.RESULT_CANCELED, null);
		// A cancelled pattern starts nothing further, and the starter simply finishes.
		assertNull(shadowOf(line).getNextStartedActivity());
		assertTrue(line.isFinishing());
	}
}
