/*
 * Runs the same lock-screen jobs against each tile PIN theme, parameterised by theme number,
 * screen class and the view ids of its keys. setUp stores the theme in preferences and works out
 * that theme's background file. launch then goes through the starter, so that file and the default
 * wallpapers exist before any screen opens. The type, next, open and preview helpers turn a digit
 * string into key clicks and take started intents in order, so every check sees only the intent it
 * expects. Several tests also read or reset the static SharedTileStore.tiles to see which picture
 * the tiles were cut from. Native graphics mode is needed for the pixel checks on written JPEGs.
 */
package carol.applock.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The tile PIN themes 5 (AppLockThem6), 6 (AppLockTheme7) and 7 (AppLockTheme8), one job a test. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLockTileThemesTest {

	/**
	 * Each row gives the theme number, the screen the starter opens for it, and eleven key ids
	 * ordered digit 0 to 9 followed by delete.
	 */
	@Parameters(name = "theme {0}")
	public static Collection<Object[]> themes() {
		return Arrays.asList(new Object[][] {
				{ 5, AppLockThem6.class, new int[] { R.id.ImageView11, R.id.imageView1, R.id.imageView2, R.id.imageView3,
						R.id.imageView4, R.id.imageView5, R.id.imageView6, R.id.ImageView7, R.id.ImageView8,
						R.id.ImageView9, R.id.ImageView12 } },
				{ 6, AppLockTheme7.class, new int[] { R.id.textView14, R.id.textView7, R.id.textView5, R.id.textView3,
						R.id.textView10, R.id.textView8, R.id.textView6, R.id.textView13, R.id.textView11,
						R.id.textView9, R.id.textView12 } },
				{ 7, AppLockTheme8.class, new int[] { R.id.textView17, R.id.textView1, R.id.textView2, R.id.textView3,
						R.id.textView4, R.id.textView8, R.id.textView9, R.id.textView10, R.id.textView11,
						R.id.textView15, R.id.textView18 } } });
	}

	final int theme;
	final Class<? extends Activity> screen;
	/** The key of each digit 0 to 9, then the delete key. */
	final int[] keys;
	SharedPreferences prefs;
	File background;
	IntentForResult previewed;

	public AppLockTileThemesTest(int theme, Class<? extends Activity> screen, int[] keys) {
		this.theme = theme;
		this.screen = screen;
		this.keys = keys;
	}

	@Before
	public void setUp() {
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// The theme goes into preferences before any activity is built, so the starter and the
		// themes list both route to this test's screen.
		prefs.edit().putInt("lock_theme", theme).commit();
		// Holds the path of this theme's wallpaper, for example Background/lock6_bg.jpg for theme
		// 6; tests delete it, overwrite it or decode it.
		background = new File(Environment.getExternalStorageDirectory(), "Android/data/"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/Background/lock" + theme + "_bg.jpg");
	}

	void type(Activity activity, String digits) {
		for (char c : digits.toCharArray()) {
			// '<' clicks keys[10], the delete key, and any digit clicks keys[digit]; "259<" clicks
			// 2, 5, 9 and then delete, leaving two digits entered.
			activity.findViewById(c == '<' ? keys[10] : keys[c - '0']).performClick();
		}
	}

	static Intent next(Activity activity, Class<?> type) {
		// Consumes the next started intent, so repeated calls walk forward through the starts in
		// order.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	Activity open(Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The launcher, which writes the default wallpapers and opens the stored theme. */
	Activity launch() {
		// The starter finishes after starting the theme screen; the screen is then built from the
		// intent the starter produced.
		return open(next(Robolectric.buildActivity(AppLockStarterActivity.class).setup().get(), screen));
	}

	/** The themes list's preview of this theme. */
	Activity preview(AppLockLockThemesActivity themes) {
		((GridView) themes.findViewById(R.id.gridView1)).performItemClick(null, theme, theme);
		// The grid position clicked equals the theme number, and the intent is kept in previewed
		// so a result can be returned for it later.
		previewed = shadowOf(themes).getNextStartedActivityForResult();
		assertEquals(screen.getName(), previewed.intent.getComponent().getClassName());
		// Drains the same intent from the plain started list, so the next call to next() returns
		// only what the preview itself starts.
		shadowOf(themes).getNextStartedActivity();
		return open(previewed.intent);
	}

	static void write(Bitmap picture, File file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/**
	 * A 120x240 picture is narrower than the default wallpaper the reset writes, which lets the
	 * test tell the two apart by width.
	 */
	static Bitmap solid(int color) {
		Bitmap picture = Bitmap.createBitmap(120, 240, Bitmap.Config.ARGB_8888);
		picture.eraseColor(color);
		return picture;
	}

	/**
	 * The thresholds are loose because JPEG compression shifts pure red slightly.
	 */
	static boolean isRed(int pixel) {
		return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
	}

	/**
	 * Two pixels count as near when their red, green and blue differences add up to less than 48.
	 */
	static boolean near(int pixel, int other) {
		return Math.abs(Color.red(pixel) - Color.red(other)) + Math.abs(Color.green(pixel) - Color.green(other))
				+ Math.abs(Color.blue(pixel) - Color.blue(other)) < 48;
	}

	@Test
	public void firstPinGoesToTheSecurityQuestion() {
		Activity lock = launch();
		type(lock, "259<");
		// After "259<" two digits remain, so the second indicator is on and the third is off.
		assertFalse(((ToggleButton) lock.findViewById(R.id.tb3)).isChecked());
		assertTrue(((ToggleButton) lock.findViewById(R.id.tb2)).isChecked());
		type(lock, "80");

		Intent question = next(lock, AppLockQuestionActivity.class);
		assertEquals("2580", question.getStringExtra("pwd"));
		assertTrue(question.getBooleanExtra("doOpenAct", false));
	}

	@Test
	public void rightPinOpensTheMainMenu() {
		prefs.edit().putString("password", "2580").commit();
		Activity lock = launch();
		type(lock, "1111");
		// A wrong PIN starts nothing and keeps the screen open; entry restarts for the next four
		// digits.
		assertNull(shadowOf(lock).getNextStartedActivity());
		assertFalse(lock.isFinishing());

		type(lock, "2580");
		next(lock, AppLockWhatsAppFakeMainActivity.class);
		assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
		assertTrue(lock.isFinishing());
	}

	@Test
	public void screenWithoutItsBackgroundFileShowsTheBundledOne() {
		prefs.edit().putString("password", "2580").commit();
		Intent start = next(Robolectric.buildActivity(AppLockStarterActivity.class).setup().get(), screen);
		// Deleting the wallpaper after the starter wrote it and clearing the static tile cache
		// forces the screen to build its tiles with no file on disk.
		background.delete();
		SharedTileStore.tiles = null;
		Activity lock = open(start);
		type(lock, "2580");
		next(lock, AppLockWhatsAppFakeMainActivity.class);
	}

	@Test
	public void fourthWrongPinTakesASnapshot() {
		// With the password set and snapshotss at 0, the fourth consecutive wrong PIN is the one
		// that triggers the camera.
		prefs.edit().putString("password", "2580").putInt("snapshotss", 0).commit();
		Activity lock = launch();
		type(lock, "1111" + "2222" + "3333");
		assertNull(shadowOf(lock).getNextStartedActivity());

		type(lock, "4444");
		// The camera screen is started for request code 999, and the lock screen finishes at the
		// same time.
		IntentForResult camera = shadowOf(lock).getNextStartedActivityForResult();
		assertEquals(AppLockCameraView.class.getName(), camera.intent.getComponent().getClassName());
		assertEquals(999, camera.requestCode);
		assertTrue(lock.isFinishing());
	}

	@Test
	public void changePinFromSettings() {
		prefs.edit().putString("password", "2580").commit();
		launch();
		AppLockSetting settings = Robolectric.buildActivity(AppLockSetting.class).setup().get();
		settings.findViewById(R.id.lncp).performClick();
		Activity lock = open(next(settings, screen));
		TextView title = (TextView) lock.findViewById(R.id.rnd_theme_textview_titlelock);
		// Opened from the settings row, the screen asks for the old PIN first and keeps asking
		// after a wrong one.
		assertEquals("Please Enter Old Password", title.getText().toString());

		type(lock, "1111");
		assertEquals("Please Enter Old Password", title.getText().toString());
		type(lock, "2580");
		assertEquals("Please Enter New Password", title.getText().toString());
		type(lock, "1470" + "1471");
		// A mismatched confirmation shows a toast and starts nothing.
		assertEquals("Password is Not Match", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(lock).getNextStartedActivity());
		// This single entry is enough because the first new PIN, 1470, was kept through the
		// mismatch, and only the confirmation is asked again.
		type(lock, "1470");

		assertEquals("1470", next(lock, AppLockQuestionActivity.class).getStringExtra("pwd"));
	}

	@Test
	public void resetByTheSecurityQuestionStoresTheNextPin() {
		prefs.edit().putString("password", "2580").putString("question", "Pet?").putString("answer", "Rex").commit();
		Activity lock = launch();
		lock.findViewById(R.id.setting).performClick();
		Activity forgot = Robolectric.buildActivity(AppLockForgateAndResetPassword.class,
				next(lock, AppLockForgateAndResetPassword.class)).setup().get();
		forgot.findViewById(R.id.reset).performClick();
		Activity question = Robolectric.buildActivity(AppLockByQuestionAnswerActivity.class,
				next(forgot, AppLockByQuestionAnswerActivity.class)).setup().get();
		((EditText) question.findViewById(R.id.answer)).setText("rex");
		// The stored answer is "Rex" and the typed one is "rex", so the answer check ignores case.
		question.findViewById(R.id.next).performClick();

		Activity reset = open(next(question, screen));
		type(reset, "3690");
		// In reset mode a single entry is stored at once, with no confirmation step and no
		// question screen.
		assertEquals("3690", prefs.getString("password", null));
		next(reset, AppLockWhatsAppFakeMainActivity.class);
		// Only the main menu is started.
		assertNull(shadowOf(reset).getNextStartedActivity());
		assertTrue(reset.isFinishing());
	}

	@Test
	public void previewIgnoresKeysAndApplyStoresTheTheme() {
		launch();
		AppLockLockThemesActivity themes = Robolectric.buildActivity(AppLockLockThemesActivity.class).setup().get();
		// The stored theme is removed after launch, so the value read at the end can only come
		// from the apply result.
		prefs.edit().remove("lock_theme").commit();
		Activity preview = preview(themes);
		type(preview, "2580");
		// In preview, key presses add nothing to the entry field and start nothing.
		assertEquals("", ((EditText) preview.findViewById(R.id.lock_editText1)).getText().toString());
		assertNull(shadowOf(preview).getNextStartedActivity());

		preview.findViewById(R.id.apply).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
		assertTrue(preview.isFinishing());
		// The theme is stored only when the themes list receives RESULT_OK for the preview it
		// started.
		shadowOf(themes).receiveResult(previewed.intent, Activity.RESULT_OK, null);
		assertEquals(theme, prefs.getInt("lock_theme", -1));
	}

	@Test
	public void defaultBackgroundReplacesAPickedOne() throws Exception {
		launch();
		write(solid(Color.RED), background);
		Activity preview = preview(Robolectric.buildActivity(AppLockLockThemesActivity.class).setup().get());
		// Tile 0 is red at (10,10), so the tiles are cut from the picture in the background file,
		// not from a bundled image.
		assertTrue(isRed(SharedTileStore.tiles.get(0).getPixel(10, 10)));

		preview.findViewById(R.id.reset).performClick();
		Bitmap saved = BitmapFactory.decodeFile(background.getPath());
		// Reset writes a wallpaper wider than the 120-pixel red one and not red, and tile 0 then
		// matches it, so the tiles are rebuilt from the new file.
		assertTrue(saved.getWidth() > 120);
		assertFalse(isRed(saved.getPixel(10, 10)));
		assertTrue(near(saved.getPixel(10, 10), SharedTileStore.tiles.get(0).getPixel(10, 10)));
	}

	@Test
	public void galleryPhotoIsCroppedIntoTheTiles() throws Exception {
		launch();
		// Registers the fake media provider before the pick result is delivered, so the crop
		// screen can read the photo through its content URI.
		PhotoLibrary.install();
		Uri photo = PhotoLibrary.addPhoto("Camera", 7, Color.RED);
		Activity preview = preview(Robolectric.buildActivity(AppLockLockThemesActivity.class).setup().get());
		// The photo's middle band is red while the default wallpaper is not, so red tiles can only
		// come from the cropped photo.
		assertFalse(isRed(SharedTileStore.tiles.get(0).getPixel(10, 10)));

		preview.findViewById(R.id.gallery).performClick();
		IntentForResult pick = shadowOf(preview).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(preview).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(photo));
		Activity crop = Robolectric.buildActivity(AppLockCropImageActivityBg.class,
				next(preview, AppLockCropImageActivityBg.class)).setup().get();
		crop.findViewById(R.id.btnDone).performClick();

		assertTrue(crop.isFinishing());
		assertTrue(isRed(BitmapFactory.decodeFile(background.getPath()).getPixel(10, 10)));
		// After Done, both the saved wallpaper and the cached tile 0 show the photo's red middle.
		assertTrue(isRed(SharedTileStore.tiles.get(0).getPixel(10, 10)));
	}
}
