/*
 * Splits one picture into the 18 tiles that form the keypad: changeBg fills the static tiles array
 * and SharedTileStore.tiles and puts the whole picture on rootLayout, and onCreate decides which
 * tiles are keys. Theme7KeypadListener handles the digit tiles and this activity's onClick handles
 * the delete and clear tiles. The four check methods read the digits from passwordField while the
 * dots follow enteredPassword, so the two must be kept in step. A password change steps through
 * isChangingPassword, settingNewPassword and confirmingNew, and a new PIN goes to
 * AppLockQuestionActivity to be stored.
 */
package carol.applock.myphotoapplock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Lock theme 6: 18 tiles (3 columns, 6 rows) of Background/lock6_bg.jpg, twelve of them the keys.
 */
public class AppLockTheme7 extends Activity implements View.OnClickListener {

	/**
	 * Static so the static changeBg can reach them; tile i sits in row i / 3 and column i % 3.
	 */
	static TextView[] tiles = new TextView[18];
	static LinearLayout rootLayout;

	/**
	 * password is the stored PIN, "123" when none was saved; newPassword holds the new PIN between
	 * the two change steps that type it.
	 */
	String password, newPassword;
	EditText passwordField;
	/**
	 * Delete removes the last digit from both enteredPassword and enteredDigits, and onClick does
	 * nothing while enteredDigits is empty.
	 */
	String enteredPassword = "";
	ArrayList enteredDigits = new ArrayList();
	/**
	 * fromReset comes from the "theme_7" extra; openActAfterUnlock says whether a correct PIN also
	 * opens AppLockWhatsAppFakeMainActivity.
	 */
	boolean isNewTheme, isChangingPassword, settingNewPassword, confirmingNew, openActAfterUnlock, fromReset;
	/**
	 * failedAttempts counts wrong unlock tries; snapshotSetting 0 turns intruder snapshots on and
	 * the default 1 leaves them off.
	 */
	int failedAttempts = 0, snapshotSetting;
	SharedPreferences prefs;
	ToggleButton pinDot1, pinDot2, pinDot3, pinDot4;
	View dotsLayout;
	Animation shakeAnimation;
	TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme7);
		Intent intent = getIntent();
		openActAfterUnlock = intent.getBooleanExtra("doOpenAct", true);
		isNewTheme = intent.getBooleanExtra("isnewtheme", false);
		fromReset = intent.getBooleanExtra("theme_7", false);
		isChangingPassword = intent.getBooleanExtra("isfromchange_pass", false);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		password = prefs.getString("password", "123");
		snapshotSetting = prefs.getInt("snapshotss", 1);

		Calendar now = Calendar.getInstance();
		TextView timeText = (TextView) findViewById(R.id.rnd_theme_txt_time);
		TextView amPmText = (TextView) findViewById(R.id.rnd_theme_txt_AM_PM);
		TextView dateText = (TextView) findViewById(R.id.rnd_theme_txt_date);
		timeText.setText(new SimpleDateFormat("hh:mm").format(now.getTime()));
		amPmText.setText(new SimpleDateFormat("aa").format(now.getTime()));
		dateText.setText(new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault()).format(now.getTime()));
		titleText = (TextView) findViewById(R.id.rnd_theme_textview_titlelock);
		if (isChangingPassword) {
			titleText.setText("Please Enter Old Password");
			findViewById(R.id.ll_date).setVisibility(View.INVISIBLE);
		}

		passwordField = (EditText) findViewById(R.id.lock_editText1);
		passwordField.setEnabled(false);
		pinDot1 = (ToggleButton) findViewById(R.id.tb1);
		pinDot2 = (ToggleButton) findViewById(R.id.tb2);
		pinDot3 = (ToggleButton) findViewById(R.id.tb3);
		pinDot4 = (ToggleButton) findViewById(R.id.tb4);
		dotsLayout = findViewById(R.id.ll_dots);
		shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
		shakeAnimation.setAnimationListener(new Theme7AnimationEndListener(this));

		rootLayout = (LinearLayout) findViewById(R.id.rl);
		int[] tileIds = { R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5,
				R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9, R.id.textView10, R.id.textView11,
				R.id.textView12, R.id.textView13, R.id.textView14, R.id.textView15, R.id.textView16,
				R.id.textView17, R.id.textView18 };
		// Filled in layout order, so tiles[0] is textView1 and tiles[17] is textView18.
		for (int i = 0; i < tiles.length; i++)
			tiles[i] = (TextView) findViewById(tileIds[i]);
		View.OnClickListener keypadListener = new Theme7KeypadListener(this);
		// Zero-based indices: textView3, textView5 to textView11, textView13 and textView14 are
		// digit keys; the six tiles at indices 0, 1, 3, 14, 16 and 17 get no listener.
		for (int digitTile : new int[] { 2, 4, 5, 6, 7, 8, 9, 10, 12, 13 })
			tiles[digitTile].setOnClickListener(keypadListener);
		// textView12 deletes the last digit and textView16 clears them all
		tiles[11].setOnClickListener(this);
		tiles[15].setOnClickListener(this);

		ImageView settingButton = (ImageView) findViewById(R.id.setting);
		ImageView applyButton = (ImageView) findViewById(R.id.apply);
		ImageView resetButton = (ImageView) findViewById(R.id.reset);
		ImageView galleryButton = (ImageView) findViewById(R.id.gallery);
		settingButton.setOnClickListener(new Theme7ForgotPasswordClickListener(this));
		applyButton.setOnClickListener(new Theme7DoneClickListener(this));
		resetButton.setOnClickListener(new Theme7DefaultImageClickListener(this));
		galleryButton.setOnClickListener(new Theme7PickImageClickListener(this));
		if (isNewTheme) {
			settingButton.setEnabled(false);
			applyButton.setVisibility(View.VISIBLE);
			resetButton.setVisibility(View.VISIBLE);
			galleryButton.setVisibility(View.VISIBLE);
		}

		new Theme7BackgroundTask(this).execute();
		// A missing or unreadable lock6_bg.jpg gives null, and the theme-6 default from
		// AppLockApplock7 is used instead.
		Bitmap background = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getPackageName() + "/Background/lock6_bg.jpg");
		changeBg(background != null ? background : AppLockApplock7.defaultBackground(this, 6));
	}

	/** Cuts the picture into 6 rows of 3 key tiles and puts the whole picture behind them. */
	static void changeBg(Bitmap bitmap) {
		// Integer division: a 1080 by 1920 picture gives 360 by 320 tiles, and in a 1082-wide
		// picture the last 2 pixel columns fall in no tile.
		int tileWidth = bitmap.getWidth() / 3, tileHeight = bitmap.getHeight() / 6;
		// A new list on each call, so the tiles of an earlier picture are replaced rather than
		// added to.
		SharedTileStore.tiles = new ArrayList<Bitmap>();
		for (int i = 0; i < tiles.length; i++) {
			// i % 3 gives the column and i / 3 the row: tile 7 is column 1, row 2, which starts at
			// x 360, y 640 in the example above.
			SharedTileStore.tiles.add(Bitmap.createBitmap(bitmap, (i % 3) * tileWidth, (i / 3) * tileHeight, tileWidth, tileHeight));
			tiles[i].setBackgroundDrawable(new BitmapDrawable(AppLockApplock6.applyRoundCorners(SharedTileStore.tiles.get(i))));
		}
		rootLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
	}

	/** The crop screen's way in; the same as changeBg. */
	static void applyThemeBackgrounds(Bitmap bitmap) {
		changeBg(bitmap);
	}

	/**
	 * Dots follow enteredPassword: three digits check pinDot1 to pinDot3, and an empty entry
	 * clears all four.
	 */
	void refreshPinIndicators() {
		int length = enteredPassword.length();
		pinDot1.setChecked(length >= 1);
		pinDot2.setChecked(length >= 2);
		pinDot3.setChecked(length >= 3);
		pinDot4.setChecked(length >= 4);
	}

	/**
	 * Empties the field and both digit records together; the dots are left for the caller to
	 * refresh.
	 */
	private void clearEntry() {
		passwordField.setText("");
		enteredPassword = "";
		enteredDigits.clear();
	}

	private void rejectEntry() {
		clearEntry();
		dotsLayout.startAnimation(shakeAnimation);
	}

	/**
	 * Waits for four digits; a match moves to the new-PIN step, and a mismatch shakes without
	 * adding to failedAttempts.
	 */
	final void checkOldPassword() {
		if (passwordField.getText().length() == 4) {
			if (passwordField.getText().toString().equals(password)) {
				clearEntry();
				refreshPinIndicators();
				isChangingPassword = false;
				settingNewPassword = true;
				titleText.setText("Please Enter New Password");
			} else {
				rejectEntry();
			}
		}
	}

	/**
	 * Any four digits are accepted; they wait in newPassword for confirmNewPassword.
	 */
	final void captureNewPassword() {
		if (passwordField.getText().length() == 4) {
			newPassword = passwordField.getText().toString();
			clearEntry();
			refreshPinIndicators();
			settingNewPassword = false;
			confirmingNew = true;
			titleText.setText("Please Confirm Password");
		}
	}

	/**
	 * A mismatch clears only this try: confirmingNew stays on and newPassword is kept, so only the
	 * confirmation is retyped.
	 */
	final void confirmNewPassword() {
		if (passwordField.getText().length() == 4) {
			if (passwordField.getText().toString().equals(newPassword)) {
				openQuestion();
			} else {
				Toast.makeText(getApplicationContext(), "Password is Not Match", Toast.LENGTH_SHORT).show();
				rejectEntry();
			}
		}
	}

	/**
	 * Unlocks; a stored password shorter than four digits means none is set yet, so this entry
	 * becomes it.
	 */
	final void verifyPassword() {
		if (passwordField.getText().length() != 4)
			return;
		String entered = passwordField.getText().toString();
		if (password.length() <= 3) {
			openQuestion();
		} else if (fromReset) {
			prefs.edit().putString("password", entered).putBoolean("default", true).putBoolean("pin", true).commit();
			Toast.makeText(getApplicationContext(), "Your Password Reset To" + entered, Toast.LENGTH_SHORT).show();
			startActivity(new Intent(getApplicationContext(), AppLockWhatsAppFakeMainActivity.class));
			setResult(RESULT_OK);
			finish();
		} else if (entered.equals(password)) {
			if (openActAfterUnlock)
				startActivity(new Intent(getApplicationContext(), AppLockWhatsAppFakeMainActivity.class));
			setResult(RESULT_OK);
			finish();
		} else if (failedAttempts >= 3 && snapshotSetting == 0) {
			// too many wrong tries: take a snapshot of the intruder
			failedAttempts = 0;
			startActivityForResult(new Intent(this, AppLockCameraView.class), 999);
			finish();
		} else {
			rejectEntry();
			failedAttempts++;
		}
	}

	/**
	 * The question screen gets the four digits as "pwd" and the doOpenAct choice; finishing here
	 * keeps back from returning to the keypad.
	 */
	private void openQuestion() {
		Intent intent = new Intent(this, AppLockQuestionActivity.class);
		intent.putExtra("pwd", passwordField.getText().toString());
		intent.putExtra("doOpenAct", openActAfterUnlock);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful background pick, request 1000, is handled; any other result is
		// ignored.
		if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
			AppLockState.pickedImageUri = data.getData();
			// pickThemeBackground with forTheme7 and lock6Selected routes the crop to this
			// screen's setter and to lock6_bg.jpg.
			AppLockState.pickThemeBackground = true;
			AppLockState.forTheme7 = true;
			AppLockState.lock6Selected = true;
			startActivity(new Intent(this, AppLockCropImageActivityBg.class));
		}
	}

	@Override
	public void onClick(View v) {
		// Delete and clear do nothing while no digit is typed, which also keeps the substring
		// below from running on an empty entry.
		if (enteredDigits.isEmpty())
			return;
		if (v.getId() == R.id.textView12) {
			enteredPassword = enteredPassword.substring(0, enteredPassword.length() - 1);
			enteredDigits.remove(enteredDigits.size() - 1);
			refreshPinIndicators();
		} else {
			// The other tile that reaches here, textView16, clears the whole entry, with the same
			// shake as a wrong PIN.
			rejectEntry();
			refreshPinIndicators();
		}
	}

	@Override
	protected void onDestroy() {
		// Nulls the static views so the finished activity is not kept alive; changeBg must not run
		// after this.
		Arrays.fill(tiles, null);
		rootLayout = null;
		super.onDestroy();
	}
}
