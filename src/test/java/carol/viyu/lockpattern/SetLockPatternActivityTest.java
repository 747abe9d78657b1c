/*
 * Drives the line-pattern screen for theme 8: reached from the themes list, it draws, confirms and
 * saves a pattern, then runs the gallery crop and reset of its background. Patterns are drawn with
 * PatternTouches. Results are passed back by hand with receiveResult, because Robolectric does not
 * deliver them by itself.
 */
package carol.viyu.lockpattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import carol.applock.myphotoapplock.AppLockCropImageActivityBg;
import carol.applock.myphotoapplock.AppLockLockThemesActivity;
import carol.applock.myphotoapplock.AppLockState;
import carol.applock.myphotoapplock.R;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SetLockPatternActivityTest {

	@Test
	public void theme8DrawsConfirmsAndSavesTheLinePattern() {
		// Position 8 of the themes list starts SetLockPatternActivity for a result with
		// requestSetPattern.
		AppLockLockThemesActivity themes = Robolectric.buildActivity(AppLockLockThemesActivity.class).setup().get();
		themes.onItemClick(null, null, 8, 8);
		ShadowActivity.IntentForResult started = shadowOf(themes).getNextStartedActivityForResult();
		assertEquals(SetLockPatternActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(AppLockLockThemesActivity.requestSetPattern, started.requestCode);
		SetLockPatternActivity activity = Robolectric.buildActivity(SetLockPatternActivity.class, started.intent).setup().get();
		LockPatternView view = (LockPatternView) activity.findViewById(R.id.lock_pattern_view);
		TextView tip = (TextView) activity.findViewById(R.id.tip_textview);
		View process = activity.findViewById(R.id.process_btn);

		// Three cells are fewer than the four the screen asks for.
		PatternTouches.draw(view, 0, 1, 2);
		assertEquals("Connect at least 4 dots. Try again", tip.getText().toString());
		PatternTouches.draw(view, 0, 1, 2, 5, 8);
		assertEquals("Pattern recorded", tip.getText().toString());
		// Once a pattern is recorded, the view stays disabled until Next is clicked.
		assertFalse(view.isEnabled());
		activity.findViewById(R.id.next).performClick();
		// A different confirmation is rejected and keeps the process button disabled.
		PatternTouches.draw(view, 0, 3, 6, 7, 8);
		assertEquals("Patterns differ. Try again", tip.getText().toString());
		assertFalse(process.isEnabled());
		// Drawing the first pattern again enables it.
		PatternTouches.draw(view, 0, 1, 2, 5, 8);
		assertTrue(process.isEnabled());
		process.performClick();

		// The pattern is stored as one char per cell, each char's code being the cell index, so
		// 0,1,2,5,8 saves the five chars U+0000, U+0001, U+0002, U+0005 and U+0008.
		assertEquals(new String(new byte[] { 0, 1, 2, 5, 8 }), activity.getSharedPreferences("PreferencesLockPattern", Context.MODE_PRIVATE)
				.getString("KeyLockPattern", null));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
		// Handing the RESULT_OK back makes the list store lock_theme 8.
		shadowOf(themes).receiveResult(started.intent, Activity.RESULT_OK, null);
		assertEquals(8, PreferenceManager.getDefaultSharedPreferences(themes).getInt("lock_theme", 0));
	}

	@Test
	public void galleryGoesThroughTheCropAndResetRestoresTheDefaultBackground() throws Exception {
		// Built without an intent and taken straight to its gallery button.
		SetLockPatternActivity activity = Robolectric.buildActivity(SetLockPatternActivity.class).setup().get();
		activity.findViewById(R.id.gallery).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		Uri photo = Uri.parse("content://media/external/images/media/7");
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
		// peek leaves the crop intent queued for the getNextStartedActivity call below.
		assertEquals(AppLockCropImageActivityBg.class.getName(), shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
		assertEquals(photo, AppLockState.pickedImageUri);
		// The OK pick stores the URI and sets the background, lock-pattern and lock8 flags.
		assertTrue(AppLockState.pickThemeBackground && AppLockState.forLockPattern && AppLockState.lock8Selected);

		File background = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + activity.getPackageName() + "/Background");
		// The Background directory is created before the crop writes into it.
		background.mkdirs();
		byte[] jpeg = activity.getAssets().open("set/3.jpg").readAllBytes();
		// The bundled set/3.jpg serves as the picked photo's content.
		shadowOf(activity.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(jpeg));
		Intent cropIntent = shadowOf(activity).getNextStartedActivity();
		AppLockCropImageActivityBg crop = Robolectric.buildActivity(AppLockCropImageActivityBg.class, cropIntent).setup().get();
		crop.findViewById(R.id.btnDone).performClick();
		// Done finishes the crop and clears forLockPattern.
		assertTrue(crop.isFinishing() && !AppLockState.forLockPattern);
		// delete returning true shows that Done wrote lock8_bg.jpg; removing it lets the reset
		// check below prove a fresh write.
		assertTrue(new File(background, "lock8_bg.jpg").delete());
		// The cropped bitmap is already the background of the pattern screen's rl view.
		Bitmap cropped = ((BitmapDrawable) activity.findViewById(R.id.rl).getBackground()).getBitmap();
		assertNotNull(cropped);

		activity.findViewById(R.id.reset).performClick();
		assertTrue(new File(background, "lock8_bg.jpg").length() > 0);
		// Reset writes the default background and puts a different bitmap on rl.
		assertNotSame(cropped, ((BitmapDrawable) activity.findViewById(R.id.rl).getBackground()).getBitmap());
	}

}
