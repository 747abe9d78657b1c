/*
 * Shows a PIN lock screen over a locked app. onCreate reads launch extras and preferences, writes
 * the date and time, wires the keypad tiles, and cuts a background image into 18 pieces that
 * become the tiles' backgrounds. Digit taps go to keypadClickListener, while the backspace and
 * clear tiles go through onClick, and updateDots mirrors the entry length on four toggle dots.
 * checkPassword judges a four-character entry in pinEditText against the stored password: it
 * releases the locked package, opens the camera view after repeated misses, or shakes the dots.
 * onActivityResult passes a picked gallery image to the crop screen through shared static fields.
 */
package carol.applock.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

import renvedor.suport.act.MyAppLockService;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Handles only the backspace and clear tiles itself; the digit tiles use keypadClickListener
 * instead.
 */
public class AppLockApplock6 extends Activity implements View.OnClickListener {

	TextView tile1;
	TextView tile2;
	TextView tile3;
	TextView tile4;
	TextView tile5;
	TextView tile6;
	TextView tile7;
	TextView tile8;
	TextView tile9;
	TextView tile10;
	TextView tile11;
	TextView tile12;
	TextView tile13;
	TextView tile14;
	TextView tile15;
	TextView tile16;
	TextView tile17;
	TextView tile18;

	private LinearLayout dateLayout;
	private TextView timeText, amPmText, dateText;
	TextView titleText;

	LinearLayout backgroundLayout;

	ToggleButton pinDot1;
	ToggleButton pinDot2;
	ToggleButton pinDot3;
	ToggleButton pinDot4;
	View dotsLayout;
	EditText pinEditText;
	/**
	 * Read from the snapshotss preference with a default of 1. Only the value 0 lets checkPassword
	 * open the camera view after wrong entries.
	 */
	int snapshotSetting;

	ImageView applyButton;
	/**
	 * Request code that onActivityResult matches to recognise a returning image pick.
	 */
	private final int pickRequestCode = 200;

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	private boolean shortPassword;

	Animation shakeAnimation;
	public static int instanceCount = 0;
	public static boolean firstLaunch = true;

	boolean isAnswered;
	boolean doOpenAct;
	boolean isNewTheme;
	boolean isFromResetWithoutRoundReset;

	boolean isFromChangePass;

	Typeface avenirTypeface;

	/**
	 * Runs before onCreate, so keypadClickListener already exists when initViews attaches it to
	 * the digit tiles.
	 */
	public AppLockApplock6() {
		this.wrongAttempts = 0;
		this.enteredPin = "";
		this.enteredList = new ArrayList();
		this.isFromChangePass = true;
		this.keypadClickListener = new AppLock6DigitClickListener(this);
	}

	/**
	 * Counts wrong four-character entries and is reset to 0 only when the camera view is launched.
	 */
	int wrongAttempts;
	/**
	 * enteredPin and enteredList are kept the same length. onClick tests enteredList for emptiness
	 * before trimming enteredPin, and updateDots reads enteredPin's length.
	 */
	String enteredPin;
	ArrayList enteredList;

	String password;
	Bitmap backgroundBitmap;

	/**
	 * Returns a bitmap of the same size in which the left eighth stays transparent and the rest
	 * copies the source. For example, a 120-pixel-wide piece keeps x from 15 to 120. The corner
	 * radius passed below is 0, so the kept area is a plain rectangle.
	 */
	public static Bitmap applyRoundCorners(final Bitmap bitmap) {
		final int pixels = bitmap.getWidth();
		final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect rect = new Rect(pixels / 8, 0, bitmap.getWidth(),
				bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		// Clears the output to fully transparent, so everything outside rect stays see-through.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(-12434878);
		canvas.drawRoundRect(rectF, 0.0f, 0.0f, paint);
		// SRC_IN keeps source pixels only where the filled rectangle already has coverage, which
		// crops the bitmap to rect.
		paint.setXfermode(new PorterDuffXfermode(
				PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * Must run after onCreate has looked up tile3 to tile16, since it attaches listeners to them.
	 * It also re-reads the password, with a default of 123.
	 */
	private void initViews() {
		this.password = this.prefs.getString("password", "123");
		this.prefsEditor = this.prefs.edit();
		if (this.password.length() <= 3)
			shortPassword = true;

		tile12.setOnClickListener(this);
		tile16.setOnClickListener(this);
		tile3.setOnClickListener(keypadClickListener);
		tile5.setOnClickListener(keypadClickListener);
		tile6.setOnClickListener(keypadClickListener);
		tile7.setOnClickListener(keypadClickListener);
		tile8.setOnClickListener(keypadClickListener);
		tile9.setOnClickListener(keypadClickListener);
		tile10.setOnClickListener(keypadClickListener);
		tile14.setOnClickListener(keypadClickListener);
		tile13.setOnClickListener(keypadClickListener);
		tile11.setOnClickListener(keypadClickListener);

		pinDot1 = (ToggleButton) findViewById(R.id.tb1);
		pinDot2 = (ToggleButton) findViewById(R.id.tb2);
		pinDot3 = (ToggleButton) findViewById(R.id.tb3);
		pinDot4 = (ToggleButton) findViewById(R.id.tb4);
		this.dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);

		this.shakeAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.shake);
		this.shakeAnimation
				.setAnimationListener(new AppLock6AnimationListener(this));
	}

	/**
	 * Does nothing until the field holds exactly four characters. A match removes lockedPackage
	 * from the service's lockedPackages and finishes. A miss after wrongAttempts reaches 3, with
	 * snapshotSetting 0, opens AppLockCameraView and finishes. Any other miss clears the entry,
	 * shakes the dots and adds one. For example, misses at counts 0, 1 and 2 shake the dots, and
	 * the fourth miss opens the camera.
	 */
	final void checkPassword() {
		if (pinEditText.getText().length() == 4) {
			if (pinEditText.getText().toString().equals(password)) {
				if (MyAppLockService.class != null && MyAppLockService.lockedPackage != null
						&& MyAppLockService.lockedPackages != null) {
					MyAppLockService.lockedPackages.remove(MyAppLockService.lockedPackage);
					finish();
				}
			} else if (!pinEditText.getText().toString().equals(password) && wrongAttempts >= 3 && snapshotSetting == 0) {
				wrongAttempts = 0;
				Intent localIntent = new Intent(AppLockApplock6.this, AppLockCameraView.class);
				startActivityForResult(localIntent, 999);
				finish();
			}  else {
				pinEditText.setText("");
				enteredPin = "";
				enteredList.clear();
				dotsLayout.startAnimation(shakeAnimation);
				wrongAttempts++;
			}

		}
	}


	/**
	 * Cuts backgroundBitmap into equal pieces in row-major order and publishes the list as
	 * SharedTileStore.images, which onCreate reads right after this call.
	 */
	private void splitBackgroundTiles() {
		int xCount, yCount, pieceWidth, pieceHeight;
		int rows = 36, cols = 9;
		ArrayList pieces = new ArrayList();

		BitmapDrawable d = new BitmapDrawable(backgroundBitmap);
		Bitmap b = d.getBitmap();
		b = Bitmap.createScaledBitmap(b, b.getWidth(), b.getHeight(), true);

		// The square roots give 6 rows and 3 columns, which makes 18 pieces, one per tile.
		rows = (int) Math.sqrt(rows);
		cols = (int) Math.sqrt(cols);
		xCount = cols;
		yCount = rows;
		int x = 0, y = 0;
		// Integer division drops any remainder. For example, a 1080x1920 image gives 360x320
		// pieces, and a 1081-pixel width leaves its last column unused.
		pieceHeight = b.getHeight() / yCount;
		pieceWidth = b.getWidth() / xCount;
		for (int i = 0; i < yCount; i++) {
			x = 0;
			for (int j = 0; j < xCount; j++) {
				Bitmap bitmap = Bitmap.createBitmap(b, x, y, pieceWidth,
						pieceHeight);
				pieces.add(bitmap);
				SharedTileStore.images = pieces;
				x += pieceWidth;
			}
			y += pieceHeight;
		}
	}

	/**
	 * Lights as many dots as enteredPin has characters. A length above 4 matches no case and
	 * leaves the dots unchanged.
	 */
	void updateDots() {
		switch (enteredPin.length()) {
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
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == pickRequestCode && resultCode == RESULT_OK
				&& data != null) {
			// Loads the full bitmap and keeps its Uri in shared static fields, so the crop
			// activity can reach both without extras.
			Uri pickedUri = data.getData();
			try {
				SharedTileStore.bitmap = MediaStore.Images.Media
						.getBitmap(getContentResolver(), pickedUri);
				AppLockState.pickedImageUri = pickedUri;
				
				startActivity(new Intent(getApplicationContext(),
						AppLockCropImageActivity.class));
			} catch (IOException e) {
				// On a read failure the crop screen is not opened, and the user gets a toast
				// asking to retry.
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Error please try again", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed()
	{
		// Brings up the home screen as a new task before the default back handling finishes this
		// activity.
		Intent startMain = new Intent(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(startMain);
		super.onBackPressed();
	}
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.textView12: // remove the last entered digit
			if (!enteredList.isEmpty()) {
				// The regex .$ matches only the final character, so one digit is dropped, matching
				// the removal from enteredList.
				enteredPin = enteredPin.replaceFirst(".$", "");
				enteredList.remove(enteredList.size() - 1);
				updateDots();

			}
			break;
		// Unlike backspace, this also empties pinEditText and plays the shake animation. It does
		// nothing when there is no entry.
		case R.id.textView16: // clear the whole entry
			if (!enteredList.isEmpty()) {
				pinEditText.setText("");
				enteredPin = "";
				enteredList.clear();
				dotsLayout.startAnimation(shakeAnimation);
				updateDots();
			}

			break;
		}
	}

	View.OnClickListener keypadClickListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme7);
		Intent intent = getIntent();
		// Extras are read only when present. Otherwise isFromChangePass keeps the true value set
		// in the constructor, while with extras it defaults to false.
		if (intent.getExtras() != null) {
			this.isAnswered = intent.getBooleanExtra("isAnswered", false);
			this.doOpenAct = intent.getBooleanExtra("doOpenAct", true);
			this.isNewTheme = intent.getBooleanExtra("isnewtheme", false);
			this.isFromResetWithoutRoundReset = intent.getBooleanExtra(
					"isFromReset_without_round_reset", false);
			this.isFromChangePass = intent.getBooleanExtra("isfromchange_pass", false);
		}

		ImageView imageview = (ImageView) findViewById(R.id.setting);
		imageview.setVisibility(View.VISIBLE);
		imageview.setOnClickListener(new AppLock6ForgotClickListener(this));

		AssetManager am = getAssets();
		prefs = PreferenceManager.getDefaultSharedPreferences(AppLockApplock6.this);
		prefsEditor = prefs.edit();
		snapshotSetting = prefs.getInt("snapshotss", 1);
		avenirTypeface = Typeface.createFromAsset(am,
				"fonts/AvenirLTStd-Medium.otf");
		applyButton = ((ImageView) findViewById(R.id.apply));

		dateLayout = (LinearLayout) findViewById(R.id.ll_date);

		timeText = (TextView) findViewById(R.id.rnd_theme_txt_time);
		amPmText = (TextView) findViewById(R.id.rnd_theme_txt_AM_PM);
		dateText = (TextView) findViewById(R.id.rnd_theme_txt_date);
		titleText = (TextView) findViewById(R.id.rnd_theme_textview_titlelock);

		titleText.setTypeface(avenirTypeface);
		timeText.setTypeface(avenirTypeface);
		dateText.setTypeface(avenirTypeface);
		amPmText.setTypeface(avenirTypeface);

		// Weekday abbreviation, full month name and two-digit day, in the device locale.
		String currentDateTimeString = new SimpleDateFormat("EEE, MMMM dd",
				Locale.getDefault()).format(Calendar.getInstance().getTime());

		dateText.setText(currentDateTimeString);

		Calendar cal = Calendar.getInstance();

		// hh gives a 12-hour clock from 01 to 12. The AM/PM marker goes separately into amPmText.
		String timeStr = new SimpleDateFormat("hh:mm").format(cal.getTime());
		String AM_PM = new SimpleDateFormat("aa").format(cal.getTime());
		
		timeText.setText(timeStr);
		amPmText.setText(AM_PM);

		password = prefs.getString("password", "123");
		prefsEditor = prefs.edit();

		pinEditText = (EditText) findViewById(R.id.lock_editText1);
		// Disabled so that input reaches the field only through the app's own tiles, not the
		// system keyboard.
		pinEditText.setEnabled(false);

		backgroundLayout = (LinearLayout) findViewById(R.id.rl);

		tile1 = (TextView) findViewById(R.id.textView1);
		tile2 = (TextView) findViewById(R.id.textView2);
		tile3 = (TextView) findViewById(R.id.textView3);
		tile4 = (TextView) findViewById(R.id.textView4);
		tile5 = (TextView) findViewById(R.id.textView5);
		tile6 = (TextView) findViewById(R.id.textView6);
		tile7 = (TextView) findViewById(R.id.textView7);
		tile8 = (TextView) findViewById(R.id.textView8);
		tile9 = (TextView) findViewById(R.id.textView9);
		tile10 = (TextView) findViewById(R.id.textView10);
		tile11 = (TextView) findViewById(R.id.textView11);
		tile12 = (TextView) findViewById(R.id.textView12);
		tile13 = (TextView) findViewById(R.id.textView13);
		tile14 = (TextView) findViewById(R.id.textView14);
		tile15 = (TextView) findViewById(R.id.textView15);
		tile16 = (TextView) findViewById(R.id.textView16);
		tile17 = (TextView) findViewById(R.id.textView17);
		tile18 = (TextView) findViewById(R.id.textView18);

		// Runs only after all eighteen tiles have been found, because it attaches listeners to
		// them.
		initViews();

		new AppLock6InitTask(this).execute(new Void[0]);

		// Loads a custom background from the app's directory under external storage. decodeFile
		// yields null when the file is missing or unreadable.
		backgroundBitmap = BitmapFactory.decodeFile(Environment
				.getExternalStorageDirectory()
				+ "/Android"
				+ "/data"
				+ "/"
				+ getPackageName() + "/Background/lock6_bg.jpg");
		if (backgroundBitmap == null) {
			// Falls back to the default background supplied by AppLockApplock7 for index 6, so
			// splitting always has a bitmap to work on.
			backgroundBitmap = AppLockApplock7.defaultBackground(this, 6);
		}

		applyButton.setOnClickListener(new AppLock6ConfirmClickListener(this));

		// Must run before the reads below, because it fills SharedTileStore.images with exactly
		// the 18 pieces that indexes 0 to 17 expect.
		splitBackgroundTiles();

		// Index = row * 3 + column, so tile1 to tile3 get the top row of the image and tile18 gets
		// its bottom-right piece.
		ArrayList images = SharedTileStore.images;

		Drawable btm1 = new BitmapDrawable(
				applyRoundCorners((Bitmap) images.get(0)));
		tile1.setBackgroundDrawable(btm1);

		Drawable btm2 = new BitmapDrawable(
				applyRoundCorners((Bitmap) images.get(1)));
		tile2.setBackgroundDrawable(btm2);

		Drawable btm3 = new BitmapDrawable(
				applyRoundCorners((Bitmap) images.get(2)));
		tile3.setBackgroundDrawable(btm3);

		Drawable btm4 = new BitmapDrawable(
				applyRoundCorners((Bitmap) images.get(3)));
		tile4.setBackgroundDrawable(btm4);

		Drawable btm5 = new BitmapDrawable(
				applyRoundCorners((Bitmap) images.get(4)));
		tile5.setBackgroundDrawable(btm5);

		Drawable btm6 = new BitmapDrawable(
				applyRoundCorners((Bitmap) images.get(5)));
		tile6.setBackgroundDrawable(btm6);

		Drawable btm7 = new BitmapDrawable(
				applyRoundCorners((Bitmap) images.get(6)));
		tile7.setBackgroundDrawable(btm7);

		Drawable btm8 = new BitmapDrawable(
				applyRoundCorners((Bitmap) images.get(7)));
		tile8.setBackgroundDrawable(btm8);

		Drawable btm9 = new BitmapDrawable(
				applyRoundCorners((Bitmap) images.get(8)));
		tile9.setBackgroundDrawable(btm9);

		Drawable btm10 = new BitmapDrawable(
				applyRoundCorners((Bitmap) images.get(9)));
		tile10.setBackgroundDrawable(btm10);

		Drawable btm11 = new BitmapDrawable(
				applyRoundCorners((Bitmap) images.get(10)));
		tile11.setBackgroundDrawable(btm11);

		Drawable btm12 = new BitmapDrawable(
				applyRoundCorners((Bitmap) images.get(11)));
		tile12.setBackgroundDrawable(btm12);

		Drawable btm13 = new BitmapDrawable(
				applyRoundCorners((Bitmap) images.get(12)));
		tile13.setBackgroundDrawable(btm13);

		Drawable btm14 = new BitmapDrawable(
				applyRoundCorners((Bitmap) images.get(13)));
		tile14.setBackgroundDrawable(btm14);

		Drawable btm15 = new BitmapDrawable(
				applyRoundCorners((Bitmap) images.get(14)));
		tile15.setBackgroundDrawable(btm15);

		Drawable btm16 = new BitmapDrawable(
				applyRoundCorners((Bitmap) images.get(15)));
		tile16.setBackgroundDrawable(btm16);

		Drawable btm17 = new BitmapDrawable(
				applyRoundCorners((Bitmap) images.get(16)));
		tile17.setBackgroundDrawable(btm17);

		Drawable btm18 = new BitmapDrawable(
				applyRoundCorners((Bitmap) images.get(17)));
		tile18.setBackgroundDrawable(btm18);

		// The whole uncut image also backs the layout behind the tiles.
		Drawable d = new BitmapDrawable(backgroundBitmap);
		backgroundLayout.setBackgroundDrawable(d);
	}
}
