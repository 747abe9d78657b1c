/*
 * Screen for setting a new pattern. Each finished drawing reaches onPatternDetected, which
 * compares the cellsToHashString form of the first accepted drawing with the confirming one and
 * records a status code. showStatus passes that code to the LockScreenUiController, and the button
 * clicks in onClick move between steps. Subclasses change newUiController, theme and
 * markCropTarget to reuse the flow. Picking a gallery photo hands it to the crop screen through
 * AppLockState.
 */
package carol.viyu.lockpattern;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import carol.applock.myphotoapplock.AppLockCropImageActivityBg;
import carol.applock.myphotoapplock.AppLockState;
import carol.applock.myphotoapplock.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Sets the line pattern (theme 8): draw it (102 while drawing, 103 under four cells, 105 once
 * held), next (106), draw it again (109 when it matches, 107 when not), then process saves it and
 * returns RESULT_OK. AppLockPatternLockWithBlackDot does the same for the dot pattern (theme 9).
 */
public class SetLockPatternActivity extends Activity implements OnPatternListener, View.OnClickListener {

	/**
	 * Set in onCreate; it is static, so it refers to the most recently created screen of this
	 * kind.
	 */
	static LinearLayout backgroundLayout;
	protected LockScreenUiController uiController;
	TextView tipText;
	String firstPattern;
	/**
	 * The first accepted drawing; this is what gets saved, while the confirming drawing is only
	 * compared by hash.
	 */
	List chosenPattern;
	/**
	 * The last status code set; process saves only while it is 109.
	 */
	int status = 101;

	/** Shows a gallery crop (saved as lock8_bg.jpg or lock9_bg.jpg) on the last set-pattern screen. */
	public static void setBackgroundBitmap(Bitmap bitmap) {
		backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uiController = newUiController();
		backgroundLayout = (LinearLayout) findViewById(R.id.rl);
		tipText = (TextView) findViewById(R.id.tip_textview);
		tipText.setText("Draw an unlock pattern");
		showStatus(status);
	}

	/** Binds this screen's layout: the controller has one constructor per screen class. */
	protected LockScreenUiController newUiController() {
		return new LockScreenUiController(this);
	}

	protected void showStatus(int status) {
		uiController.handleStatus(status);
	}

	/** The theme number in the default background set/8.jpg and in lock8_bg.jpg. */
	protected int theme() {
		return 8;
	}

	@Override
	public void onPatternStart() {
		status = 102;
		tipText.setText("Release finger when done");
		showStatus(status);
	}

	@Override
	public void onPatternCellAdded(List list) {
	}

	@Override
	public void onPatternCleared() {
	}

	@Override
	public void onPatternDetected(List patternData) {
		// A null hash is handled as too few cells.
		String hash = LockPatternUtils.cellsToHashString(patternData);
		if (hash == null) {
			status = 103;
			tipText.setText("Connect at least 4 dots. Try again");
		} else if (firstPattern == null) {
			firstPattern = hash;
			chosenPattern = patternData;
			status = 105;
			tipText.setText("Pattern recorded");
		} else if (firstPattern.equals(hash)) {
			status = 109;
			tipText.setText("Your new unlock pattern");
		} else {
			status = 107;
			tipText.setText("Patterns differ. Try again");
		}
		showStatus(status);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_btn:
			finish();
			break;
		case R.id.retry:
			// Forgets the first drawing so the next valid one is recorded anew and replaces
			// chosenPattern.
			firstPattern = null;
			tipText.setText("Draw an unlock pattern");
			showStatus(106);
			break;
		case R.id.process_btn:
			if (status == 109) {
				// Saved in patternToString form, the same string VerifyLockPatternActivity builds
				// from a drawing to compare.
				LockPatternUtils.saveStoredPattern(this, LockPatternUtils.patternToString(chosenPattern));
				setResult(RESULT_OK);
				finish();
				break;
			}
			// before the pattern is confirmed, process goes on like next
		case R.id.next:
			status = 106;
			tipText.setText("Draw pattern again to confirm");
			showStatus(status);
			break;
		case R.id.gallery:
			// Request code 1000 is matched in onActivityResult.
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1000);
			break;
		case R.id.reset:
			resetBackground();
			break;
		}
	}

	/** Copies the bundled set/8.jpg to Background/lock8_bg.jpg (9 for the dots) and shows it. */
	void resetBackground() {
		try {
			// Both the asset path and the output name use theme(), so the dot subclass picks its
			// own files.
			Bitmap bitmap = BitmapFactory.decodeStream(getAssets().open("set/" + theme() + ".jpg"));
			// Writes into the app's folder on external storage; if the Background directory is
			// missing, FileOutputStream throws FileNotFoundException, which is caught below as an
			// IOException.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, new FileOutputStream(new File(Environment.getExternalStorageDirectory()
					+ "/Android/data/" + getPackageName() + "/Background/lock" + theme() + "_bg.jpg")));
			setBackgroundBitmap(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and empty results do nothing.
		if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
			// Handed over through AppLockState statics rather than Intent extras.
			AppLockState.pickedImageUri = data.getData();
			AppLockState.pickThemeBackground = true;
			markCropTarget();
			startActivity(new Intent(this, AppLockCropImageActivityBg.class));
		}
	}

	/** Tells the crop screen whose background the picked photo becomes. */
	protected void markCropTarget() {
		// Both flags stay set in the static AppLockState after this screen closes.
		AppLockState.forLockPattern = true;
		AppLockState.lock8Selected = true;
	}
}
