/*
 * Round-themed lock screen where a four-digit passcode is typed on a keypad and shown as four
 * toggle dots. Typed input is kept in three parallel stores (pressedDigits, digitList and
 * passcodeInput) that are cleared together on every accepted or rejected entry. Flags read from
 * the launching intent and from shared preferences pick the mode: plain unlock, change password
 * (old, then new, then confirm), first setup, or reset. Repeated wrong entries can launch an
 * intruder snapshot. A theme-editing mode exposes gallery, apply and reset buttons, and a gallery
 * pick is passed on to a crop screen.
 */
package carol.applock.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppLockLockActivity_Round extends Activity implements
		View.OnClickListener {
	ImageView resetButton;
	ImageView applyButton;
	ImageView galleryButton;
	ImageView settingButton;
	TextView timeText;
	TextView amPmText;
	TextView dateText;
	TextView titleText;

	SharedPreferences prefs;
	SharedPreferences defaultPrefs;
	/**
	 * Set to 1 just before AppLockCameraView is started for an intruder snapshot; being public
	 * static, it is visible without an instance.
	 */
	public static int cameraTrigger = 0;

	Typeface typeface;

	View dotsLayout;

	/**
	 * Its length drives updateDotIndicators, and it is emptied together with passcodeInput and
	 * digitList.
	 */
	String pressedDigits = "";
	ToggleButton dotOne;
	ToggleButton dotTwo;
	ToggleButton dotThree;
	ToggleButton dotFour;

	EditText passcodeInput;

	private ImageButton backspaceButton;

	private ImageButton clearButton;

	Animation shakeAnimation;

	boolean answered;

	SharedPreferences.Editor prefsEditor;

	int snapshotCount;

	String logTag = "main";

	/**
	 * One element per typed digit; onClick uses its emptiness to decide whether clear or backspace
	 * does anything.
	 */
	ArrayList digitList = new ArrayList();

	private boolean shortPassword;

	boolean openActOnUnlock;

	String password;

	SharedPreferences.Editor passwordEditor;

	static public boolean lockEnabled = true;

	/**
	 * Starts true, so if the launching intent has no extras the screen asks for the old password;
	 * onCreate overwrites it only when extras exist.
	 */
	boolean changePasswordMode = true;

	boolean oldPasswordVerified;

	boolean confirmStage;

	String confirmPassword;

	boolean resetRequested = false;

	boolean newTheme;

	boolean fromReset;

	boolean resetPasscodeFlag;

	boolean soundLoaded;

	/**
	 * Static so setBackgroundBitmap can reach it without an instance; it is set in onCreate and
	 * nulled in onDestroy, so that method may only be called while an instance is alive.
	 */
	static LinearLayout backgroundLayout;
	View.OnClickListener digitClickListener = new RoundLockKeypadClickListener(
			this);

	public static void setBackgroundBitmap(Bitmap bmp) {
		Drawable d = new BitmapDrawable(bmp);
		backgroundLayout.setBackgroundDrawable(d);
	}

	private void initViews() {
		password = prefs.getString("password", "123");
		passwordEditor = prefs.edit();
		// The default "123" has three characters, so with no saved password this is true and the
		// next four-digit entry is treated as a new password rather than checked.
		if (password.length() <= 3)
			shortPassword = true;

		// keypad
		ImageView oneImageButton = (ImageView) findViewById(R.id.ib_one);

		ImageButton twoImageButton = (ImageButton) findViewById(R.id.ib_two);

		ImageButton threeImageButton = (ImageButton) findViewById(R.id.ib_three);

		ImageButton fourImageButton = (ImageButton) findViewById(R.id.ib_four);

		ImageButton fiveImageButton = (ImageButton) findViewById(R.id.ib_five);

		ImageButton sixImageButton = (ImageButton) findViewById(R.id.ib_six);

		ImageButton sevenImageButton = (ImageButton) findViewById(R.id.ib_seven);

		ImageButton eightImageButton = (ImageButton) findViewById(R.id.ib_eight);

		ImageButton nineImageButton = (ImageButton) findViewById(R.id.ib_nine);

		ImageButton zeroImageButton = (ImageButton) findViewById(R.id.ib_zero);

		zeroImageButton.setOnClickListener(digitClickListener);
		oneImageButton.setOnClickListener(digitClickListener);
		twoImageButton.setOnClickListener(digitClickListener);
		threeImageButton.setOnClickListener(digitClickListener);
		fourImageButton.setOnClickListener(digitClickListener);
		fiveImageButton.setOnClickListener(digitClickListener);
		sixImageButton.setOnClickListener(digitClickListener);
		sevenImageButton.setOnClickListener(digitClickListener);
		eightImageButton.setOnClickListener(digitClickListener);
		nineImageButton.setOnClickListener(digitClickListener);

		// dots
		dotOne = (ToggleButton) findViewById(R.id.tb1);

		dotTwo = (ToggleButton) findViewById(R.id.tb2);

		dotThree = (ToggleButton) findViewById(R.id.tb3);

		dotFour = (ToggleButton) findViewById(R.id.tb4);

		dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);

		// Shake played on the dots when a wrong password is entered.
		shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.shake);
		shakeAnimation.setAnimationListener(new RoundLockAnimationEndListener(this));
	}

	final void verifyOldPassword() {
		// Acts only at exactly four characters. A match switches from old-password entry to
		// new-password entry.
		if (passcodeInput.getText().length() == 4) {
			if (passcodeInput.getText().toString().equals(password)) {
				pressedDigits = "";
				passcodeInput.setText("");
				digitList.clear();
				updateDotIndicators();
				oldPasswordVerified = true;
				changePasswordMode = false;
				titleText.setText("Please Enter New Password");
			} else {
				passcodeInput.setText("");
				pressedDigits = "";
				digitList.clear();
				dotsLayout.startAnimation(shakeAnimation);
			}
		}
	}

	/**
	 * Keeps the first entry of the new password in confirmPassword and moves to the confirm stage,
	 * where confirmNewPassword compares the second entry against it.
	 */
	final void storeNewPassword() {
		if (passcodeInput.getText().length() == 4) {
			confirmPassword = passcodeInput.getText().toString();
			pressedDigits = "";
			passcodeInput.setText("");
			digitList.clear();
			updateDotIndicators();
			oldPasswordVerified = false;
			confirmStage = true;
			titleText.setText("Please Confirm Passowrd");
			confirmStage = true;
		}
	}

	final void confirmNewPassword() {
		if (passcodeInput.getText().length() == 4) {
			if (passcodeInput.getText().toString().equals(confirmPassword)) {
				// A matching confirmation is not saved here; the password goes to
				// AppLockQuestionActivity in the "pwd" extra along with "doOpenAct", and this
				// screen closes.
				Intent questionIntent = new Intent(this,
						AppLockQuestionActivity.class);
				questionIntent.putExtra("pwd", passcodeInput.getText()
						.toString().trim());
				questionIntent.putExtra("doOpenAct", openActOnUnlock);
				startActivity(questionIntent);

				finish();
			} else {
				Toast.makeText(getApplicationContext(),
						"Password is Not Match", 2000).show();
				passcodeInput.setText("");
				pressedDigits = "";
				digitList.clear();
				dotsLayout.startAnimation(shakeAnimation);
			}
		}
	}

	/**
	 * Counts wrong entries and is set back to 0 when the snapshot camera is launched.
	 */
	int failedAttempts = 0;

	final void verifyPassword() {
		if (passcodeInput.getText().length() == 4) {
			// In first-setup mode any four digits are handed to AppLockQuestionActivity without
			// comparison, and this screen stays open.
			if (shortPassword) {
				Intent questionIntent = new Intent(this,
						AppLockQuestionActivity.class);
				questionIntent.putExtra("pwd", passcodeInput.getText()
						.toString().trim());
				questionIntent.putExtra("doOpenAct", openActOnUnlock);
				startActivity(questionIntent);
			} else {
				// When both the intent's reset flag and the stored "resetPasscode" flag are set,
				// whatever four digits are entered become the password, saved with "default" and
				// "pin" true, and the stored flag is cleared. Execution then reaches the
				// comparison below, which matches the password just stored.
				if (fromReset && resetPasscodeFlag) {
					password = passcodeInput.getText().toString();
					overridePendingTransition(0, 0);
					setResult(RESULT_OK);
					passwordEditor.putString("password", password);
					passwordEditor.putBoolean("default", true);
					passwordEditor.putBoolean("pin", true);
					passwordEditor.commit();

					Toast.makeText(getApplicationContext(),
							"Your Password Reset To" + password, 2000).show();

					prefsEditor.putBoolean("resetPasscode", false);
					prefsEditor.commit();
					finish();
				}
				if (passcodeInput.getText().toString().equals(password)) {
					// Opens AppLockWhatsAppFakeMainActivity only when the launcher asked for it;
					// otherwise a correct entry just returns RESULT_OK to the caller.
					if (openActOnUnlock) {
						startActivity(new Intent(getApplicationContext(),
								AppLockWhatsAppFakeMainActivity.class));
						overridePendingTransition(0, 0);
						setResult(RESULT_OK);
					}
					setResult(RESULT_OK);
					finish();
				}
				// After repeated failures, take a snapshot of the intruder.
				else if (!passcodeInput.getText().toString().equals(password)
						&& failedAttempts >= 3 && snapshotCount == 0) {
					// Example: the first three wrong entries take the shake branch and raise the
					// count to 3, and the fourth lands here, provided the stored "snapshotss"
					// value is 0.
					failedAttempts = 0;
					cameraTrigger = 1;
					Intent cameraIntent = new Intent(this, AppLockCameraView.class);
					startActivityForResult(cameraIntent, 999);
					finish();
				} else {
					passcodeInput.setText("");
					pressedDigits = "";
					digitList.clear();
					dotsLayout.startAnimation(shakeAnimation);
					failedAttempts++;
				}
			}
		}
	}

	void updateDotIndicators() {
		// Lights one dot per typed digit. Lengths above four match no case and leave the dots as
		// they were.
		switch (pressedDigits.length()) {
		case 0:
			dotOne.setChecked(false);
			dotTwo.setChecked(false);
			dotThree.setChecked(false);
			dotFour.setChecked(false);
			break;
		case 1:
			dotOne.setChecked(true);
			dotTwo.setChecked(false);
			dotThree.setChecked(false);
			dotFour.setChecked(false);
			break;
		case 2:
			dotOne.setChecked(true);
			dotTwo.setChecked(true);
			dotThree.setChecked(false);
			dotFour.setChecked(false);
			break;
		case 3:
			dotOne.setChecked(true);
			dotTwo.setChecked(true);
			dotThree.setChecked(true);
			dotFour.setChecked(false);
			break;
		case 4:
			dotOne.setChecked(true);
			dotTwo.setChecked(true);
			dotThree.setChecked(true);
			dotFour.setChecked(true);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1000 with RESULT_OK and non-null data is handled; other results are
		// ignored.
		if (requestCode == 1000) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					Uri imageUri = data.getData();
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(imageUri, proj,
							null, null, null);
					// A provider may give no cursor, no row or no data column.
					if (cursor != null) {
						if (cursor.moveToFirst() && cursor.getColumnIndex(proj[0]) >= 0) {
							cursor.getString(cursor.getColumnIndex(proj[0]));
						}
						cursor.close();
					}

					// The picked image and the round-theme flags reach AppLockCropImageActivityBg
					// through static AppLockState fields, not intent extras.
					AppLockState.pickedImageUri = imageUri;
					AppLockState.forRoundTheme = true;
					AppLockState.pickThemeBackground = true;
					AppLockState.lockBgSelected = true;
					Intent cropImageIntent = new Intent(this,
							AppLockCropImageActivityBg.class);
					startActivity(cropImageIntent);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		finish();
	}

	SoundPool soundPool;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Clears all three input stores and shakes the dots, but only when something has been
		// typed.
		case R.id.ib_clear:
			if (!digitList.isEmpty()) {
				passcodeInput.setText("");
				pressedDigits = "";
				digitList.clear();
				dotsLayout.startAnimation(shakeAnimation);
				updateDotIndicators();
			}
			break;
		case R.id.ib_backspace:
			if (!digitList.isEmpty()) {
				// The regex ".$" matches the last character, so "123" becomes "12"; digitList
				// drops its last element in step.
				pressedDigits = pressedDigits.replaceFirst(".$", "");
				digitList.remove(digitList.size() - 1);
				updateDotIndicators();
			}
			break;
		}
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		defaultPrefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_lockactivity_round);

		// The background is decoded from lock_bg.jpg under Android/data/<package>/Background on
		// external storage each time the screen is created.
		findViewById(R.id.rll_main_rnd)
				.setBackground(
						new BitmapDrawable(BitmapFactory
								.decodeFile(Environment
										.getExternalStorageDirectory()
										+ "/Android/data/"
										+ getPackageName()+"/Background/"+ "lock_bg.jpg")));

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Without extras, openActOnUnlock stays false even though its extra defaults to true, and
		// changePasswordMode keeps its initial true.
		if (bundle != null) {

			answered = intent.getBooleanExtra("isAnswered", false);
			openActOnUnlock = intent.getBooleanExtra("doOpenAct", true);
			newTheme = intent.getBooleanExtra("isnewtheme", false);
			changePasswordMode = intent
					.getBooleanExtra("isfromchange_pass", false);
			fromReset = intent.getBooleanExtra("isFromReset_round_reset",
					false);
		}

		prefsEditor = defaultPrefs.edit();
		// A missing "snapshotss" reads as 1, which keeps the snapshot branch in verifyPassword
		// from ever running.
		snapshotCount = defaultPrefs.getInt("snapshotss", 1);
		resetPasscodeFlag = defaultPrefs.getBoolean("resetPasscode", false);

		applyButton = (ImageView) findViewById(R.id.apply);
		resetButton = (ImageView) findViewById(R.id.reset);
		backgroundLayout = (LinearLayout) findViewById(R.id.rll_main_rnd);
		galleryButton = (ImageView) findViewById(R.id.gallery);
		settingButton = (ImageView) findViewById(R.id.setting);

		settingButton
				.setOnClickListener(new RoundLockForgotPasswordClickListener(this));

		// Theme-editing mode disables the forgot-password button and shows the apply, reset and
		// gallery buttons.
		if (newTheme) {
			settingButton.setEnabled(false);
			applyButton.setVisibility(View.VISIBLE);
			resetButton.setVisibility(View.VISIBLE);
			galleryButton.setVisibility(View.VISIBLE);
		}

		soundPool = new SoundPool(10,
				AudioManager.STREAM_MUSIC, 0);

		soundPool.setOnLoadCompleteListener(new RoundLockSoundLoadListener(this));

		AssetManager am = getAssets();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		typeface = Typeface.createFromAsset(am, "fonts/AvenirLTStd-Medium.otf");

		timeText = (TextView) findViewById(R.id.rnd_theme_txt_time);
		amPmText = (TextView) findViewById(R.id.rnd_theme_txt_AM_PM);
		dateText = (TextView) findViewById(R.id.rnd_theme_txt_date);
		titleText = (TextView) findViewById(R.id.rnd_theme_textview_titlelock);

		timeText.setTypeface(typeface);
		dateText.setTypeface(typeface);
		amPmText.setTypeface(typeface);
		titleText.setTypeface(typeface);

		// setting the correct time values in textviews.

		SimpleDateFormat dayFormat = new SimpleDateFormat("EEE, MMMM dd",
				Locale.getDefault());
		Date todayDate = Calendar.getInstance().getTime();
		String dateValue = dayFormat.format(todayDate);
		dateText.setText(dateValue);

		Date date = Calendar.getInstance().getTime();
		// "hh" is a 12-hour clock, so the AM/PM marker is formatted separately with "aa"; both
		// values are computed once here.
		String timeValue = new SimpleDateFormat("hh:mm").format(date);
		String AM_PM_Value = new SimpleDateFormat("aa").format(date);

		timeText.setText(timeValue);
		amPmText.setText(AM_PM_Value);

		password = prefs.getString("password", "123");
		// Change-password mode hides the clock and date and asks for the old password first.
		if (changePasswordMode) {
			titleText.setText("Please Enter Old Password");
			timeText.setVisibility(View.INVISIBLE);
			amPmText.setVisibility(View.INVISIBLE);
			dateText.setVisibility(View.INVISIBLE);
		}

		applyButton.setOnClickListener(new RoundLockDoneClickListener(this));

		resetButton.setOnClickListener(new RoundLockDefaultWallpaperClickListener(this));

		galleryButton.setOnClickListener(new RoundLockPickImageClickListener(this));

		passwordEditor = prefs.edit();

		passcodeInput = (EditText) findViewById(R.id.lock_editText1);

		// Disabled so the field can't be edited directly; its text is set from code.
		passcodeInput.setEnabled(false);

		backspaceButton = (ImageButton) findViewById(R.id.ib_backspace);
		clearButton = (ImageButton) findViewById(R.id.ib_clear);
		clearButton.setOnClickListener(this);
		backspaceButton.setOnClickListener(this);
		// Must run after prefs is assigned above, because initViews reads the stored password from
		// it.
		initViews();
		new RoundLockLoadTask(this).execute();

	}

	@Override
	protected void onDestroy() {
		// Releases the sound pool and drops the static layout reference, so the class no longer
		// holds this activity's views.
		soundPool.release();
		backgroundLayout = null;
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onPause() {

		ActivityManager am = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		// The first in the list of RunningTasks is always the foreground task.
		RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);

		String foregroundTaskPackageName = foregroundTaskInfo.baseActivity
				.getPackageName();

		// Only logs the foreground package when it belongs to another app; nothing else changes on
		// pause.
		if ((foregroundTaskPackageName.contains(getPackageName())) == false) {
			Log.d("asd", "ppp " + foregroundTaskPackageName);
		}
		super.onPause();
	}
}
