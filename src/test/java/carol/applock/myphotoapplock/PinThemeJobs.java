/*
 * Shared JUnit jobs for the photo-key PIN lock screens, run under Robolectric by each subclass
 * with its own theme number, screen class, key prefix and key view ids. Every job starts from a
 * real entry point. That is either the starter activity, after lock_theme and password are written
 * to the default preferences, or the themes list, whose item click opens the preview. The job then
 * drives the screen by clicking key views through type. Each started screen is read back from
 * Robolectric's queue of started intents, and open asserts that it is this theme's screen before
 * building it. previewFromThemes keeps the list and its intent in fields, so only jobs that called
 * it can pass a result back.
 */
package carol.applock.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs of a PIN lock theme with photo keys (themes 3 and 4), each run from its real start with
 * digits typed by clicking the key views. Subclasses name the theme.
 */
abstract class PinThemeJobs {

	/**
	 * Written as lock_theme, clicked as the list position, and placed in background file names, so
	 * theme 4 gives Background/lock4_bg.jpg.
	 */
	final int theme;
	/**
	 * Every intent given to open must name this class, or the job fails there.
	 */
	final Class<? extends Activity> screen;
	/**
	 * Starts the key photo file names and the selected key name, so "ro" expects "ro_seven" after
	 * typing 7.
	 */
	final String keyPrefix;
	/**
	 * Key view ids indexed by digit, zero first.
	 */
	final int[] keys;
	/**
	 * Id of the preview's TextView that must read "+".
	 */
	final int labelZero;

	/**
	 * The varargs key ids must come in digit order, zero through nine, since type looks them up by
	 * digit value.
	 */
	PinThemeJobs(int theme, Class<? extends Activity> screen, String keyPrefix, int labelZero, int... keys) {
		this.theme = theme;
		this.screen = screen;
		this.keyPrefix = keyPrefix;
		this.labelZero = labelZero;
		this.keys = keys;
	}

	SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Resolves under the shadow external storage in Android/data/<package>/, the directory where
	 * the jobs below expect the Background images and key photos.
	 */
	File dataFile(String name) {
		return new File(Environment.getExternalStorageDirectory() + "/Android/data/"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + name);
	}

	/**
	 * The intent must be non-null and carry an explicit component; setup runs the activity through
	 * create, start and resume before it is returned.
	 */
	Activity open(Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The launcher with lock_theme set to this theme and the given stored PIN. */
	Activity lockFromStarter(String pin) {
		SharedPreferences.Editor editor = prefs().edit().putInt("lock_theme", theme);
		// With a null pin no password is written, which is the first-run state that
		// firstPinGoesToTheSecurityQuestion relies on.
		if (pin != null) {
			editor.putString("password", pin);
		}
		// commit writes synchronously, so the starter built on the next line already reads the new
		// theme and PIN.
		editor.commit();
		Activity starter = Robolectric.buildActivity(AppLockStarterActivity.class).setup().get();
		// The starter is only a hop: the lock screen is whatever it started next, checked by open.
		return open(shadowOf(starter).getNextStartedActivity());
	}

	/** The theme's preview from the themes list; the list is kept to receive the result. */
	AppLockLockThemesActivity themes;
	/**
	 * Kept with themes so previewApplyKeepsTheTheme can hand the preview's result back to the list
	 * under the same intent.
	 */
	Intent previewIntent;

	Activity previewFromThemes() {
		themes = Robolectric.buildActivity(AppLockLockThemesActivity.class).setup().get();
		// The list is clicked with the theme number as both position and id; the parent and view
		// arguments are null.
		themes.onItemClick(null, null, theme, theme);
		// The preview is started for a result, so it is taken from the for-result queue.
		previewIntent = shadowOf(themes).getNextStartedActivityForResult().intent;
		return open(previewIntent);
	}

	/**
	 * Each character must be a digit: its offset from '0' picks the key, so '7' clicks keys[7],
	 * and any other character falls outside the array.
	 */
	void type(Activity lock, String digits) {
		for (char digit : digits.toCharArray()) {
			lock.findViewById(keys[digit - '0']).performClick();
		}
	}

	void assertStarted(Activity from, Class<?> expected) {
		// Takes the next started intent off the queue, so a later getNextStartedActivity on the
		// same activity sees only what came after it.
		assertEquals(expected.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void firstPinGoesToTheSecurityQuestion() {
		// No PIN is stored, so the four typed digits are taken as a new PIN and handed to the
		// question screen as "pwd" with doOpenAct true.
		Activity lock = lockFromStarter(null);
		type(lock, "4702");
		Intent next = shadowOf(lock).getNextStartedActivity();
		assertEquals(AppLockQuestionActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("4702", next.getStringExtra("pwd"));
		assertTrue(next.getBooleanExtra("doOpenAct", false));
	}

	@Test
	public void unlocksWithTheStoredPinAfterAWrongTry() {
		Activity lock = lockFromStarter("2580");
		type(lock, "2581");
		// A wrong four-digit PIN leaves the lock open and starts nothing.
		assertFalse(lock.isFinishing());
		assertEquals(null, shadowOf(lock).getNextStartedActivity());
		// The dots go out when the shake ends.
		ToggleButton firstDot = (ToggleButton) lock.findViewById(R.id.tb1);
		assertTrue(firstDot.isChecked());
		// Idling the paused main looper for one second runs the delayed work that clears the dots,
		// so firstDot is checked before this step and unchecked after it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(firstDot.isChecked());
		// The correct PIN opens the fake main screen, returns RESULT_OK and finishes the lock.
		type(lock, "2580");
		assertStarted(lock, AppLockWhatsAppFakeMainActivity.class);
		assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
		assertTrue(lock.isFinishing());
	}

	@Test
	public void fourthWrongTryTakesASnapshotWhenSnapshotsAreOn() {
		// Sets snapshotss to 0, the value under which this job expects the snapshot.
		prefs().edit().putInt("snapshotss", 0).commit();
		Activity lock = lockFromStarter("2580");
		// Twelve digits are three wrong tries of four, and the lock must survive them.
		type(lock, "111122223333");
		assertFalse(lock.isFinishing());
		// The fourth wrong try starts AppLockCameraView for a result with request code 999 and
		// finishes the lock.
		type(lock, "4444");
		ShadowActivity.IntentForResult camera = shadowOf(lock).getNextStartedActivityForResult();
		assertEquals(AppLockCameraView.class.getName(), camera.intent.getComponent().getClassName());
		assertEquals(999, camera.requestCode);
		assertTrue(lock.isFinishing());
	}

	@Test
	public void forgotPinChangesItAfterTheOldOne() {
		Activity lock = lockFromStarter("2580");
		// The setting key leads to AppLockForgateAndResetPassword, whose forget button reopens
		// this theme's screen in old-PIN mode.
		lock.findViewById(R.id.setting).performClick();
		Intent forgotIntent = shadowOf(lock).getNextStartedActivity();
		assertEquals(AppLockForgateAndResetPassword.class.getName(), forgotIntent.getComponent().getClassName());
		Activity forgot = Robolectric.buildActivity(AppLockForgateAndResetPassword.class, forgotIntent).setup().get();
		forgot.findViewById(R.id.forget).performClick();
		Activity change = open(shadowOf(forgot).getNextStartedActivity());
		TextView title = (TextView) change.findViewById(R.id.rnd_theme_textview_titlelock);
		assertEquals("Please Enter Old Password", title.getText().toString());
		// A wrong old PIN keeps asking for the old one; only the stored 2580 moves on.
		type(change, "1111");
		assertEquals("Please Enter Old Password", title.getText().toString());
		type(change, "2580");
		assertEquals("Please Enter New Password", title.getText().toString());
		type(change, "3690");
		type(change, "3691");
		// 3690 and then 3691 do not match, so a toast reports it.
		assertEquals("Password is Not Match", ShadowToast.getTextOfLatestToast());
		// After the mismatch one more 3690 is enough, so the first new entry is kept and only the
		// confirmation is asked again.
		type(change, "3690");
		Intent next = shadowOf(change).getNextStartedActivity();
		assertEquals(AppLockQuestionActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("3690", next.getStringExtra("pwd"));
		// Unlike the first-run path, doOpenAct is false here.
		assertFalse(next.getBooleanExtra("doOpenAct", true));
	}

	@Test
	public void resetByQuestionMakesTheTypedDigitsThePin() {
		// The stored answer is "Rex" but "rex" is typed, and the job still expects to reach the
		// reset screen.
		prefs().edit().putInt("lock_theme", theme).putString("password", "2580")
				.putString("question", "Pet?").putString("answer", "Rex").commit();
		Activity forgot = Robolectric.buildActivity(AppLockForgateAndResetPassword.class).setup().get();
		forgot.findViewById(R.id.reset).performClick();
		Intent askIntent = shadowOf(forgot).getNextStartedActivity();
		Activity ask = Robolectric.buildActivity(AppLockByQuestionAnswerActivity.class, askIntent).setup().get();
		((TextView) ask.findViewById(R.id.answer)).setText("rex");
		ask.findViewById(R.id.next).performClick();
		Activity reset = open(shadowOf(ask).getNextStartedActivity());
		// On the reset screen the first four digits become the PIN at once, with no confirmation
		// step.
		type(reset, "9753");
		assertEquals("9753", prefs().getString("password", null));
		assertStarted(reset, AppLockWhatsAppFakeMainActivity.class);
		// After the fake main screen nothing else is started.
		assertEquals(null, shadowOf(reset).getNextStartedActivity());
	}

	@Test
	public void previewApplyKeepsTheTheme() {
		Activity preview = previewFromThemes();
		// The preview marks its zero key with "+".
		assertEquals("+", ((TextView) preview.findViewById(labelZero)).getText().toString());
		preview.findViewById(R.id.apply).performClick();
		assertTrue(preview.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
		// The list stores lock_theme when it receives the preview's RESULT_OK; no theme was stored
		// before, so the -1 default would show a missing write.
		shadowOf(themes).receiveResult(previewIntent, Activity.RESULT_OK, null);
		assertEquals(theme, prefs().getInt("lock_theme", -1));
	}

	@Test
	public void defaultBackgroundRestoresTheBundledOneAndDropsKeyPhotos() throws Exception {
		Activity preview = previewFromThemes();
		File background = dataFile("Background/lock" + theme + "_bg.jpg");
		// mkdirs on Background also creates the package directory that the key photo is written
		// into next.
		background.getParentFile().mkdirs();
		// Deleting the background first means a non-empty file afterwards can only come from the
		// reset click.
		background.delete();
		File photo = dataFile(keyPrefix + "_two.png");
		// An empty key photo whose later absence shows that the reset removed it.
		new FileOutputStream(photo).close();
		preview.findViewById(R.id.reset).performClick();
		assertTrue(background.length() > 0);
		assertFalse(photo.exists());
	}

	@Test
	public void galleryBackgroundGoesToTheCropScreen() throws Exception {
		// These AppLockState fields are static and may hold values from an earlier job in the same
		// class loader; clearing them makes the later checks show that this run set them.
		AppLockState.pickThemeBackground = AppLockState.forHeartTheme = AppLockState.forRoundRoundTheme = false;
		AppLockState.lock3Selected = AppLockState.lock4Selected = false;
		Activity preview = previewFromThemes();
		preview.findViewById(R.id.gallery).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(preview).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(1000, pick.requestCode);
		Uri photo = pickedPhoto(preview);
		shadowOf(preview).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
		// An OK result with the photo opens AppLockCropImageActivityBg and leaves the URI and
		// flags in AppLockState.
		assertStarted(preview, AppLockCropImageActivityBg.class);
		assertEquals(photo, AppLockState.pickedImageUri);
		assertTrue(AppLockState.pickThemeBackground);
		// Theme 3 sets the heart flags, and any other theme here sets the round-round ones.
		assertTrue(theme == 3 ? AppLockState.forHeartTheme && AppLockState.lock3Selected
				: AppLockState.forRoundRoundTheme && AppLockState.lock4Selected);
		byte[] jpeg = preview.getAssets().open("set/6.jpg").readAllBytes();
		// Serves the bundled asset set/6.jpg as the photo's content, so the crop screen has an
		// image to decode.
		shadowOf(preview.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(jpeg));
		// Built with no intent, so the photo reaches it only through the shared AppLockState.
		Activity crop = Robolectric.buildActivity(AppLockCropImageActivityBg.class).setup().get();
		crop.onBackPressed();
		// Backing out of the crop clears the background and theme flags.
		assertFalse(AppLockState.pickThemeBackground || AppLockState.lock3Selected || AppLockState.lock4Selected);

		// Second pass: the same pick again, this time finished with Done.
		preview.findViewById(R.id.gallery).performClick();
		shadowOf(preview).receiveResult(shadowOf(preview).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(photo));
		File background = dataFile("Background/lock" + theme + "_bg.jpg");
		// Deleted so that a non-empty file after Done proves the crop wrote it.
		background.delete();
		crop = Robolectric.buildActivity(AppLockCropImageActivityBg.class).setup().get();
		crop.findViewById(R.id.btnDone).performClick();
		assertTrue(crop.isFinishing());
		assertTrue(background.length() > 0);
	}

	/** A provider without the file-path column (as many photo apps are) is cropped all the same. */
	@Test
	public void galleryPhotoWithoutAFilePathGoesToTheCropScreen() throws Exception {
		Activity preview = previewFromThemes();
		preview.findViewById(R.id.gallery).performClick();
		Intent pick = shadowOf(preview).getNextStartedActivityForResult().intent;
		// The cursor below offers only DISPLAY_NAME, so the screen gets no file path and must
		// still reach the crop screen.
		Uri photo = Uri.parse("content://carol.applock.test.photos/7");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DISPLAY_NAME));
		cursor.setResults(new Object[][] {{"7.jpg"}});
		shadowOf(preview.getContentResolver()).setCursor(photo, cursor);
		shadowOf(preview).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		assertStarted(preview, AppLockCropImageActivityBg.class);
		assertEquals(photo, AppLockState.pickedImageUri);
		byte[] jpeg = preview.getAssets().open("set/6.jpg").readAllBytes();
		shadowOf(preview.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(jpeg));
		Robolectric.buildActivity(AppLockCropImageActivityBg.class).setup().get().findViewById(R.id.btnDone).performClick();
		// Done clears pickThemeBackground on this path too.
		assertFalse(AppLockState.pickThemeBackground);
	}

	@Test
	public void keyPhotoGoesToTheCropScreen() {
		Activity preview = previewFromThemes();
		// Typing 7 on the preview picks the seven key's photo instead of entering a digit, and
		// starts a pick with request code 1.
		type(preview, "7");
		assertEquals(keyPrefix + "_seven", AppLockState.selectedThumbKey);
		ShadowActivity.IntentForResult pick = shadowOf(preview).getNextStartedActivityForResult();
		assertEquals(1, pick.requestCode);
		Uri photo = pickedPhoto(preview);
		shadowOf(preview).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
		// A key photo goes to AppLockCropImageActivity, not to the background crop screen.
		assertStarted(preview, AppLockCropImageActivity.class);
		assertEquals(photo, AppLockState.pickedImageUri);
	}

	/** A gallery row the screen can read its file path from. */
	Uri pickedPhoto(Activity activity) {
		// One row in one DATA column, registered on this activity's resolver for the URI that the
		// job then returns in the pick result.
		Uri photo = Uri.parse("content://carol.applock.test.gallery/images/7");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		cursor.setResults(new Object[][] {{"/sdcard/DCIM/7.jpg"}});
		shadowOf(activity.getContentResolver()).setCursor(photo, cursor);
		return photo;
	}
}
