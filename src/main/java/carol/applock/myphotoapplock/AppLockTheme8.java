/*
 * Runs a lock screen whose keypad is cut from a background picture: the picture is sliced into a
 * 3-row by 6-column grid and each slice becomes the background of one keypad tile. It also lets
 * the user change the PIN and pick a new background. Four-digit PIN entry goes through one of
 * several checkers, chosen by the stage flags. verifyPassword unlocks the screen, saves a reset
 * PIN, or starts the camera after repeated failures. checkOldPassword, storeNewPassword and
 * confirmNewPassword form the change-PIN chain. The keypad views, background path and bitmap are
 * static so that the static applyBackground can restyle the keypad from outside an instance;
 * onDestroy clears those statics again.
 */
package carol.applock.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class AppLockTheme8 extends Activity implements View.OnClickListener {

	/**
	 * Static so that applyBackground, which has no instance, can reach them; they hold the views
	 * of the most recently created instance until onDestroy nulls them.
	 */
	static TextView keypadTile1, keypadTile2, keypadTile3, keypadTile4, keypadTile5, keypadTile6, keypadTile7,
			keypadTile8, keypadTile9, keypadTile10, keypadTile11, keypadTile12, keypadTile13, keypadTile14,
			keypadTile15, keypadTile16, keypadTile17, keypadTile18;

	private LinearLayout dateLayout;
	private TextView dateText, timeText, ampmText;

	String password;
	EditText passwordField;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * isChangingPassword starts true and is only overwritten when the launching intent has extras,
	 * so an intent without extras opens in the old-password stage.
	 */
	boolean isLoading = false, isChangingPassword = true;
	/**
	 * Set to 1 just before the intruder camera activity is started from verifyPassword.
	 */
	public static int cameraRequested = 0;
	/**
	 * failedAttempts counts wrong unlock PINs in this instance only; snapshotCount is read from
	 * the "snapshotss" preference (default 1) and must be 0 for the camera path to run.
	 */
	int failedAttempts = 0, snapshotCount;
	Animation shakeAnimation;
	View dotsView;
	static String backgroundPath;
	/**
	 * isSettingNew and isConfirming, with isChangingPassword, record which step of the change-PIN
	 * chain the next four digits belong to.
	 */
	boolean isAnswered, doOpenAct, isNewTheme, isFromReset, isConfirming, isShortPassword, isSettingNew;
	ImageView galleryButton, resetButton, applyButton;
	static Bitmap background;
	static LinearLayout rootLayout;
	Typeface typeface;
	/**
	 * Request code for the gallery pick whose result goes to AppLockCropImageActivity; 1000 is the
	 * other pick request handled in onActivityResult.
	 */
	private final int pickImageRequest = 200;

	ToggleButton pinIndicator1, pinIndicator2, pinIndicator3, pinIndicator4;
	/**
	 * enteredPin mirrors the digits typed so far and drives the four indicators; firstPassword
	 * keeps the first entry of a new PIN until it is confirmed.
	 */
	String enteredPin = "", firstPassword;
	ArrayList enteredDigits = new ArrayList();
	public static boolean isEnabled = true;
	TextView titleText;

	/*
	 * Listener for the keypad buttons
	 */
	View.OnClickListener keypadListener = new Theme8KeypadListener(this);

	/*
	 * Reloads the background from path, applies its tiles to the keypad and
	 * the given bitmap to the root layout
	 */
	@SuppressLint("NewApi")
	public static void applyBackground(Bitmap bitmap) {
		try {

			// The tiles are always cut from the file at backgroundPath, not from the argument; the
			// argument only becomes the full-screen background of rootLayout.
			background = BitmapFactory.decodeFile(backgroundPath);

			splitBackgroundTiles();

			// Tile index is row * 6 + column of the grid built by splitBackgroundTiles, so tiles
			// 0–5 fill the first row, 6–11 the second and 12–17 the third.
			BitmapDrawable bit1 = new BitmapDrawable(SharedTileStore.tiles.get(0));
			keypadTile1.setBackgroundDrawable(bit1);

			BitmapDrawable bit2 = new BitmapDrawable(SharedTileStore.tiles
					.get(1));
			keypadTile2.setBackgroundDrawable(bit2);

			BitmapDrawable bit3 = new BitmapDrawable(SharedTileStore.tiles
					.get(2));
			keypadTile3.setBackgroundDrawable(bit3);

			BitmapDrawable bit4 = new BitmapDrawable(SharedTileStore.tiles
					.get(3));
			keypadTile4.setBackgroundDrawable(bit4);

			BitmapDrawable bit5 = new BitmapDrawable(SharedTileStore.tiles
					.get(4));
			keypadTile5.setBackgroundDrawable(bit5);
			// Tile 5 is drawn at half opacity.
			keypadTile5.setAlpha(0.5f);

			// Tiles 5 and 12 are not assigned here, so keypadTile6 and keypadTile13 keep the
			// backgrounds from the layout.
			BitmapDrawable bit6 = new BitmapDrawable(SharedTileStore.tiles
					.get(6));
			keypadTile7.setBackgroundDrawable(bit6);

			BitmapDrawable bit7 = new BitmapDrawable(SharedTileStore.tiles
					.get(7));
			keypadTile8.setBackgroundDrawable(bit7);

			BitmapDrawable bit8 = new BitmapDrawable(SharedTileStore.tiles
					.get(8));
			keypadTile9.setBackgroundDrawable(bit8);

			BitmapDrawable bit9 = new BitmapDrawable(SharedTileStore.tiles
					.get(9));
			keypadTile10.setBackgroundDrawable(bit9);

			BitmapDrawable bit10 = new BitmapDrawable(SharedTileStore.tiles
					.get(10));
			keypadTile11.setBackgroundDrawable(bit10);

			BitmapDrawable bit11 = new BitmapDrawable(SharedTileStore.tiles
					.get(11));
			keypadTile12.setBackgroundDrawable(bit11);

			BitmapDrawable bit13 = new BitmapDrawable(SharedTileStore.tiles
					.get(13));
			keypadTile14.setBackgroundDrawable(bit13);

			BitmapDrawable bit14 = new BitmapDrawable(SharedTileStore.tiles
					.get(14));
			keypadTile15.setBackgroundDrawable(bit14);

			BitmapDrawable bit15 = new BitmapDrawable(SharedTileStore.tiles
					.get(15));
			keypadTile16.setBackgroundDrawable(bit15);

			BitmapDrawable bit16 = new BitmapDrawable(SharedTileStore.tiles
					.get(16));
			keypadTile17.setBackgroundDrawable(bit16);

			BitmapDrawable bit17 = new BitmapDrawable(SharedTileStore.tiles
					.get(17));
			keypadTile18.setBackgroundDrawable(bit17);

			BitmapDrawable bit18 = new BitmapDrawable(bitmap);
			rootLayout.setBackgroundDrawable(bit18);

		} catch (Exception e) {
		}
	}

	/*
	 * Method for setting the views and their respective click listeners
	 */
	private void setupViews() {

		// With no stored password the default "123" is used; its length of 3 cannot match any
		// four-digit entry.
		password = prefs.getString("password", "123");
		prefsEditor = prefs.edit();

		// A stored password of three or fewer characters, including the default, makes
		// verifyPassword treat the first four digits as a new PIN. Those digits are passed on to
		// AppLockQuestionActivity instead of being checked.
		if (password.length() <= 3) {
			isShortPassword = true;

		}

		keypadTile1.setOnClickListener(keypadListener);
		keypadTile2.setOnClickListener(keypadListener);
		keypadTile3.setOnClickListener(keypadListener);
		keypadTile4.setOnClickListener(keypadListener);
		// The clear tile and the delete tile go to this activity's onClick; the remaining listed
		// tiles go to the shared keypad listener.
		keypadTile16.setOnClickListener(this);
		keypadTile18.setOnClickListener(this);
		keypadTile8.setOnClickListener(keypadListener);
		keypadTile9.setOnClickListener(keypadListener);
		keypadTile10.setOnClickListener(keypadListener);
		keypadTile11.setOnClickListener(keypadListener);
		keypadTile15.setOnClickListener(keypadListener);
		keypadTile17.setOnClickListener(keypadListener);

		pinIndicator1 = (ToggleButton) findViewById(R.id.tb1);
		pinIndicator2 = (ToggleButton) findViewById(R.id.tb2);
		pinIndicator3 = (ToggleButton) findViewById(R.id.tb3);
		pinIndicator4 = (ToggleButton) findViewById(R.id.tb4);

		dotsView = (LinearLayout) findViewById(R.id.ll_dots);
		shakeAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.shake);
		// The listener reacts to the end of the shake played on the dot row after a wrong entry.
		shakeAnimation.setAnimationListener(new Theme8AnimationEndListener(this));

	}

	final void checkOldPassword() {
		// Acts only once exactly four digits are in the field; shorter input is left alone so
		// typing can continue.
		if (passwordField.getText().length() == 4) {

			if (passwordField.getText().toString().equals(password)) {

				enteredPin = "";
				passwordField.setText("");
				enteredDigits.clear();
				updatePinIndicators();
				// Moves the chain on: the next four digits are treated as the new PIN instead of
				// the old one.
				isSettingNew = true;
				isChangingPassword = false;
				titleText.setText("Please Enter New Password");

			} else {
				passwordField.setText("");
				enteredPin = "";
				enteredDigits.clear();
				dotsView.startAnimation(shakeAnimation);

			}

		}

	}

	final void storeNewPassword() {
		if (passwordField.getText().length() == 4) {

			// Keeps the first entry so confirmNewPassword can compare against it; nothing is saved
			// to preferences at this step.
			firstPassword = passwordField.getText().toString();
			enteredPin = "";
			passwordField.setText("");
			enteredDigits.clear();
			updatePinIndicators();
			isSettingNew = false;
			isConfirming = true;
			titleText.setText("Please Confirm Passowrd");
			isConfirming = true;
		}

	}

	final void confirmNewPassword() {

		if (passwordField.getText().length() == 4) {

			// A matching confirmation hands the new PIN to AppLockQuestionActivity and ends this
			// screen. A mismatch clears the input but keeps firstPassword and the confirming
			// stage, so the user simply retries the confirmation.
			if (passwordField.getText().toString().equals(firstPassword)) {
				Intent in = new Intent(this,
						AppLockQuestionActivity.class);
				in.putExtra("pwd", passwordField.getText().toString().trim());
				in.putExtra("doOpenAct", doOpenAct);
				startActivity(in);
				finish();

			} else {

				Toast.makeText(getApplicationContext(), "Password is Not Match",
						2000).show();
				passwordField.setText("");
				enteredPin = "";
				enteredDigits.clear();
				dotsView.startAnimation(shakeAnimation);

			}

		}

	}

	final void verifyPassword() {
		if (passwordField.getText().length() == 4) {
			// Checked first, so a short stored password sends any four digits to
			// AppLockQuestionActivity regardless of the other flags.
			if (isShortPassword) {
				Intent in = new Intent(this,
						AppLockQuestionActivity.class);
				in.putExtra("pwd", passwordField.getText().toString().trim());
				in.putExtra("doOpenAct", doOpenAct);
				startActivity(in);
			} else {

				if (isFromReset) {

					// In reset mode the entered digits replace the stored password without any
					// comparison; "default" and "pin" are set to true alongside it.
					password = passwordField.getText().toString();
					startActivity(new Intent(getApplicationContext(),
							AppLockWhatsAppFakeMainActivity.class));
					this.overridePendingTransition(0, 0);
					setResult(RESULT_OK);
					prefsEditor.putString("password", password);
					prefsEditor.putBoolean("default", true);
					prefsEditor.putBoolean("pin", true);
					prefsEditor.commit();

					Toast.makeText(getApplicationContext(),
							"Your Password Reset To" + password, 2000).show();

					finish();

				}
				else if (passwordField.getText().toString().equals(password)) {

					// A correct PIN always returns RESULT_OK and finishes; doOpenAct only decides
					// whether AppLockWhatsAppFakeMainActivity is opened first.
					if (doOpenAct) {
						startActivity(new Intent(getApplicationContext(),
								AppLockWhatsAppFakeMainActivity.class));
						this.overridePendingTransition(0, 0);
						setResult(RESULT_OK);

					}

					setResult(RESULT_OK);
					finish();

				}

				else if (!passwordField.getText().toString().equals(firstPassword)
						&& failedAttempts >= 3 && snapshotCount == 0) {
					// too many failed attempts: take a snapshot of the intruder
					failedAttempts = 0;
					cameraRequested = 1;
					startActivityForResult(new Intent(this,
							AppLockCameraView.class), 999);
					finish();
				} else {
					// A wrong PIN clears all input and shakes the dots, then counts toward the
					// camera threshold.
					passwordField.setText("");
					enteredPin = "";
					enteredDigits.clear();
					dotsView.startAnimation(shakeAnimation);
					failedAttempts++;
				}
			}
		}

	}

	private static void splitBackgroundTiles() {

		try {

			// sqrt(36) = 6 columns and sqrt(9) = 3 rows give 18 tiles, matching the 18 keypad
			// views.
			int row, col, slices = 36;
			int rowSlices = 9;
			ArrayList tiles = new ArrayList();
			Bitmap bitmap = new BitmapDrawable(background).getBitmap();
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
					bitmap.getWidth(), bitmap.getHeight(), true);
			// Integer division drops the remainder. Example: a 1081 × 1920 picture gives slices
			// 1081 / 6 = 180 wide and 1920 / 3 = 640 high, so the last pixel column is never used.
			int sliceHeight = scaledBitmap.getHeight() / (int) Math.sqrt(rowSlices);
			int sliceWidth = scaledBitmap.getWidth()
					/ (int) Math.sqrt(slices);

			int yCoord = 0;

			for (row = 0; row < (int) Math.sqrt(rowSlices); row++) {
				int xCoord = 0;

				for (col = 0; col < (int) Math.sqrt(slices); col++) {
					tiles.add(Bitmap.createBitmap(scaledBitmap, xCoord, yCoord,
							sliceWidth, sliceHeight));
					// Publishes the list as it is filled; if no bitmap can be read, an exception
					// is swallowed before this line and SharedTileStore.tiles keeps its earlier
					// list.
					SharedTileStore.tiles = tiles;
					xCoord += sliceWidth;

				}
				yCoord += sliceHeight;
			}

		} catch (Exception e) {
		}
	}

	void updatePinIndicators() {
		// One indicator is lit per entered digit, left to right; any length above 4 falls to
		// default and leaves the indicators unchanged.
		switch (enteredPin.length()) {
		case 0:
			pinIndicator1.setChecked(false);
			pinIndicator2.setChecked(false);
			pinIndicator3.setChecked(false);
			pinIndicator4.setChecked(false);
			break;
		case 1:
			pinIndicator1.setChecked(true);
			pinIndicator2.setChecked(false);
			pinIndicator3.setChecked(false);
			pinIndicator4.setChecked(false);

			break;
		case 2:
			pinIndicator1.setChecked(true);
			pinIndicator2.setChecked(true);
			pinIndicator3.setChecked(false);
			pinIndicator4.setChecked(false);

			break;
		case 3:
			pinIndicator1.setChecked(true);
			pinIndicator2.setChecked(true);
			pinIndicator3.setChecked(true);
			pinIndicator4.setChecked(false);

			break;
		case 4:
			pinIndicator1.setChecked(true);
			pinIndicator2.setChecked(true);
			pinIndicator3.setChecked(true);
			pinIndicator4.setChecked(true);

			break;

		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == pickImageRequest && resultCode == RESULT_OK
				&& null != data) {
			// The chosen picture is loaded into SharedTileStore.bitmap and its uri stored in
			// AppLockState before the crop screen opens, so the crop screen can find both.
			Uri uri = data.getData();
			try {
				SharedTileStore.bitmap = MediaStore.Images.Media.getBitmap(
						getContentResolver(), uri);
				AppLockState.pickedImageUri = uri;
				startActivity(new Intent(getApplicationContext(),
						AppLockCropImageActivity.class));
				finish();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// The second pick path sets the AppLockState flags that mark the crop as this theme's
		// background; this activity stays open here.
		if (requestCode == 1000 && resultCode == RESULT_OK && null != data) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			if (cursor != null) {
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				if (cursor.moveToFirst() && columnIndex >= 0) {
					String picturePath = cursor.getString(columnIndex);
				}
				cursor.close();
			}
			AppLockState.pickedImageUri = selectedImage;
			AppLockState.forTheme8 = true;
			AppLockState.pickThemeBackground = true;
			AppLockState.lock7Selected = true;
			startActivity(new Intent(AppLockTheme8.this, AppLockCropImageActivityBg.class));

		}
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Clearing the statics stops them from keeping the destroyed activity's views alive. A
		// later applyBackground call then fails on the null views inside its catch.
		keypadTile1 = keypadTile2 = keypadTile3 = keypadTile4 = keypadTile5 = keypadTile6 = keypadTile7 = keypadTile8 = null;
		keypadTile9 = keypadTile10 = keypadTile11 = keypadTile12 = keypadTile13 = keypadTile14 = keypadTile15 = null;
		keypadTile16 = keypadTile17 = keypadTile18 = null;
		rootLayout = null;
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Clearing also resets passwordField, so the next digits start a fresh four-digit entry.
		case R.id.textView16: // clear all digits
			
			if (!enteredDigits.isEmpty()) {
				passwordField.setText("");
				enteredPin = "";
				enteredDigits.clear();

				dotsView.startAnimation(shakeAnimation);

				updatePinIndicators();
			}
			break;


		case R.id.textView18: // delete last digit
			
			if (!enteredDigits.isEmpty()) {
				// Removes the final character, e.g. "123" becomes "12", keeping enteredPin in step
				// with enteredDigits for updatePinIndicators.
				enteredPin = enteredPin.replaceFirst(".$", "");
				enteredDigits.remove(enteredDigits.size() - 1);
				updatePinIndicators();

			}
			break;

		default:
			break;
		}

	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme8);

		Intent in = getIntent();
		// Extras are only read when present. A missing "doOpenAct" key defaults to true here,
		// while no extras at all leave doOpenAct false.
		if (in.getExtras() != null) {
			isAnswered = in.getBooleanExtra("isAnswered", false);
			doOpenAct = in.getBooleanExtra("doOpenAct", true);
			isNewTheme = in.getBooleanExtra("isnewtheme", false);
			isFromReset = in.getBooleanExtra("theme_8", false);
			isChangingPassword = in.getBooleanExtra("isfromchange_pass", false);

		}

		AssetManager am = this.getAssets();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		snapshotCount = prefs.getInt("snapshotss", 1);
		typeface = Typeface.createFromAsset(am, "fonts/AvenirLTStd-Medium.otf");

		applyButton = (ImageView) findViewById(R.id.apply);
		resetButton = (ImageView) findViewById(R.id.reset);
		galleryButton = (ImageView) findViewById(R.id.gallery);

		ImageView settingbutton = (ImageView) findViewById(R.id.setting);

		dateLayout = (LinearLayout) findViewById(R.id.ll_date);
		timeText = (TextView) findViewById(R.id.rnd_theme_txt_time);
		ampmText = (TextView) findViewById(R.id.rnd_theme_txt_AM_PM);
		dateText = (TextView) findViewById(R.id.rnd_theme_txt_date);
		titleText = (TextView) findViewById(R.id.rnd_theme_textview_titlelock);

		timeText.setTypeface(typeface);
		dateText.setTypeface(typeface);
		titleText.setTypeface(typeface);
		ampmText.setTypeface(typeface);

		String strDate = new SimpleDateFormat("EEE, MMMM dd", Locale
				.getDefault()).format(Calendar.getInstance().getTime());
		dateText.setText(strDate);

		Calendar c = Calendar.getInstance();
		// hh is the 12-hour clock, so the AM/PM marker is formatted separately into its own view;
		// the shown time is fixed at creation and not updated.
		SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm");
		SimpleDateFormat amPmFormat = new SimpleDateFormat("aa");
		String formattedTime = timeFormat.format(c.getTime());
		String formattedTimeAMPM = amPmFormat.format(c.getTime());
		timeText.setText(formattedTime);
		ampmText.setText(formattedTimeAMPM);

		password = prefs.getString("password", "123");
		prefsEditor = prefs.edit();
		passwordField = (EditText) findViewById(R.id.lock_editText1);
		passwordField.setEnabled(false);

		// In the change-PIN stage the clock and date are hidden and only the prompt remains.
		if (isChangingPassword) {
			titleText.setText("Please Enter Old Password");
			timeText.setVisibility(View.INVISIBLE);
			ampmText.setVisibility(View.INVISIBLE);
			dateText.setVisibility(View.INVISIBLE);

		}

		settingbutton.setOnClickListener(new Theme8ForgotPasswordListener(this));

		rootLayout = (LinearLayout) findViewById(R.id.rel1);
		keypadTile1 = (TextView) findViewById(R.id.textView1);
		keypadTile2 = (TextView) findViewById(R.id.textView2);
		keypadTile3 = (TextView) findViewById(R.id.textView3);
		keypadTile4 = (TextView) findViewById(R.id.textView4);
		keypadTile5 = (TextView) findViewById(R.id.textView5);
		keypadTile6 = (TextView) findViewById(R.id.textView6);
		keypadTile7 = (TextView) findViewById(R.id.textView7);
		keypadTile8 = (TextView) findViewById(R.id.textView8);
		keypadTile9 = (TextView) findViewById(R.id.textView9);
		keypadTile10 = (TextView) findViewById(R.id.textView10);
		keypadTile11 = (TextView) findViewById(R.id.textView11);
		keypadTile12 = (TextView) findViewById(R.id.textView12);
		keypadTile13 = (TextView) findViewById(R.id.textView13);
		keypadTile14 = (TextView) findViewById(R.id.textView14);
		keypadTile15 = (TextView) findViewById(R.id.textView15);
		keypadTile16 = (TextView) findViewById(R.id.textView16);
		keypadTile17 = (TextView) findViewById(R.id.textView17);
		keypadTile18 = (TextView) findViewById(R.id.textView18);

		// setupViews must run after the keypad fields are assigned above, since it attaches
		// listeners to them.
		setupViews();
		new Theme8PrepareTask(this).execute();

		applyButton.setOnClickListener(new Theme8ExitClickListener(this));

		resetButton.setOnClickListener(new Theme8SaveBackgroundListener(this));

		galleryButton.setOnClickListener(new Theme8PickImageListener(this));

		// New-theme mode shows the apply, reset and gallery buttons used to edit the background
		// and disables the settings button.
		if (isNewTheme) {
			settingbutton.setEnabled(false);
			applyButton.setVisibility(View.VISIBLE);
			resetButton.setVisibility(View.VISIBLE);
			galleryButton.setVisibility(View.VISIBLE);
		}

		// The same path is read again by applyBackground, so a new picture written here changes
		// the keypad on its next call.
		backgroundPath = Environment.getExternalStorageDirectory()
				+ "/Android/data/" + getPackageName() + "/Background"
				+ "/lock7_bg.jpg";
		background = BitmapFactory.decodeFile(backgroundPath);
		// When no saved picture exists or it cannot be decoded, the default background from
		// AppLockApplock7 is used instead so the tiles can still be cut.
		if (background == null)
			background = AppLockApplock7.defaultBackground(this, 7);

		// Split the background into 18 tiles and store each tile in a shared
		// Arraylist.
		splitBackgroundTiles();

		BitmapDrawable drawable1 = new BitmapDrawable(
				SharedTileStore.tiles.get(0));
		keypadTile1.setBackgroundDrawable(drawable1);

		BitmapDrawable drawable2 = new BitmapDrawable(SharedTileStore.tiles
				.get(1));
		keypadTile2.setBackgroundDrawable(drawable2);

		BitmapDrawable drawable3 = new BitmapDrawable(SharedTileStore.tiles
				.get(2));
		keypadTile3.setBackgroundDrawable(drawable3);
		
		BitmapDrawable drawable4 = new BitmapDrawable(SharedTileStore.tiles
				.get(3));
		keypadTile4.setBackgroundDrawable(drawable4);

		BitmapDrawable drawable5 = new BitmapDrawable(SharedTileStore.tiles
				.get(4));
		keypadTile5.setBackgroundDrawable(drawable5);
		keypadTile5.setAlpha(0.5f);

		BitmapDrawable drawable7 = new BitmapDrawable(SharedTileStore.tiles
				.get(6));
		keypadTile7.setBackgroundDrawable(drawable7);

		BitmapDrawable drawable8 = new BitmapDrawable(SharedTileStore.tiles
				.get(7));
		keypadTile8.setBackgroundDrawable(drawable8);

		BitmapDrawable drawable9 = new BitmapDrawable(SharedTileStore.tiles
				.get(8));
		keypadTile9.setBackgroundDrawable(drawable9);

		BitmapDrawable drawable10 = new BitmapDrawable(SharedTileStore.tiles
				.get(9));
		keypadTile10.setBackgroundDrawable(drawable10);

		BitmapDrawable drawable11 = new BitmapDrawable(SharedTileStore.tiles
				.get(10));
		keypadTile11.setBackgroundDrawable(drawable11);

		BitmapDrawable drawable12 = new BitmapDrawable(SharedTileStore.tiles
				.get(11));
		keypadTile12.setBackgroundDrawable(drawable12);

		BitmapDrawable drawable14 = new BitmapDrawable(SharedTileStore.tiles
				.get(13));
		keypadTile14.setBackgroundDrawable(drawable14);

		BitmapDrawable drawable15 = new BitmapDrawable(SharedTileStore.tiles
				.get(14));
		keypadTile15.setBackgroundDrawable(drawable15);

		BitmapDrawable drawable16 = new BitmapDrawable(SharedTileStore.tiles
				.get(15));
		keypadTile16.setBackgroundDrawable(drawable16);

		BitmapDrawable drawable17 = new BitmapDrawable(SharedTileStore.tiles
				.get(16));
		keypadTile17.setBackgroundDrawable(drawable17);

		BitmapDrawable drawable18 = new BitmapDrawable(SharedTileStore.tiles
				.get(17));
		keypadTile18.setBackgroundDrawable(drawable18);

		BitmapDrawable bitd = new BitmapDrawable(background);
		rootLayout.setBackgroundDrawable(bitd);

	}
}
