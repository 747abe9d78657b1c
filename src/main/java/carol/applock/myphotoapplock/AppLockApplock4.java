/*
 * Runs a PIN lock screen whose ten digit keys are image slots, each showing a saved picture from
 * the app's folder on external storage or a round fallback. onCreate reads the launching intent's
 * extras, shared preferences, fonts and clock text, then calls initViews. initViews wires the
 * slots, indicator toggles and shake animation to listener objects that are given this activity
 * and so can reach its fields. verifyPin checks a four-character entry: a match removes the locked
 * package from the service's static set and finishes; a miss clears the entry, shakes the dots and
 * counts attempts, and past the limit opens a camera activity. onResume reloads slot pictures, and
 * onPause finishes the screen's tasks when another package's task is in front.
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
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import renvedor.suport.act.MyAppLockService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AppLockApplock4 extends Activity implements View.OnClickListener {
	private final int lockedValue = 1;
	/**
	 * Public and static, so one value is shared by every instance of this activity and other
	 * classes can read or set it.
	 */
	public static boolean resetThemeOnCreate = true;
	View dotsLayout;
	EditText pinEditText;
	Animation shakeAnimation;
	Typeface fontMedium;
	String password;
	/**
	 * Set to true by initViews when the stored password has three characters or fewer, as with the
	 * default "123". Nothing in this class sets it back to false.
	 */
	private boolean shortPassword;
	SharedPreferences.Editor prefsEditor;
	Bitmap slotBitmap, roundMask;
	/**
	 * Absolute paths of the ten slot pictures, built in initViews as the external storage root
	 * plus /Android/data/, the package name and ro_<digit>.png. The File fields below wrap the
	 * same paths.
	 */
	String pathZero, pathOne, pathTwo, pathThree, pathFour, pathFive,
			pathSix, pathSeven, pathEight, pathNine;
	File fileZero, fileOne, fileTwo, fileThree, fileFour, fileFive, fileSix,
			fileSeven, fileEight, fileNine;
	File backgroundFile;
	SharedPreferences prefs;
	private TextView dateText, timeText, amPmText;
	TextView titleText;
	ToggleButton indicatorToggle1, indicatorToggle2, indicatorToggle3,
			indicatorToggle4;
	LinearLayout heartLayout;
	private LinearLayout dateLayout;
	TextView zeroLabel, oneLabel, twoLabel, threeLabel, fourLabel, fiveLabel,
			sixLabel, sevenLabel, eightLabel, nineLabel;
	DisplayMetrics displayMetrics;
	/**
	 * Looked up in initViews and null until then, so loadSlotImages and onResume both rely on
	 * initViews having run first.
	 */
	PanZoomViewDraw zeroSlot = null, oneSlot = null, twoSlot = null,
			threeSlot = null, fourSlot = null, fiveSlot = null, sixSlot = null,
			sevenSlot = null, eightSlot = null, nineSlot = null;

	/**
	 * Needs prefs to be assigned before it runs, because its first line reads the password from
	 * it. onCreate sets prefs before calling this method.
	 */
	private void initViews() {

		password = prefs.getString("password", "123");
		prefsEditor = prefs.edit();

		// Worked case: the default "123" has length 3, so shortPassword becomes true. A
		// four-character password leaves it false.
		if (password.length() <= 3)
			shortPassword = true;

		zeroSlot = (PanZoomViewDraw) findViewById(R.id.img_zeror);
		oneSlot = (PanZoomViewDraw) findViewById(R.id.img_oner);
		twoSlot = (PanZoomViewDraw) findViewById(R.id.img_twor);
		threeSlot = (PanZoomViewDraw) findViewById(R.id.img_threer);
		fourSlot = (PanZoomViewDraw) findViewById(R.id.img_fourr);
		fiveSlot = (PanZoomViewDraw) findViewById(R.id.img_fiver);
		sixSlot = (PanZoomViewDraw) findViewById(R.id.img_sixr);
		sevenSlot = (PanZoomViewDraw) findViewById(R.id.img_sevenr);
		eightSlot = (PanZoomViewDraw) findViewById(R.id.img_eightr);

		nineSlot = (PanZoomViewDraw) findViewById(R.id.img_ninieer);

		heartLayout = (LinearLayout) findViewById(R.id.hertlin);
		// slotMask goes only to the pre-draw listener. roundMask is the fallback picture for
		// slots without a saved image.
		Bitmap slotMask = BitmapFactory.decodeResource(getResources(),
				R.drawable.mask_new_round);

		roundMask = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.mask_round);

		// The listener receives this activity and slotMask, and is called each time the heart
		// layout is about to be drawn.
		heartLayout.getViewTreeObserver().addOnPreDrawListener(
				new AppLock4PreDrawListener(this, slotMask));

		// Slot digit n maps to file ro_<n>.png in the app's external folder. onResume rebuilds the
		// same strings.
		pathZero = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/" + "ro_zero.png";
		fileZero = new File(pathZero);

		pathOne = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/" + "ro_one.png";
		fileOne = new File(pathOne);

		pathTwo = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/" + "ro_two.png";
		fileTwo = new File(pathTwo);

		pathThree = Environment.getExternalStorageDirectory()
				+ "/Android/data/"
				+ getApplicationContext().getPackageName() + "/"
				+ "ro_three.png";
		fileThree = new File(pathThree);

		pathFour = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/"
				+ "ro_four.png";
		fileFour = new File(pathFour);

		pathFive = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/"
				+ "ro_five.png";
		fileFive = new File(pathFive);

		pathSix = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/" + "ro_six.png";
		fileSix = new File(pathSix);

		pathSeven = Environment.getExternalStorageDirectory()
				+ "/Android/data/"
				+ getApplicationContext().getPackageName() + "/"
				+ "ro_seven.png";
		fileSeven = new File(pathSeven);

		pathEight = Environment.getExternalStorageDirectory()
				+ "/Android/data/"
				+ getApplicationContext().getPackageName() + "/"
				+ "ro_eight.png";
		fileEight = new File(pathEight);

		pathNine = Environment.getExternalStorageDirectory() + "/Android/data/"
				+ getApplicationContext().getPackageName() + "/"
				+ "ro_nine.png";
		fileNine = new File(pathNine);

		// Must run after all ten File fields are set, since it calls exists() on each of them.
		loadSlotImages();

		// All ten slots share one listener object.
		zeroSlot.setOnClickListener(slotClickListener);
		oneSlot.setOnClickListener(slotClickListener);
		twoSlot.setOnClickListener(slotClickListener);
		threeSlot.setOnClickListener(slotClickListener);
		fourSlot.setOnClickListener(slotClickListener);
		fiveSlot.setOnClickListener(slotClickListener);
		sixSlot.setOnClickListener(slotClickListener);
		sevenSlot.setOnClickListener(slotClickListener);
		eightSlot.setOnClickListener(slotClickListener);
		nineSlot.setOnClickListener(slotClickListener);

		indicatorToggle1 = (ToggleButton) findViewById(R.id.tb1);
		indicatorToggle2 = (ToggleButton) findViewById(R.id.tb2);
		indicatorToggle3 = (ToggleButton) findViewById(R.id.tb3);
		indicatorToggle4 = (ToggleButton) findViewById(R.id.tb4);
		dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
		// The shake is played on the dots row after a wrong PIN. Its listener is also given this
		// activity.
		shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.shake);
		shakeAnimation.setAnimationListener(new AppLock4AnimationListener(this));
	}
	String currentTheme = "main";
	/**
	 * Both are set from the launching intent's extras in onCreate and stay false when there are no
	 * extras.
	 */
	boolean fromReset, newTheme;
	String pickedImagePath;
	boolean pinEntered = false;
	/**
	 * Counts wrong four-character entries since the last camera launch. verifyPin increments it
	 * and resets it to 0 when it opens the camera.
	 */
	int wrongAttempts = 0;
	/**
	 * Digits entered so far. updateDotIndicators lights one toggle per character, and verifyPin
	 * empties it after a miss.
	 */
	String typedPin = "";
	boolean isAnswered;
	/**
	 * False here, but onCreate sets it to true when the intent carries extras without a doOpenAct
	 * entry.
	 */
	boolean doOpenAct = false;
	/**
	 * Read from the "snapshotss" preference in onCreate, default 1. The camera step in verifyPin
	 * runs only when it is 0.
	 */
	int snapshotCount;
	
	/**
	 * Built during field initialisation, so it already exists when initViews attaches it to the
	 * slots.
	 */
	View.OnClickListener slotClickListener = new AppLock4DigitClickListener(this);

	
	/**
	 * Acts only when pinEditText holds exactly four characters. A call with fewer characters
	 * changes nothing.
	 */
	final void verifyPin() {
		if (pinEditText.getText().length() == 4) {
			if (pinEditText.getText().toString().equals(password)) {
				// A match unlocks only when the service's static lockedPackage and lockedPackages
				// are both non-null. The package is then removed from the set and this activity
				// finishes. If either is null, nothing happens and the screen stays.
				if (MyAppLockService.class != null
						&& MyAppLockService.lockedPackage != null
						&& MyAppLockService.lockedPackages != null) {
					MyAppLockService.lockedPackages.remove(MyAppLockService.lockedPackage);
					finish();
				}
			} else {
				// after three wrong attempts open the camera view
				if (!pinEditText.getText().toString().equals(password)
						&& wrongAttempts >= 3 && snapshotCount == 0) {
					// Worked case with snapshotCount 0: the first three misses go to the else
					// branch and raise wrongAttempts to 3. The fourth miss finds 3 >= 3, resets
					// the counter, starts the camera activity with request code 999 and finishes.
					wrongAttempts = 0; // reset counter
					startActivityForResult(new Intent(this,
							AppLockCameraView.class), 999);
					finish();
				} else {

					// All three stores of the entry (field text, typedPin and pinBuffer) are
					// cleared, so the next attempt starts empty.
					pinEditText.setText("");
					typedPin = "";
					pinBuffer.clear();
					dotsLayout.startAnimation(shakeAnimation);
					wrongAttempts++;
				}
			}
		}
	}

	/**
	 * Raw list of entered digits kept alongside typedPin. verifyPin clears it after a wrong PIN.
	 */
	ArrayList pinBuffer = new ArrayList();

	/**
	 * For n typed digits, checks the first n of the four toggles and unchecks the rest. For
	 * example, "37" checks toggles 1 and 2. A length above 4 matches no case and leaves the
	 * toggles as they were.
	 */
	void updateDotIndicators() {
		switch (typedPin.length()) {
		case 0:
			indicatorToggle1.setChecked(false);
			indicatorToggle2.setChecked(false);
			indicatorToggle3.setChecked(false);
			indicatorToggle4.setChecked(false);
			break;
		case 1:
			indicatorToggle1.setChecked(true);
			indicatorToggle2.setChecked(false);
			indicatorToggle3.setChecked(false);
			indicatorToggle4.setChecked(false);
			break;
		case 2:
			indicatorToggle1.setChecked(true);
			indicatorToggle2.setChecked(true);
			indicatorToggle3.setChecked(false);
			indicatorToggle4.setChecked(false);
			break;
		case 3:
			indicatorToggle1.setChecked(true);
			indicatorToggle2.setChecked(true);
			indicatorToggle3.setChecked(true);
			indicatorToggle4.setChecked(false);
			break;
		case 4:
			indicatorToggle1.setChecked(true);
			indicatorToggle2.setChecked(true);
			indicatorToggle3.setChecked(true);
			indicatorToggle4.setChecked(true);
			break;
		}
	}
	/**
	 * For each slot, decodes its saved PNG as ARGB_8888 when the file exists, and otherwise shows
	 * roundMask through the slot's setBitmap. slotBitmap ends up holding only the last picture
	 * decoded.
	 */
	public void loadSlotImages() {
		if (fileZero.exists()) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			slotBitmap = BitmapFactory.decodeFile(pathZero, options);
			zeroSlot.setImageBitmap(slotBitmap);
		} else
			zeroSlot.setBitmap(roundMask);

		if (fileOne.exists()) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			slotBitmap = BitmapFactory.decodeFile(pathOne, options);
			oneSlot.setImageBitmap(slotBitmap);
		} else
			oneSlot.setBitmap(roundMask);

		if (fileTwo.exists()) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			slotBitmap = BitmapFactory.decodeFile(pathTwo, options);
			twoSlot.setImageBitmap(slotBitmap);
		} else
			twoSlot.setBitmap(roundMask);

		if (fileThree.exists()) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			slotBitmap = BitmapFactory.decodeFile(pathThree, options);
			threeSlot.setImageBitmap(slotBitmap);
		} else
			threeSlot.setBitmap(roundMask);

		if (fileFour.exists()) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			slotBitmap = BitmapFactory.decodeFile(pathFour, options);
			fourSlot.setImageBitmap(slotBitmap);
		} else
			fourSlot.setBitmap(roundMask);

		if (fileFive.exists()) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			slotBitmap = BitmapFactory.decodeFile(pathFive, options);
			fiveSlot.setImageBitmap(slotBitmap);
		} else
			fiveSlot.setBitmap(roundMask);

		if (fileSix.exists()) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			slotBitmap = BitmapFactory.decodeFile(pathSix, options);
			sixSlot.setImageBitmap(slotBitmap);
		} else
			sixSlot.setBitmap(roundMask);

		if (fileSeven.exists()) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			slotBitmap = BitmapFactory.decodeFile(pathSeven, options);
			sevenSlot.setImageBitmap(slotBitmap);
		} else
			sevenSlot.setBitmap(roundMask);

		if (fileEight.exists()) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			slotBitmap = BitmapFactory.decodeFile(pathEight, options);
			eightSlot.setImageBitmap(slotBitmap);
		} else
			eightSlot.setBitmap(roundMask);

		if (fileNine.exists()) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			slotBitmap = BitmapFactory.decodeFile(pathNine, options);
			nineSlot.setImageBitmap(slotBitmap);
		} else
			nineSlot.setBitmap(roundMask);

	}
	public static int stateIndex = 0;
	/**
	 * Handles only request code 1 with RESULT_OK and non-null data: it records the picked image's
	 * Uri and path, then opens the crop activity. Any other result, including the camera's 999,
	 * goes only to super.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data.getData return the content URI for the selected Image
		if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			final Uri selectedImage = data.getData();
			// Asks the content provider for the MediaStore DATA column, which holds a file path.
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			// Get the cursor
			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			// Move to first row. The crop reads the picked Uri; a provider may give no cursor, no
			// row or no path.
			boolean hasRow = cursor != null && cursor.moveToFirst();

			// Stored in AppLockState's static field before the path lookup, so the Uri is set even
			// when no path is found.
			AppLockState.pickedImageUri = selectedImage;
			int columnIndex = hasRow ? cursor.getColumnIndex(filePathColumn[0]) : -1;

			// A -1 index leaves pickedImagePath null, yet the crop activity below still starts.
			pickedImagePath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
			if (cursor != null)
				cursor.close();
			Intent resizeIntent = new Intent(this,
					AppLockCropImageActivity.class);
			resizeIntent.putExtra("isFromMain", true);
			resizeIntent.putExtra("camera", "gallery");
			this.startActivity(resizeIntent);
		}
	}

	/**
	 * Starts the home launcher in a new task, so the home screen is what appears.
	 * super.onBackPressed then finishes this activity.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	/**
	 * Order matters here: the window flag and layout come first, and prefs is assigned before
	 * initViews reads it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window win = this.getWindow();

		// Keeps the display on while this screen is shown.
		win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.round_round_layout);
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		Intent forresetIntent = getIntent();

		// Static flag on another activity class, set to true each time this screen is created.
		AppLockNew_Face_Theme_Activity.lockScreenShown = true;
		ImageView forgot = (ImageView) findViewById(R.id.setting);
		forgot.setVisibility(View.VISIBLE);
		forgot.setOnClickListener(new AppLock4ForgotClickListener(this));

		zeroLabel = (TextView) findViewById(R.id.zerotxtr);
		oneLabel = (TextView) findViewById(R.id.onetxtr);
		twoLabel = (TextView) findViewById(R.id.twotxtr);
		threeLabel = (TextView) findViewById(R.id.threetxtr);
		fourLabel = (TextView) findViewById(R.id.fourtxtr);
		fiveLabel = (TextView) findViewById(R.id.fivetxtr);
		sixLabel = (TextView) findViewById(R.id.sixtxtr);
		sevenLabel = (TextView) findViewById(R.id.seventxtr);
		eightLabel = (TextView) findViewById(R.id.eighttxtr);
		nineLabel = (TextView) findViewById(R.id.ninetxtr);
		// Extras are read only when the intent has any. Otherwise isAnswered, doOpenAct, fromReset
		// and newTheme keep false and fromChangePassFlag keeps true. If extras exist but lack a
		// key, the getBooleanExtra defaults apply: doOpenAct becomes true and fromChangePassFlag
		// becomes false.
		if (forresetIntent.getExtras() != null) {
			isAnswered = forresetIntent.getBooleanExtra("isAnswered", false);
			doOpenAct = forresetIntent.getBooleanExtra("doOpenAct", true);

			fromReset = forresetIntent
					.getBooleanExtra("isfromreset_round_round", false);
			newTheme = forresetIntent.getBooleanExtra("isnewtheme", false);

			fromChangePassFlag = forresetIntent.getBooleanExtra(
					"isfromchange_pass", false);
		}

		// Only the isnewtheme extra sets the labels to "+"; without it they keep the text from the
		// layout.
		if (newTheme) {
			zeroLabel.setText("+");
			oneLabel.setText("+");
			twoLabel.setText("+");
			threeLabel.setText("+");
			fourLabel.setText("+");
			fiveLabel.setText("+");
			sixLabel.setText("+");
			sevenLabel.setText("+");
			eightLabel.setText("+");
			nineLabel.setText("+");
		}

		// Allows up to 10 simultaneous sounds on the music stream, with quality 0. The load
		// listener is given this activity, and onDestroy releases the pool.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundPool
				.setOnLoadCompleteListener(new AppLock4SoundLoadListener(this));

		final AssetManager assetManager = this.getAssets();
		prefs = PreferenceManager.getDefaultSharedPreferences(AppLockApplock4.this);
		prefsEditor = prefs.edit();
		// With the default of 1, the camera step in verifyPin stays off until the preference is
		// stored as 0.
		snapshotCount = prefs.getInt("snapshotss", 1);
		fontMedium = Typeface.createFromAsset(assetManager,
				"fonts/AvenirLTStd-Medium.otf");

		dateLayout = (LinearLayout) findViewById(R.id.ll_date);
		timeText = (TextView) findViewById(R.id.rnd_theme_txt_time);
		amPmText = (TextView) findViewById(R.id.rnd_theme_txt_AM_PM);
		dateText = (TextView) findViewById(R.id.rnd_theme_txt_date);
		titleText = (TextView) findViewById(R.id.rnd_theme_textview_titlelock);
		titleText.setTypeface(fontMedium);
		timeText.setTypeface(fontMedium);
		dateText.setTypeface(fontMedium);
		amPmText.setTypeface(fontMedium);
		// Day name, full month name and two-digit day, in the default locale. Set once at
		// creation, like the time below.
		dateText.setText(new SimpleDateFormat("EEE, MMMM dd", Locale
				.getDefault()).format(Calendar.getInstance().getTime()));

		Calendar cal = Calendar.getInstance();
		// hh gives a 12-hour clock, so 14:05 shows as 02:05, with "PM" in the separate label.
		SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
		String currentTime = sdf.format(cal.getTime());
		SimpleDateFormat amPmIndicator = new SimpleDateFormat("aa");

		// This local amPmText hides the field of the same name, so the next line uses
		// this.amPmText.
		String amPmText = amPmIndicator.format(cal.getTime()).toUpperCase();
		timeText.setText(currentTime);
		this.amPmText.setText(amPmText);

		// initViews reads the password again with the same default.
		password = prefs.getString("password", "123");
		prefsEditor = prefs.edit();

		pinEditText = (EditText) findViewById(R.id.lock_editText1);
		// Disabled, so it does not take keyboard input directly.
		pinEditText.setEnabled(false);

		initViews();

		// Started only after the views and prefs are set up, and given this activity.
		new AppLock4BackgroundTask(this).execute(new Void[0]);
	}


	@Override
	protected void onDestroy() {
		// Frees the SoundPool created in onCreate. It cannot play sounds after this.
		soundPool.release();
		System.gc();
		super.onDestroy();

	}

	/**
	 * Reads the package of the front task's base activity. If that name does not contain this
	 * app's package name, finishAffinity finishes this activity and the ones below it in the task
	 * that share its affinity. The check matches substrings, so a package whose name contains this
	 * one counts as this app.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onPause() {

		// close the lock screen when another app's task comes to the front
		final ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most one task, the most recent. get(0) below assumes the list is not empty.
		final List<RunningTaskInfo> services = activityManager
				.getRunningTasks(1);
		final String runningActivity = services.get(0).baseActivity
				.getPackageName();
		if (!runningActivity.contains(getPackageName())) {
			Log.d("asd", "ppp " + runningActivity);
			finishAffinity();
		}
		super.onPause();
	}

	/**
	 * Reloads each slot picture whose file exists, so a saved picture replaces the slot's image
	 * each time this screen returns. Unlike loadSlotImages, a missing file leaves the slot's
	 * current image instead of setting roundMask.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;

		// These local path and File variables shadow the fields of the same names. The fields are
		// left unchanged.
		String pathZero = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/" + "ro_zero.png";
		File fileZero = new File(pathZero);
		if (fileZero.exists()) {
			slotBitmap = BitmapFactory.decodeFile(pathZero, options);
			zeroSlot.setImageBitmap(slotBitmap);
		}
		String pathOne = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/" + "ro_one.png";
		File fileOne = new File(pathOne);
		if (fileOne.exists()) {
			slotBitmap = BitmapFactory.decodeFile(pathOne, options);
			oneSlot.setImageBitmap(slotBitmap);
		}
		String pathTwo = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/" + "ro_two.png";
		File fileTwo = new File(pathTwo);
		if (fileTwo.exists()) {
			slotBitmap = BitmapFactory.decodeFile(pathTwo, options);
			twoSlot.setImageBitmap(slotBitmap);
		}
		String pathThree = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/" + "ro_three.png";
		File fileThree = new File(pathThree);
		if (fileThree.exists()) {
			slotBitmap = BitmapFactory.decodeFile(pathThree, options);
			threeSlot.setImageBitmap(slotBitmap);
		}
		String pathFour = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/" + "ro_four.png";
		File fileFour = new File(pathFour);
		if (fileFour.exists()) {
			slotBitmap = BitmapFactory.decodeFile(pathFour, options);
			fourSlot.setImageBitmap(slotBitmap);
		}
		String pathFive = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/" + "ro_five.png";
		File fileFive = new File(pathFive);
		if (fileFive.exists()) {
			slotBitmap = BitmapFactory.decodeFile(pathFive, options);
			fiveSlot.setImageBitmap(slotBitmap);
		}
		String pathSix = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/" + "ro_six.png";
		File fileSix = new File(pathSix);
		if (fileSix.exists()) {
			slotBitmap = BitmapFactory.decodeFile(pathSix, options);
			sixSlot.setImageBitmap(slotBitmap);
		}
		String pathSeven = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/" + "ro_seven.png";
		File fileSeven = new File(pathSeven);
		if (fileSeven.exists()) {
			slotBitmap = BitmapFactory.decodeFile(pathSeven, options);
			sevenSlot.setImageBitmap(slotBitmap);
		}
		String pathEight = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/" + "ro_eight.png";
		File fileEight = new File(pathEight);
		if (fileEight.exists()) {
			slotBitmap = BitmapFactory.decodeFile(pathEight, options);
			eightSlot.setImageBitmap(slotBitmap);
		}
		String pathNine = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getApplicationContext().getPackageName()
				+ "/" + "ro_nine.png";
		File fileNine = new File(pathNine);
		if (fileNine.exists()) {
			slotBitmap = BitmapFactory.decodeFile(pathNine, options);
			nineSlot.setImageBitmap(slotBitmap);
		}

	}

	boolean soundLoaded;
	SoundPool soundPool;
	/**
	 * Starts true and stays true unless onCreate finds extras. Then a missing isfromchange_pass
	 * key makes it false.
	 */
	boolean fromChangePassFlag = true;
}
