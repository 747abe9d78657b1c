/*
 * Shows a lock screen whose ten number keys are masked images, with a row of four dots, the date
 * and time, and a four-character code checked against the "password" preference. onCreate reads
 * launch extras that choose the mode (old-code check, new-code setup, reset, or new-theme
 * editing), then calls initViews, which loads key images from files under the package's external
 * data folder and attaches listeners; onResume reloads those images. The flags isOldPasswordStep,
 * isNewPasswordStep and isConfirmStep select which check step runs, and each step clears
 * typedInput, typedList and passwordInput together. handleEnteredPassword covers plain unlock,
 * reset and the camera launch after repeated failures, while onActivityResult passes picked images
 * to crop screens through AppLockState static fields.
 */
package carol.applock.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class AppLockNew_Face_Theme_Activity extends Activity implements
		View.OnClickListener {

	/**
	 * Wired to onClick, where its id clears typedInput and typedList and resets the dots.
	 */
	private ImageButton clearButton;

	/**
	 * Read from the "snapshotss" preference with a default of 1; the camera path in
	 * handleEnteredPassword runs only when it is 0.
	 */
	int snapshotCount;

	/**
	 * Set to 1 just before AppLockCameraView is started after repeated wrong entries.
	 */
	public static int cameraPending = 0;
	/**
	 * isFromReset and isAnswered come from launch extras; isNewPasswordStep and isConfirmStep are
	 * switched on in turn by captureNewPassword and verifyOldPassword.
	 */
	boolean isConfirmStep, isFromReset, isNewPasswordStep, isAnswered,
			soundLoaded;
	/**
	 * True when the stored code has three or fewer characters, as with the default "123". In that
	 * case any four-character entry is passed on to AppLockQuestionActivity and is not compared.
	 */
	private boolean isShortPassword;

	/**
	 * openActivityAfter comes from the "doOpenAct" extra and defaults to true when extras exist
	 * but lack that key. It is false when the launch intent has no extras at all.
	 */
	boolean isBusy = false, openActivityAfter;
	View dotsLayout;
	TextView labelZero, labelOne, labelTwo, labelThree, labelFour, labelFive,
			labelSix, labelSeven, labelEight, labelNine;
	/**
	 * Holds the first new code from captureNewPassword until verifyConfirmPassword compares the
	 * second entry with it.
	 */
	String firstPassword;
	ImageView galleryView, applyView, resetView;
	/**
	 * Points at Background/lock2_bg.jpg under the package's external data folder, the same file
	 * onCreate decodes for the root background.
	 */
	File backgroundFile;
	/**
	 * From the "isnewtheme" extra; when true, the apply, reset and gallery buttons are shown and
	 * every key label is set to "+".
	 */
	boolean isNewTheme;
	/**
	 * Filled from the MediaStore DATA column of an image picked with request code 1; it stays
	 * unchanged when the column is missing or the cursor is empty.
	 */
	String selectedImagePath;
	private ImageButton backspaceButton;
	String thumbZeroPath, thumbOnePath, thumbTwoPath, thumbThreePath,
			thumbFourPath, thumbFivePath, thumbSixPath, thumbSevenPath,
			thumbEightPath, thumbNinePath;
	File thumbZeroFile, thumbOneFile, thumbTwoFile, thumbThreeFile,
			thumbFourFile, thumbFiveFile, thumbSixFile, thumbSevenFile,
			thumbEightFile, thumbNineFile;
	/**
	 * loadedBitmap is reused for every decode, so after loading it refers only to the last image
	 * decoded. defaultThumbnail is shown on keys that have no saved file.
	 */
	Bitmap loadedBitmap, defaultThumbnail;
	SharedPreferences prefs;
	/**
	 * typedInput and typedList are always cleared together, and backspace shortens both, so the
	 * list size tracks the string length. storedPassword defaults to "123" when the preference is
	 * absent.
	 */
	String typedInput = "", storedPassword;
	private TextView dateText, timeText, amPmText;
	TextView titleText;
	/**
	 * Toggle buttons used as the four progress dots; updateDotIndicators checks as many of them as
	 * typedInput has characters.
	 */
	ToggleButton pinDot1, pinDot2, pinDot3, pinDot4;
	Animation shakeAnimation;
	Typeface fontTypeface;
	public AppLockNew_Face_Theme_Activity() {
	}

	/**
	 * Counts wrong entries in handleEnteredPassword and resets to 0 when the camera is launched.
	 */
	int wrongAttempts = 0;

	SoundPool soundPool;
	/**
	 * Static so that the static setRootBackground can reach it; onCreate sets it and onDestroy
	 * sets it back to null.
	 */
	static LinearLayout rootLayout;
	/**
	 * lockScreenShown is set to true in onCreate; themeEnabled is not changed in this class.
	 */
	public static boolean lockScreenShown = false, themeEnabled = true;

	/**
	 * Requires a created instance, because rootLayout is null before onCreate and after onDestroy,
	 * and calling this then throws a NullPointerException.
	 */
	public static void setRootBackground(Bitmap tempBitmap) {
		Drawable d = new BitmapDrawable(tempBitmap);
		rootLayout.setBackgroundDrawable(d);

	}

	private LinearLayout dateLayout;

	/**
	 * Needs prefs, passwordInput, applyView, resetView and galleryView already assigned, which is
	 * why onCreate calls it last.
	 */
	private void initViews() {
		storedPassword = prefs.getString("password", "123");
		prefsEditor = prefs.edit();
		// With the default "123" the length is 3, so isShortPassword becomes true; a stored
		// four-character code leaves it false.
		if (storedPassword.length() <= 3) {
			isShortPassword = true;
		}

		ImageButton btnCamera = (ImageButton) findViewById(R.id.th_one);
		thumbZeroView = (PanZoomViewDraw) findViewById(R.id.img_zero);
		thumbOneView = (PanZoomViewDraw) findViewById(R.id.img_one);
		thumbTwoView = (PanZoomViewDraw) findViewById(R.id.img_two);
		thumbThreeView = (PanZoomViewDraw) findViewById(R.id.img_three_new);
		thumbFourView = (PanZoomViewDraw) findViewById(R.id.img_four);
		thumbFiveView = (PanZoomViewDraw) findViewById(R.id.img_five);
		thumbSixView = (PanZoomViewDraw) findViewById(R.id.img_six);
		thumbSevenView = (PanZoomViewDraw) findViewById(R.id.img_seven);
		thumbEightView = (PanZoomViewDraw) findViewById(R.id.img_eight);
		thumbNineView = (PanZoomViewDraw) findViewById(R.id.img_nine);
		mainLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
		// One mask bitmap is decoded once and shared by all ten key views.
		Bitmap tempBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.mask_2);
		defaultThumbnail = BitmapFactory.decodeResource(getResources(),
				R.drawable.hex_image);
		thumbZeroView.setMask(tempBitmap);
		thumbOneView.setMask(tempBitmap);
		thumbTwoView.setMask(tempBitmap);
		thumbThreeView.setMask(tempBitmap);
		thumbFourView.setMask(tempBitmap);
		thumbFiveView.setMask(tempBitmap);
		thumbSixView.setMask(tempBitmap);
		thumbSevenView.setMask(tempBitmap);
		thumbEightView.setMask(tempBitmap);
		thumbNineView.setMask(tempBitmap);

		// Each path has the form <external storage>/Android/data/<package>/th_<digit>.png, and
		// onResume rebuilds the same ten paths.
		thumbZeroPath = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_zero.png";
		thumbZeroFile = new File(thumbZeroPath);

		thumbOnePath = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_one.png";
		thumbOneFile = new File(thumbOnePath);

		thumbTwoPath = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_two.png";
		thumbTwoFile = new File(thumbTwoPath);

		thumbThreePath = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_three.png";
		thumbThreeFile = new File(thumbThreePath);

		thumbFourPath = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_four.png";
		thumbFourFile = new File(thumbFourPath);

		thumbFivePath = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_five.png";
		thumbFiveFile = new File(thumbFivePath);

		thumbSixPath = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_six.png";
		thumbSixFile = new File(thumbSixPath);

		thumbSevenPath = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_seven.png";
		thumbSevenFile = new File(thumbSevenPath);

		thumbEightPath = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_eight.png";
		thumbEightFile = new File(thumbEightPath);

		thumbNinePath = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_nine.png";
		thumbNineFile = new File(thumbNinePath);

		// Must run after the ten File fields above are set, because loadThumbnails calls exists()
		// on each of them.
		loadThumbnails();
		// The apply button gets a listener only in new-theme mode; the reset and gallery buttons
		// get theirs in every mode.
		if (isNewTheme) {
			applyView.setOnClickListener(new ThemeDoneClickListener(this));
		}
		resetView.setOnClickListener(new SetBackgroundClickListener(this));
		galleryView.setOnClickListener(new FaceThemePickImageClickListener(this));
		// All ten keys share one listener, built in the field initializer with this activity.
		thumbZeroView.setOnClickListener(keyClickListener);
		thumbOneView.setOnClickListener(keyClickListener);
		thumbTwoView.setOnClickListener(keyClickListener);
		thumbThreeView.setOnClickListener(keyClickListener);
		thumbFourView.setOnClickListener(keyClickListener);
		thumbFiveView.setOnClickListener(keyClickListener);
		thumbSixView.setOnClickListener(keyClickListener);
		thumbSevenView.setOnClickListener(keyClickListener);
		thumbEightView.setOnClickListener(keyClickListener);
		thumbNineView.setOnClickListener(keyClickListener);
		pinDot1 = (ToggleButton) findViewById(R.id.tb1);
		pinDot2 = (ToggleButton) findViewById(R.id.tb2);
		pinDot3 = (ToggleButton) findViewById(R.id.tb3);
		pinDot4 = (ToggleButton) findViewById(R.id.tb4);
		dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
		shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.shake);
		// The shake animation is started on dotsLayout after every rejected entry, and its end is
		// reported to the listener built with this activity.
		shakeAnimation.setAnimationListener(new FaceThemeAnimationEndListener(this));

	}

	RelativeLayout mainLayout;

	/**
	 * Acts only when passwordInput holds exactly four characters. A match clears the entry and
	 * moves the flow to the new-code step; a mismatch clears the entry and shakes the dots.
	 */
	final void verifyOldPassword() {
		if (passwordInput.getText().length() == 4) {

			if (passwordInput.getText().toString().equals(storedPassword)) {

				typedInput = "";
				passwordInput.setText("");
				typedList.clear();
				updateDotIndicators();
				isNewPasswordStep = true;
				isOldPasswordStep = false;
				titleText.setText("Please Enter New Password");

			} else {
				passwordInput.setText("");
				typedInput = "";
				typedList.clear();

				dotsLayout.startAnimation(shakeAnimation);

			}

		}

	}

	/**
	 * Also acts only at four characters: it keeps the entry as firstPassword, clears the input and
	 * switches from the new-code step to the confirm step.
	 */
	final void captureNewPassword() {
		if (passwordInput.getText().length() == 4) {
			firstPassword = passwordInput.getText().toString();

			typedInput = "";
			passwordInput.setText("");
			typedList.clear();
			updateDotIndicators();
			isNewPasswordStep = false;
			isConfirmStep = true;
			titleText.setText("Please Confirm Passowrd");
			isConfirmStep = true;
		}

	}

	/**
	 * When the second entry equals firstPassword, the code goes to AppLockQuestionActivity as the
	 * "pwd" extra and is not saved to preferences here. On a mismatch the input clears and the
	 * dots shake, and firstPassword is kept, so the next four characters are compared with it
	 * again.
	 */
	final void verifyConfirmPassword() {
		if (passwordInput.getText().length() == 4) {
			if (passwordInput.getText().toString().equals(firstPassword)) {
				Intent questionIntent = new Intent(AppLockNew_Face_Theme_Activity.this,
						AppLockQuestionActivity.class);
				questionIntent.putExtra("pwd", passwordInput.getText().toString().trim());
				questionIntent.putExtra("doOpenAct", openActivityAfter);
				startActivity(questionIntent);
				finish();
			} else {
				Toast.makeText(getApplicationContext(),
						"Password is Not Match", 2000).show();
				passwordInput.setText("");
				typedInput = "";
				typedList.clear();
				dotsLayout.startAnimation(shakeAnimation);

			}

		}

	}

	/**
	 * Handles a four-character entry in plain unlock mode, checking in this order: short stored
	 * code, reset mode, match with storedPassword, then wrong entry.
	 */
	final void handleEnteredPassword() {
		if (passwordInput.getText().length() == 4) {

			if (isShortPassword) {

				Intent questionIntent = new Intent(AppLockNew_Face_Theme_Activity.this,
						AppLockQuestionActivity.class);
				questionIntent.putExtra("pwd", passwordInput.getText().toString().trim());
				questionIntent.putExtra("doOpenAct", openActivityAfter);
				startActivity(questionIntent);
				finish();

			} else {
				// In reset mode any four characters become the new code: it is written under
				// "password", the "default" and "pin" flags are set, and commit writes the change
				// synchronously before finishing.
				if (isFromReset == true) {

					storedPassword = passwordInput.getText().toString();
					startActivity(new Intent(getApplicationContext(),
							AppLockWhatsAppFakeMainActivity.class));
					overridePendingTransition(0, 0);
					setResult(RESULT_OK);
					prefsEditor.putString("password", storedPassword);
					prefsEditor.putBoolean("default", true);
					prefsEditor.putBoolean("pin", true);
					prefsEditor.commit();
					Toast.makeText(getApplicationContext(),
							"Your Password Reset To" + storedPassword, 2000)
							.show();
					finish();
				}
				else if (passwordInput.getText().toString().equals(storedPassword)) {
					// After a match the main screen opens only when doOpenAct allowed it;
					// RESULT_OK is set in either case.
					if (openActivityAfter) {
						startActivity(new Intent(getApplicationContext(),
								AppLockWhatsAppFakeMainActivity.class));
						overridePendingTransition(0, 0);
						setResult(RESULT_OK);
					}

					setResult(RESULT_OK);

					finish();

				} else {
					// Both branches clear, shake and count. The only difference is that an entry
					// equal to firstPassword never reaches the camera launch.
					if (!passwordInput.getText().toString()
							.equals(firstPassword)) {
						// Worked count: the first three wrong entries raise wrongAttempts to 3, so
						// the fourth wrong entry starts the camera when snapshotCount is 0. When
						// snapshotCount is not 0, the count keeps rising with no camera.
						if (wrongAttempts >= 3 && snapshotCount == 0) {
							wrongAttempts = 0;
							AppLockNew_Face_Theme_Activity.cameraPending = 1;
							Intent cameraIntent = new Intent(this,
									AppLockCameraView.class);
							startActivityForResult(cameraIntent, 999);

							finish();

						} else {
							passwordInput.setText("");

							typedInput = "";
							typedList.clear();
							dotsLayout.startAnimation(shakeAnimation);
							wrongAttempts++;
						}
					} else {
						passwordInput.setText("");

						typedInput = "";
						typedList.clear();
						dotsLayout.startAnimation(shakeAnimation);
						wrongAttempts++;

					}

				}
			}
		}
	}

	/**
	 * Example: typedInput "12" checks the first two dots and clears the last two. Lengths above 4
	 * fall to default and leave the dots as they were.
	 */
	void updateDotIndicators() {
		switch (typedInput.length()) {
		case 0:
			pinDot1.setChecked(false);
			pinDot2.setChecked(false);
			pinDot3.setChecked(false);
			pinDot4.setChecked(false);
			break;
		case 1:
			pinDot1.setChecked(true);
			pinDot2.setChecked(false);
			pinDot3.setChecked(false);
			pinDot4.setChecked(false);
			break;
		case 2:
			pinDot1.setChecked(true);
			pinDot2.setChecked(true);
			pinDot3.setChecked(false);
			pinDot4.setChecked(false);

			break;
		case 3:
			pinDot1.setChecked(true);
			pinDot2.setChecked(true);
			pinDot3.setChecked(true);
			pinDot4.setChecked(false);
			break;
		case 4:
			pinDot1.setChecked(true);
			pinDot2.setChecked(true);
			pinDot3.setChecked(true);
			pinDot4.setChecked(true);
			break;

		default:
			break;
		}

	}

	/**
	 * Request code 1 handles a picked key image and request code 1000 a picked background; both
	 * need RESULT_OK and non-null data.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK
				&& data != null) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			// Looks up the file path in the MediaStore DATA column. The column index is checked so
			// that a provider without that column leaves the path unchanged, and the cursor is
			// closed in every case.
			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			AppLockState.pickedImageUri = selectedImage;

			if (cursor != null) {
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				if (cursor.moveToFirst() && columnIndex >= 0) {
					selectedImagePath = cursor.getString(columnIndex);
				}
				cursor.close();
			}

			// The crop screen is started with a plain startActivity call, so no result comes back
			// here; the picked Uri reaches it only through AppLockState.pickedImageUri.
			Intent startcropactivity = new Intent(this,
					AppLockCropImageActivity.class);
			startcropactivity.putExtra("isFromMain", true);

			startcropactivity.putExtra("camera", "gallery");

			startActivity(startcropactivity);

		}
		if (requestCode == 1000 && resultCode == RESULT_OK
				&& data != null) {

			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			if (cursor != null) {
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				if (cursor.moveToFirst() && columnIndex >= 0) {
					String path = cursor.getString(columnIndex);
				}
				cursor.close();
			}

			// These static flags are set before the background crop screen starts, so that screen
			// can read them when it is created.
			AppLockState.pickedImageUri = selectedImage;
			AppLockState.pickThemeBackground = true;
			AppLockState.forNewFaceTheme = true;
			AppLockState.lock2Selected = true;
			Intent startcropactivity = new Intent(this,
					AppLockCropImageActivityBg.class);
			startActivity(startcropactivity);

		}

	}

	/**
	 * Finishes the activity before calling the default back handling.
	 */
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	/**
	 * Handles only the clear and backspace buttons; the ten image keys use keyClickListener
	 * instead.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_clear:
			typedInput = "";
			typedList.clear();
			updateDotIndicators();
			break;
		case R.id.ib_backspace:
			// The empty check keeps both stores in step. For example, with "12" the regex ".$"
			// removes the last character, leaving "1", and the list drops its last item.
			if (!typedList.isEmpty()) {
				typedInput = typedInput.replaceFirst(".$", "");
				typedList.remove(typedList.size() - 1);
				updateDotIndicators();

			}
			break;
		default:
			break;
		}

	}

	/**
	 * SuppressLint covers View.setBackground, which needs API 16. setContentView must run before
	 * any findViewById call below.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_face_theme_layout);
		backgroundFile = new File(Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/Background/lock2_bg.jpg");
		// Decodes lock2_bg.jpg every time the screen is created; this is separate from the
		// backgroundFile field, which is not read here.
		findViewById(R.id.rll_main_rnd).setBackground(
				new BitmapDrawable(
						BitmapFactory
								.decodeFile(Environment
										.getExternalStorageDirectory()
										+ "/Android/data/"
										+ getPackageName()
										+ "/Background/lock2_bg.jpg")));

		Intent i = getIntent();
		lockScreenShown = true;
		applyView = (ImageView) findViewById(R.id.apply);
		resetView = (ImageView) findViewById(R.id.reset);
		galleryView = (ImageView) findViewById(R.id.gallery);
		settingView = (ImageView) findViewById(R.id.setting);
		rootLayout = ((LinearLayout) findViewById(R.id.rll_main_rnd));

		labelZero = (TextView) findViewById(R.id.tzero);
		labelOne = (TextView) findViewById(R.id.tone);
		labelTwo = (TextView) findViewById(R.id.ttwo);
		labelThree = (TextView) findViewById(R.id.tthree);
		labelFour = (TextView) findViewById(R.id.tfour);
		labelFive = (TextView) findViewById(R.id.tfive);
		labelSix = (TextView) findViewById(R.id.tsix);
		labelSeven = (TextView) findViewById(R.id.tseven);
		labelEight = (TextView) findViewById(R.id.teight);
		labelNine = (TextView) findViewById(R.id.tnine);
		// Without extras none of these fields is touched. isOldPasswordStep then keeps its
		// initializer value true, so the title asks for the old code, while openActivityAfter
		// stays false.
		if (i.getExtras() != null) {
			isAnswered = i.getBooleanExtra("isAnswered", false);
			openActivityAfter = i.getBooleanExtra("doOpenAct", true);
			isFromReset = i.getBooleanExtra("isfromreset_newface", false);
			isNewTheme = i.getBooleanExtra("isnewtheme", false);
			isOldPasswordStep = i.getBooleanExtra("isfromchange_pass", false);
		}
		if (isNewTheme) {
			settingView.setEnabled(false);
			applyView.setVisibility(View.VISIBLE);
			resetView.setVisibility(View.VISIBLE);
			galleryView.setVisibility(View.VISIBLE);
			labelZero.setText("+");
			labelOne.setText("+");
			labelTwo.setText("+");
			labelThree.setText("+");
			labelFour.setText("+");
			labelFive.setText("+");
			labelSix.setText("+");
			labelSeven.setText("+");
			labelEight.setText("+");
			labelNine.setText("+");
		}
		settingView.setOnClickListener(new FaceThemeForgotPasswordClickListener(this));
		// The pool allows up to 10 streams at once on the music stream; onDestroy releases it.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new FaceThemeSoundLoadListener(this));
		AssetManager mgr = getAssets();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		fontTypeface = Typeface.createFromAsset(mgr,
				"fonts/AvenirLTStd-Medium.otf");

		dateLayout = ((LinearLayout) findViewById(R.id.ll_date));
		timeText = (TextView) findViewById(R.id.rnd_theme_txt_time);
		amPmText = (TextView) findViewById(R.id.rnd_theme_txt_AM_PM);
		dateText = (TextView) findViewById(R.id.rnd_theme_txt_date);
		titleText = (TextView) findViewById(R.id.rnd_theme_textview_titlelock);
		timeText.setTypeface(fontTypeface);
		dateText.setTypeface(fontTypeface);
		amPmText.setTypeface(fontTypeface);
		titleText.setTypeface(fontTypeface);
		prefsEditor = prefs.edit();
		// The default of 1 means the camera path stays off until the preference is written as 0.
		snapshotCount = prefs.getInt("snapshotss", 1);
		// Formats as short day name, full month name and two-digit day in the device locale.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"EEE, MMMM dd", Locale.getDefault());
		String dateTime = simpleDateFormat.format(Calendar.getInstance()
				.getTime());

		dateText.setText(dateTime);

		// Formats the time on a 12-hour clock; the AM/PM marker is upper-cased before display. The
		// time is set once, when the screen is created.
		SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm");
		SimpleDateFormat amPmFormat = new SimpleDateFormat("aa");
		Calendar calendar = Calendar.getInstance();
		String time = timeFormat.format(calendar.getTime());
		String timeAMPM = amPmFormat.format(calendar.getTime());
		timeAMPM = timeAMPM.toUpperCase();
		timeText.setText(time);
		amPmText.setText(timeAMPM);
		storedPassword = prefs.getString("password", "123");
		// In old-code mode the clock and date are hidden and the title prompts for the old code.
		if (isOldPasswordStep) {
			titleText.setText("Please Enter Old Password");
			timeText.setVisibility(View.INVISIBLE);
			amPmText.setVisibility(View.INVISIBLE);
			dateText.setVisibility(View.INVISIBLE);
		}
		prefsEditor = prefs.edit();
		passwordInput = (EditText) findViewById(R.id.lock_editText1);
		// Disabled so the user cannot type into it directly; the check methods only read its text
		// and clear it.
		passwordInput.setEnabled(false);

		backspaceButton = (ImageButton) findViewById(R.id.ib_backspace);
		clearButton = (ImageButton) findViewById(R.id.ib_clear);
		clearButton.setOnClickListener(this);
		backspaceButton.setOnClickListener(this);
		// Called after prefs, passwordInput and the three buttons are assigned, because it reads
		// or wires all of them.
		initViews();
		new FaceThemePrepareLooperTask(this).execute();

	}

	/**
	 * Clearing the static rootLayout stops it from holding the destroyed view tree; later calls to
	 * setRootBackground need a new onCreate first.
	 */
	protected void onDestroy() {
		soundPool.release();
		rootLayout = null;
		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Reads the base activity of the first task returned by getRunningTasks(1), and only logs
		// when that task's package name does not contain this app's package.
		ActivityManager am = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		// base activity of the task currently in the foreground
		ComponentName componentName = am.getRunningTasks(1).get(0).baseActivity;

		String currentPackageName = componentName.getPackageName();

		if (!currentPackageName.contains(getPackageName())) {
			Log.d("asd", "ppp " + currentPackageName);
		}
		super.onPause();
	}

	/**
	 * Each time the screen returns to the foreground, every key image file that exists is decoded
	 * again as ARGB_8888 and shown. A missing file leaves whatever loadThumbnails put on that key.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		BitmapFactory.Options op = new BitmapFactory.Options();
		op.inPreferredConfig = Bitmap.Config.ARGB_8888;
		File imageFile = new File(Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_zero.png");
		if (imageFile.exists()) {
			loadedBitmap = BitmapFactory.decodeFile(imageFile.getPath(), op);

			thumbZeroView.setImageBitmap(loadedBitmap);
		}
		imageFile = new File(Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_one.png");
		if (imageFile.exists()) {
			loadedBitmap = BitmapFactory.decodeFile(imageFile.getPath(), op);
			thumbOneView.setImageBitmap(loadedBitmap);
		}
		imageFile = new File(Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_two.png");
		if (imageFile.exists()) {
			loadedBitmap = BitmapFactory.decodeFile(imageFile.getPath(), op);
			thumbTwoView.setImageBitmap(loadedBitmap);
		}
		imageFile = new File(Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_three.png");
		if (imageFile.exists()) {
			loadedBitmap = BitmapFactory.decodeFile(imageFile.getPath(), op);
			thumbThreeView.setImageBitmap(loadedBitmap);
		}
		imageFile = new File(Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_four.png");
		if (imageFile.exists()) {
			loadedBitmap = BitmapFactory.decodeFile(imageFile.getPath(), op);
			thumbFourView.setImageBitmap(loadedBitmap);
		}
		imageFile = new File(Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_five.png");
		if (imageFile.exists()) {
			loadedBitmap = BitmapFactory.decodeFile(imageFile.getPath(), op);
			thumbFiveView.setImageBitmap(loadedBitmap);
		}
		imageFile = new File(Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_six.png");
		if (imageFile.exists()) {
			loadedBitmap = BitmapFactory.decodeFile(imageFile.getPath(), op);
			thumbSixView.setImageBitmap(loadedBitmap);
		}
		imageFile = new File(Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_seven.png");
		if (imageFile.exists()) {
			loadedBitmap = BitmapFactory.decodeFile(imageFile.getPath(), op);
			thumbSevenView.setImageBitmap(loadedBitmap);
		}
		imageFile = new File(Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_eight.png");
		if (imageFile.exists()) {
			loadedBitmap = BitmapFactory.decodeFile(imageFile.getPath(), op);
			thumbEightView.setImageBitmap(loadedBitmap);
		}
		imageFile = new File(Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/th_nine.png");
		if (imageFile.exists()) {
			loadedBitmap = BitmapFactory.decodeFile(imageFile.getPath(), op);
			thumbNineView.setImageBitmap(loadedBitmap);
		}

	}

	/**
	 * For each key, a saved file is decoded as ARGB_8888 and shown with setImageBitmap; with no
	 * file, the shared defaultThumbnail is set with setBitmap instead.
	 */
	public void loadThumbnails() {

		if (thumbZeroFile.exists()) {
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory
					.decodeFile(thumbZeroPath, bmOptions);
			thumbZeroView.setImageBitmap(loadedBitmap);
		} else {

			thumbZeroView.setBitmap(defaultThumbnail);

		}
		if (thumbOneFile.exists()) {
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory
					.decodeFile(thumbOnePath, bmOptions);
			thumbOneView.setImageBitmap(loadedBitmap);
		} else {

			thumbOneView.setBitmap(defaultThumbnail);

		}
		if (thumbTwoFile.exists()) {
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory
					.decodeFile(thumbTwoPath, bmOptions);
			thumbTwoView.setImageBitmap(loadedBitmap);
		} else {

			thumbTwoView.setBitmap(defaultThumbnail);

		}
		if (thumbThreeFile.exists()) {
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory
					.decodeFile(thumbThreePath, bmOptions);
			thumbThreeView.setImageBitmap(loadedBitmap);
		} else {

			thumbThreeView.setBitmap(defaultThumbnail);

		}
		if (thumbFourFile.exists()) {
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory
					.decodeFile(thumbFourPath, bmOptions);
			thumbFourView.setImageBitmap(loadedBitmap);
		} else {

			thumbFourView.setBitmap(defaultThumbnail);

		}
		if (thumbFiveFile.exists()) {
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory
					.decodeFile(thumbFivePath, bmOptions);
			thumbFiveView.setImageBitmap(loadedBitmap);
		} else {

			thumbFiveView.setBitmap(defaultThumbnail);

		}

		if (thumbSixFile.exists()) {
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory
					.decodeFile(thumbSixPath, bmOptions);
			thumbSixView.setImageBitmap(loadedBitmap);
		} else {

			thumbSixView.setBitmap(defaultThumbnail);

		}
		if (thumbSevenFile.exists()) {
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory
					.decodeFile(thumbSevenPath, bmOptions);
			thumbSevenView.setImageBitmap(loadedBitmap);
		} else {

			thumbSevenView.setBitmap(defaultThumbnail);

		}
		if (thumbEightFile.exists()) {
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory
					.decodeFile(thumbEightPath, bmOptions);
			thumbEightView.setImageBitmap(loadedBitmap);
		} else {

			thumbEightView.setBitmap(defaultThumbnail);

		}
		if (thumbNineFile.exists()) {
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			loadedBitmap = BitmapFactory
					.decodeFile(thumbNinePath, bmOptions);
			thumbNineView.setImageBitmap(loadedBitmap);
		} else {

			thumbNineView.setBitmap(defaultThumbnail);

		}

	}

	ImageView settingView;

	/**
	 * Null until initViews looks them up; onResume and loadThumbnails depend on that lookup having
	 * run.
	 */
	PanZoomViewDraw thumbZeroView = null;
	PanZoomViewDraw thumbOneView = null;
	PanZoomViewDraw thumbTwoView = null;
	PanZoomViewDraw thumbThreeView = null;
	PanZoomViewDraw thumbFourView = null;
	PanZoomViewDraw thumbFiveView = null;
	PanZoomViewDraw thumbSixView = null;
	PanZoomViewDraw thumbSevenView = null;
	PanZoomViewDraw thumbEightView = null;
	PanZoomViewDraw thumbNineView = null;

	/**
	 * A raw list whose size matches typedInput's length; onClick checks it before removing with
	 * backspace.
	 */
	ArrayList typedList = new ArrayList();
	/**
	 * Starts as true, so old-code mode is the default when the launch intent carries no extras.
	 */
	boolean isOldPasswordStep = true;
	EditText passwordInput;
	String currentScreen = "main";
	/**
	 * Created during construction with this activity, before onCreate runs, and attached to all
	 * ten keys in initViews.
	 */
	View.OnClickListener keyClickListener = new PinPadClickListener(this);
	/**
	 * Assigned several times in onCreate and initViews; the only commit in this class is in the
	 * reset path of handleEnteredPassword.
	 */
	SharedPreferences.Editor prefsEditor;
	private final int lockMode = 1;

}
