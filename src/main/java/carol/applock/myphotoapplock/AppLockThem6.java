/*
 * Shows a photo-tile PIN lock screen whose twelve keypad buttons are cut from one background
 * image, and routes a four-digit entry through unlock, first-time setup, reset or change-password
 * stages. onCreate reads the stage flags from the intent extras and the stored password from the
 * default shared preferences. It loads the background, slices it into tiles and wires the keypad.
 * Keypad clicks build enteredPassword and pressedKeys, and updateIndicators mirrors the entry
 * length on four toggles. The verify and set methods compare the field against the stored or newly
 * chosen PIN, then either finish, start the next screen, or clear the entry and shake the dots.
 */
package carol.applock.myphotoapplock;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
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
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Digit tiles go to tileClickListener, while the clear and delete tiles go to this class's
 * onClick.
 */
public class AppLockThem6 extends Activity implements android.view.View.OnClickListener {

	/**
	 * The keypad views are static so that the static applyTileBackgrounds can restyle them without
	 * an instance; onDestroy sets them back to null.
	 */
	static
	TextView tile1;
	static
	TextView clearButton;
	static
	TextView tile11;
	static
	TextView deleteButton;
	static
	TextView tile2;
	static
	TextView tile3;
	static
	TextView tile4;
	static
	TextView tile5;
	static
	TextView tile6;
	static
	TextView tile7;
	static
	TextView tile8;
	static
	TextView tile9;
	/**
	 * Stored PIN read from the "password" preference, or "123" when none is saved.
	 */
	String password;
	EditText passwordField;
	Typeface typeface;
	Vibrator vibrator;
	Animation shakeAnimation;
	public static boolean lockEnabled = true;
	ToggleButton toggle1, toggle2, toggle3, toggle4;
	/**
	 * Set once in initViews from the stored PIN's length and never cleared again, so it holds for
	 * the life of the activity.
	 */
	private boolean shortPassword;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	boolean openActOnUnlock = false;
	private LinearLayout dateLayout;
	private TextView timeText;
	private TextView amPmText;
	private TextView dateText;

	private final int galleryRequestCode = 200;
	ImageView resetButton;
	ImageView applyButton;
	ImageView galleryButton;
	String newPassword;
	View dotsLayout;
	TextView titleText;
	static String backgroundPath;
	static   Bitmap backgroundBitmap;
	/**
	 * Counts wrong PINs in verifyPassword and is reset to 0 only when the camera branch runs.
	 */
	int failedAttempts = 0;
	boolean newTheme;
	boolean fromReset;
	boolean isLocked = false;
	static LinearLayout backgroundLayout;



	static LinearLayout rootLayout;
	/**
	 * Read from the "snapshotss" preference (default 1); the camera branch in verifyPassword runs
	 * only while this equals 0.
	 */
	int snapshotLimit;
	boolean newPasswordEntered;
	/**
	 * Set to 1 just before AppLockCameraView is started after repeated wrong PINs.
	 */
	public static int cameraRedirect = 0;
	/**
	 * Starts true, so an intent with no extras at all opens the old-password prompt; an intent
	 * that has extras but lacks "isfromchange_pass" sets it to false.
	 */
	boolean changingPassword = true;
	/**
	 * Digits typed so far; its length drives updateIndicators and is kept in step with
	 * pressedKeys.
	 */
	String enteredPassword = "";

	  /**
	   * Handles two picker results, both only when the result is OK and data is present: request
	   * 200 loads the picked image and opens the crop screen, and request 1000 flags a theme
	   * background pick.
	   */
	  @Override
	  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		  super.onActivityResult(requestCode, resultCode, data);
		  if (requestCode == galleryRequestCode && resultCode == RESULT_OK && data!=null) {
			  	Uri imageUri = data.getData();
				// The bitmap is decoded in full on the calling thread; the crop activity reads it
				// back from SharedTileStore.bitmap.
				try {
					SharedTileStore.bitmap = MediaStore.Images.Media.getBitmap(getContentResolver() , imageUri);
					AppLockState.pickedImageUri = imageUri;
					startActivity(new Intent(getApplicationContext(), AppLockCropImageActivity.class));
					finish();
					
				} catch (IOException e) {
					e.printStackTrace();
				}
							
			}
		  // Unlike the gallery branch this one does not finish the activity, so the lock screen
		  // stays under the crop screen.
		  if (requestCode == 1000 && resultCode == RESULT_OK && data!=null) {
				Uri imageUri = data.getData();
				final String[] filePathColumn = { MediaStore.Images.Media.DATA };
				
			Cursor cursor = this.getContentResolver().query(imageUri, filePathColumn, null, null, null); 
			if (cursor != null) {
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				if (cursor.moveToFirst() && columnIndex >= 0) {
					cursor.getString(columnIndex);
				}
				cursor.close();
			}
				// These static flags tell the background crop activity which theme slot the image
				// is for.
				AppLockState.pickedImageUri = imageUri;
				AppLockState.forTheme6 = true;
				AppLockState.pickThemeBackground = true;
				AppLockState.lock5Selected = true;
				startActivity(new Intent(this, AppLockCropImageActivityBg.class));
			}
	}

	/**
	 * The order matters: views and listeners first, then backgroundBitmap, then prepareTiles,
	 * which slices that bitmap, then the tile backgrounds, which read the slices by index.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_them6);
		Intent i = getIntent();
		// The extras are read only when a bundle exists, so the field defaults above stay in force
		// for a bare intent; a missing "doOpenAct" key turns into true here.
		if (i.getExtras() != null) {
			isAnswered = i.getBooleanExtra("isAnswered", false);
			openActOnUnlock = i.getBooleanExtra("doOpenAct", true);
			newTheme = i.getBooleanExtra("isnewtheme", false);
			fromReset = i.getBooleanExtra("tile_from_reset", false);
			changingPassword = i.getBooleanExtra("isfromchange_pass", false);
		}
		AssetManager assetManager = getAssets();
		
		prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();

		// The password is read again in initViews, so both copies agree unless a later stage
		// changes it.
		snapshotLimit = prefs.getInt("snapshotss", 1);
		typeface = Typeface.createFromAsset(assetManager,
				"fonts/AvenirLTStd-Medium.otf");

		this.applyButton = (ImageView)findViewById(R.id.apply);
		
		this.resetButton = (ImageView)findViewById(R.id.reset);
		this.galleryButton = (ImageView)findViewById(R.id.gallery);
		rootLayout = (LinearLayout) findViewById(R.id.rel1);
		final ImageView settingButton = (ImageView)findViewById(R.id.setting);
		dateLayout = (LinearLayout) findViewById(R.id.ll_date);
		timeText = (TextView) findViewById(R.id.rnd_theme_txt_time);
		amPmText = (TextView) findViewById(R.id.rnd_theme_txt_AM_PM);
		dateText = (TextView) findViewById(R.id.rnd_theme_txt_date);
		titleText = (TextView) findViewById(R.id.rnd_theme_textview_titlelock);
		timeText.setTypeface(typeface);
		dateText.setTypeface(typeface);
		amPmText.setTypeface(typeface);
		
		titleText.setTypeface(typeface);
		
		
		// In theme-editing mode the settings button is disabled and the apply, reset and gallery
		// buttons are shown.
		if(newTheme)
			{
				settingButton.setEnabled(false);
				this.applyButton.setVisibility(View.VISIBLE);
				this.resetButton.setVisibility(View.VISIBLE);
				this.galleryButton.setVisibility(View.VISIBLE);
			}
		// The flag is one-shot: it is cleared here, so the apply button shows only on the first
		// screen that sees it.
		if (AppLockState.shouldShowApply)
		{
			applyButton.setVisibility(View.VISIBLE);
			AppLockState.shouldShowApply = false;
		}
		
		settingButton.setOnClickListener(new Theme6ForgotPasswordClickListener(this));
		
				Format formatter;
				Calendar mCalendar;
				formatter = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault());
				mCalendar = Calendar.getInstance();
		String todayDate = formatter.format(mCalendar.getTime());
		
		dateText.setText(todayDate);
		Format timeFormatter;
		Calendar currentTime = Calendar.getInstance();
		// "hh" is the 12-hour clock and "aa" gives the marker, so 14:05 shows "02:05" with "PM";
		// the time is set once and does not tick.
		timeFormatter = new SimpleDateFormat("hh:mm");
		String currentTimeString = timeFormatter.format(currentTime.getTime());
		Format ampmFormatter = new SimpleDateFormat("aa");
		String ampmString = ampmFormatter.format(currentTime.getTime());

		timeText.setText(currentTimeString);
		amPmText.setText(ampmString);
		password = prefs.getString("password", "123");
		// In change-password mode the clock and date are hidden and the title asks for the old PIN
		// first.
		if(changingPassword){
			titleText.setText("Please Enter Old Password");
			timeText.setVisibility(View.INVISIBLE);
			amPmText.setVisibility(View.INVISIBLE);
			dateText.setVisibility(View.INVISIBLE);
		}
		prefsEditor = prefs.edit();

		passwordField = (EditText) findViewById(R.id.lock_editText1);
		// Disabled so the soft keyboard cannot type into it; digits arrive only through the tile
		// listeners.
		passwordField.setEnabled(false);

		// Looked up with the same id as rootLayout, so both fields name one view, and whichever
		// background is set last is the one that shows.
		backgroundLayout = (LinearLayout) findViewById(R.id.rel1);

		tile1 = (TextView) findViewById(R.id.imageView1);
		tile2 = (TextView) findViewById(R.id.imageView2);
		tile3 = (TextView) findViewById(R.id.imageView3);
		tile4 = (TextView) findViewById(R.id.imageView4);
		tile5 = (TextView) findViewById(R.id.imageView5);
		tile6 = (TextView) findViewById(R.id.imageView6);
		tile7 = (TextView) findViewById(R.id.ImageView7);
		tile8 = (TextView) findViewById(R.id.ImageView8);
		tile9 = (TextView) findViewById(R.id.ImageView9);
		clearButton = (TextView) findViewById(R.id.ImageView10);
		tile11 = (TextView) findViewById(R.id.ImageView11);
		deleteButton = (TextView) findViewById(R.id.ImageView12);

		tile1.setTypeface(typeface);
		tile2.setTypeface(typeface);
		tile3.setTypeface(typeface);
		tile4.setTypeface(typeface);
		tile5.setTypeface(typeface);
		tile6.setTypeface(typeface);
		tile7.setTypeface(typeface);
		tile8.setTypeface(typeface);
		tile9.setTypeface(typeface);
		clearButton.setTypeface(typeface);
		tile11.setTypeface(typeface);
		deleteButton.setTypeface(typeface);
		initViews();
		Theme6BackgroundTask task = new Theme6BackgroundTask(this);
		task.execute();

		// The saved theme image is read from the app's folder on external storage; a missing or
		// unreadable file decodes to null.
		backgroundPath = Environment.getExternalStorageDirectory()+"/Android/data/"+getPackageName()+"/Background/lock5_bg.jpg";
		backgroundBitmap = BitmapFactory.decodeFile(backgroundPath);
		// A null decode falls back to AppLockApplock7.defaultBackground with argument 5, so
		// prepareTiles always has a bitmap to slice.
		if (backgroundBitmap == null)
			backgroundBitmap = AppLockApplock7.defaultBackground(this, 5);

		applyButton.setOnClickListener(new Theme6DoneClickListener(this));
		
		resetButton.setOnClickListener(new Theme6DefaultImageClickListener(this));

		galleryButton.setOnClickListener(new Theme6PickImageClickListener(this));
		
		   // Must follow the backgroundBitmap load above, because prepareTiles slices that static
		   // bitmap into SharedTileStore.tiles.
		   prepareTiles();
		   
		   // The tiles are in row-major order over 4 rows of 3: indices 0–8 are digits 1–9, 9 is
		   // the clear button, 10 is tile11 and 11 is the delete button.
		   ArrayList tileList1 = SharedTileStore.tiles;
				BitmapDrawable drawableTile1 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList1.get(0)));
				AppLockThem6.tile1.setBackgroundDrawable(drawableTile1);
				BitmapDrawable drawableTile2 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList1.get(1)));
				AppLockThem6.tile2.setBackgroundDrawable(drawableTile2);
				BitmapDrawable drawableTile3 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList1.get(2)));
				AppLockThem6.tile3.setBackgroundDrawable(drawableTile3);
				BitmapDrawable drawableTile4 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList1.get(3)));
				AppLockThem6.tile4.setBackgroundDrawable(drawableTile4);
				BitmapDrawable drawableTile5 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList1.get(4)));
				AppLockThem6.tile5.setBackgroundDrawable(drawableTile5);
				BitmapDrawable drawableTile6 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList1.get(5)));
				AppLockThem6.tile6.setBackgroundDrawable(drawableTile6);
				BitmapDrawable drawableTile7 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList1.get(6)));
				AppLockThem6.tile7.setBackgroundDrawable(drawableTile7);
				BitmapDrawable drawableTile8 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList1.get(7)));
				AppLockThem6.tile8.setBackgroundDrawable(drawableTile8);
				BitmapDrawable drawableTile9 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList1.get(8)));
				AppLockThem6.tile9.setBackgroundDrawable(drawableTile9);
				BitmapDrawable drawableTile10 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList1.get(9)));
				AppLockThem6.clearButton.setBackgroundDrawable(drawableTile10);
				BitmapDrawable drawableTile11 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList1.get(10)));
				AppLockThem6.tile11.setBackgroundDrawable(drawableTile11);
				BitmapDrawable drawableTile12 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList1.get(11)));
				AppLockThem6.deleteButton.setBackgroundDrawable(drawableTile12);
				BitmapDrawable drawableBg = new BitmapDrawable(AppLockThem6.backgroundBitmap);
				AppLockThem6.backgroundLayout.setBackgroundDrawable(drawableBg);

	}
	
	/**
	 * Reloads the PIN, attaches the keypad listeners, finds the four indicator toggles and
	 * prepares the shake animation.
	 */
	private void initViews() {
		
		password = prefs.getString("password", "123");
		prefsEditor = prefs.edit();
		
		// a stored password shorter than four digits means none has been set yet
		if (password.length() <=3)
			shortPassword=true;
		
		// tile11 sits between clear and delete on the bottom row and is wired as a digit key.
		clearButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		tile1.setOnClickListener(this.tileClickListener);
		tile2.setOnClickListener(this.tileClickListener);
		tile3.setOnClickListener(this.tileClickListener);
		tile4.setOnClickListener(this.tileClickListener);
		tile5.setOnClickListener(this.tileClickListener);
		tile6.setOnClickListener(this.tileClickListener);
		tile7.setOnClickListener(this.tileClickListener);
		tile8.setOnClickListener(this.tileClickListener);
		tile9.setOnClickListener(this.tileClickListener);
		tile11.setOnClickListener(this.tileClickListener);

		toggle1 = (ToggleButton) findViewById(R.id.tb1);
		toggle2 = (ToggleButton) findViewById(R.id.tb2);
		toggle3 = (ToggleButton) findViewById(R.id.tb3);
		toggle4 = (ToggleButton) findViewById(R.id.tb4);
		
		
		dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
		shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.shake);
		// Theme6AnimationListener receives the end of every shake started on dotsLayout.
		shakeAnimation.setAnimationListener(new Theme6AnimationListener(this));

	}
	/**
	 * Old-PIN stage of a password change: it acts only once four digits are entered, and on a
	 * match it moves the flow to the new-PIN stage.
	 */
	final void verifyOldPassword(){
		
		if (passwordField.getText().length() == 4) {
			if(passwordField.getText().toString().equals(password) == true) {
				
				enteredPassword = "";
				passwordField.setText("");
				pressedKeys.clear();
				updateIndicators();
				
				// After this, changingPassword is false and oldPasswordVerified is true, which
				// marks the new-PIN stage.
				oldPasswordVerified = true;
				changingPassword = false;
				titleText.setText("Please Enter New Password");
				
			}else{
				// A wrong old PIN clears the entry and shakes the dots, and the flow stays in the
				// old-PIN stage.
				passwordField.setText("");
				enteredPassword = "";
				pressedKeys.clear();
				dotsLayout.startAnimation(shakeAnimation);
				
			}
			
			
	}
}

	boolean isAnswered;
	/**
	 * One entry per key pressed; clear and delete do nothing while it is empty.
	 */
	ArrayList pressedKeys = new ArrayList();
	
			/**
			 * Keeps the first entry of a new PIN in newPassword and moves the flow to the confirm
			 * stage; fewer than four digits leaves everything unchanged.
			 */
			final void setNewPassword() {

		if (passwordField.getText().length() == 4) {
			newPassword = passwordField.getText().toString();
			enteredPassword = "";
			passwordField.setText("");
			pressedKeys.clear();
			updateIndicators();
			// Clearing oldPasswordVerified together with setting newPasswordEntered ends the
			// new-PIN stage and starts the confirm stage.
			oldPasswordVerified = false;
			newPasswordEntered = true;
			titleText.setText("Please Confirm Passowrd");
			
			newPasswordEntered = true;
			
		}
	}

	/**
	 * Confirm stage: a second four-digit entry equal to newPassword hands the PIN to
	 * AppLockQuestionActivity, and any other entry is rejected.
	 */
	final void confirmNewPassword(){
		if (passwordField.getText().length() == 4) {
			if(passwordField.getText().toString().equals(newPassword)) {
				// The PIN is passed as the "pwd" extra rather than saved here, and this screen
				// finishes.
				Intent intent = new Intent(AppLockThem6.this, AppLockQuestionActivity.class);
				intent.putExtra("pwd", passwordField.getText().toString().trim());
				intent.putExtra("doOpenAct", openActOnUnlock);
				startActivity(intent);
				finish();
			}
			else{
				// On a mismatch newPassword is kept, so the next four digits are compared with the
				// same first entry.
				Toast toast = Toast.makeText(getApplicationContext(),
						"Password is Not Match", 2000);
				toast.show();
				
				passwordField.setText("");
				enteredPassword = "";
				pressedKeys.clear();
				dotsLayout.startAnimation(shakeAnimation);
				if (vibrator != null)
					vibrator.vibrate(300);
				
			}
			
			
	}
}		

	/**
	 * Unlock stage, run only at four digits, with four outcomes: first-time setup, reset, a
	 * correct PIN, or a wrong one that may lead to a snapshot.
	 */
	final void verifyPassword(){
		if (passwordField.getText().length() == 4) {
			// With the default "123" stored, the length is 3, so any first four-digit entry, such
			// as 4821, is sent on as the new PIN; this activity is not finished here.
			if(shortPassword){
				Intent intent = new Intent(AppLockThem6.this, AppLockQuestionActivity.class);
				intent.putExtra("pwd", passwordField.getText().toString().trim());
				intent.putExtra("doOpenAct", openActOnUnlock);
				startActivity(intent);
			}else{
				// In reset mode any four digits become the new PIN without a check and are saved
				// with the "default" and "pin" flags set true.
				if(fromReset)
				{
					password = passwordField.getText().toString();
					
					Intent intent = new Intent(getApplicationContext(), AppLockWhatsAppFakeMainActivity.class);
					startActivity(intent);
					overridePendingTransition(0, 0);
					setResult(RESULT_OK);
					
					// commit writes the preferences synchronously before the activity finishes.
					prefsEditor.putString("password", password);
					prefsEditor.putBoolean("default", true);
					prefsEditor.putBoolean("pin", true);
					prefsEditor.commit();
					
					Toast.makeText(getApplicationContext(), "Your Password Reset To" + password, 2000).show();
					finish();
				}
				
				else if(passwordField.getText().toString().equals(password) == true) {
					
					// The fake main screen opens only when "doOpenAct" asked for it; either way
					// the result is OK and the lock closes.
					if (openActOnUnlock)
					{
						Intent intent = new Intent(getApplicationContext(), AppLockWhatsAppFakeMainActivity.class);
						startActivity(intent);
						overridePendingTransition(0, 0);
						setResult(RESULT_OK);
					}
					
					setResult(RESULT_OK);
					
					finish();
				}
				// after three wrong attempts a snapshot is taken, if enabled
				else if(!passwordField.getText().toString().equals(newPassword) && failedAttempts>=3 && snapshotLimit==0)
				{
					// Each wrong PIN raises failedAttempts by 1 in the else branch, so entries one
					// to three leave it at 3 and the fourth wrong PIN takes this branch. A null
					// newPassword never equals the entry, so that part of the test holds.
					failedAttempts = 0;
					
					cameraRedirect  = 1;
					startActivityForResult(new Intent(AppLockThem6.this, AppLockCameraView.class), 999);
					finish();
				}
				else {
					// A wrong PIN clears the field and the key list and shakes the dots; the
					// toggles are not updated here.
					passwordField.setText("");
					
					enteredPassword = "";
					pressedKeys.clear();
					dotsLayout.startAnimation(shakeAnimation);
					failedAttempts++;
				}
			}
		}
	}
	boolean oldPasswordVerified;
	/**
	 * Created when the field is initialised, before onCreate runs; it is attached to the nine
	 * digit tiles and tile11 in initViews.
	 */
	View.OnClickListener tileClickListener = new Theme6KeypadListener(this);
	
	
	/**
	 * Slices a new image into 4 rows of 3 tiles and applies them to the static keypad views. Any
	 * exception, including one from a view that onDestroy set to null, is caught and ignored,
	 * which can leave only some tiles changed.
	 */
	public static void applyTileBackgrounds(Bitmap bitmap) {
		try {
			  BitmapDrawable imgDrawable = new BitmapDrawable(bitmap);
			  final int TILES = 16;
			  // arraylist to place the tiles
			   ArrayList list = new ArrayList(TILES);
			   
			  // set the drawable into a bitmap
			  Bitmap source = new BitmapDrawable(bitmap).getBitmap();
			  // Scaling to the same width and height gives a same-sized copy, so the slices are
			  // taken from a bitmap other than the one passed in.
			  Bitmap scaledBitmap = Bitmap.createScaledBitmap(source, source.getWidth(), source.getHeight(), true);
			  // calculate the numbers for the cut: 4 rows of 3 tiles
			  int xCount = (int) Math.sqrt(TILES);
			  // Rows come from sqrt(16) = 4 and columns from sqrt(9) = 3, so the list holds 12
			  // tiles even though its capacity is 16.
			  int yCount = (int) Math.sqrt(9);
			  int bitmapHeight = source.getHeight() / xCount;
			  int bitmapWidth = source.getWidth() / yCount;
			  int currentHeight = 0;
			  int currentWidth = 0;
			  for (int r = 0; r < xCount; ++r, currentHeight += bitmapHeight, currentWidth = 0) {
			   for (int c = 0; c < yCount; ++c, currentWidth += bitmapWidth) {
			    list.add(Bitmap.createBitmap(scaledBitmap, currentWidth, currentHeight, bitmapWidth, bitmapHeight));
			    // The shared list is assigned inside the loop, so SharedTileStore.tiles points at
			    // the new list even if a later slice fails.
			    SharedTileStore.tiles = list;
			   }
			  }
			  
			  ArrayList tileList = SharedTileStore.tiles;
			
				BitmapDrawable drawableTile1 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList.get(0)));
				tile1.setBackgroundDrawable(drawableTile1);
				BitmapDrawable drawableTile2 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList.get(1)));
				tile2.setBackgroundDrawable(drawableTile2);
				BitmapDrawable drawableTile3 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList.get(2)));
				tile3.setBackgroundDrawable(drawableTile3);
				BitmapDrawable drawableTile4 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList.get(3)));
				tile4.setBackgroundDrawable(drawableTile4);
				BitmapDrawable drawableTile5 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList.get(4)));
				tile5.setBackgroundDrawable(drawableTile5);
				BitmapDrawable drawableTile6 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList.get(5)));
				tile6.setBackgroundDrawable(drawableTile6);
				BitmapDrawable drawableTile7 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList.get(6)));
				tile7.setBackgroundDrawable(drawableTile7);
				BitmapDrawable drawableTile8 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList.get(7)));
				tile8.setBackgroundDrawable(drawableTile8);
				BitmapDrawable drawableTile9 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList.get(8)));
				tile9.setBackgroundDrawable(drawableTile9);
				BitmapDrawable drawableTile10 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList.get(9)));
				clearButton.setBackgroundDrawable(drawableTile10);
				BitmapDrawable drawableTile11 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList.get(10)));
				tile11.setBackgroundDrawable(drawableTile11);
				BitmapDrawable drawableTile12 = new BitmapDrawable(
						  roundCorners((Bitmap)tileList.get(11)));
				deleteButton.setBackgroundDrawable(drawableTile12);
				// backgroundLayout and rootLayout are the same view, so this static background is
				// replaced at once by the new image on the next line.
				BitmapDrawable drawableBg = new BitmapDrawable(backgroundBitmap);
				backgroundLayout.setBackgroundDrawable(drawableBg);
				rootLayout.setBackgroundDrawable(imgDrawable);
			 }
			 catch (Exception e) {
			  
			 }
		
	}
	// returns a copy of the tile with rounded corners and a small inset at top and left
	public static Bitmap roundCorners(Bitmap bitmap) {
		  // The output is a fresh ARGB_8888 bitmap, so the pixels outside the rounded shape stay
		  // transparent.
		  Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
		    .getHeight(), Bitmap.Config.ARGB_8888);
		  Canvas canvas = new Canvas(output);

		  final int color = 0xff424242;
		  final Paint paint = new Paint();
		  // The rectangle is inset by width/15 on the top and left only; a 300 px wide tile gets a
		  // 20 px gap there and none on the right or bottom.
		  final Rect rect = new Rect(bitmap.getWidth()/15, bitmap.getWidth()/15, bitmap.getWidth(),
		    bitmap.getHeight());

		  final RectF rectF = new RectF(rect);
		  // This is integer division before the float conversion: 300/10 gives a 30 px radius, and
		  // 25/10 gives 2 rather than 2.5.
		  final float roundPx = bitmap.getWidth() / 10;

		  paint.setAntiAlias(true);
		  canvas.drawARGB(0, 0, 0, 0);
		  paint.setColor(color);
		  canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		  // SRC_IN keeps tile pixels only where the grey rounded rectangle was painted, which
		  // crops the tile to that shape.
		  paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		  canvas.drawBitmap(bitmap, rect, rect, paint);

		  return output;
	}
	// splits the background bitmap into 4 rows of 3 tiles
	private static void prepareTiles() {
		// Uses the same 4 by 3 cut as applyTileBackgrounds but reads the static backgroundBitmap,
		// which must be set first.
		final int TILES = 16;
		   ArrayList list = new ArrayList(TILES);
		   
		  // set the drawable into a bitmap
		  Bitmap source = new BitmapDrawable(backgroundBitmap).getBitmap();
		  Bitmap scaledBitmap = Bitmap.createScaledBitmap(source, source.getWidth(), source.getHeight(), true);
		  // calculate the numbers for the cut
		  int xCount = (int) Math.sqrt(TILES);
		  int yCount = (int) Math.sqrt(9);
		  // Any remainder is dropped: for a 1000 by 1602 image each tile is 333 by 400, and the
		  // last pixel column and the last two rows are never used.
		  int bitmapHeight = source.getHeight() / xCount;
		  int bitmapWidth = source.getWidth() / yCount;
		  int currentHeight = 0;
		  int currentWidth = 0;
		  for (int r = 0; r < xCount; ++r, currentHeight += bitmapHeight, currentWidth = 0) {
		   for (int c = 0; c < yCount; ++c, currentWidth += bitmapWidth) {
		    list.add(Bitmap.createBitmap(scaledBitmap, currentWidth, currentHeight, bitmapWidth, bitmapHeight));
		    SharedTileStore.tiles = list;
		   }
		  }
	}
	
	
	/**
	 * Checks the first n toggles for an entry of n digits; for "12" the first two are on. Lengths
	 * above 4 match no case and leave the toggles as they were.
	 */
	void updateIndicators(){
		switch (enteredPassword.length()) {
		case 0:
			toggle1.setChecked(false);
			toggle2.setChecked(false);
			toggle3.setChecked(false);
			toggle4.setChecked(false);
			break;
		case 1:
			toggle1.setChecked(true);
			toggle2.setChecked(false);
			toggle3.setChecked(false);
			toggle4.setChecked(false);
			break;
		case 2:
			toggle1.setChecked(true);
			toggle2.setChecked(true);
			toggle3.setChecked(false);
			toggle4.setChecked(false);
			break;
		case 3:
			toggle1.setChecked(true);
			toggle2.setChecked(true);
			toggle3.setChecked(true);
			toggle4.setChecked(false);
			break;
		case 4:
			toggle1.setChecked(true);
			toggle2.setChecked(true);
			toggle3.setChecked(true);
			toggle4.setChecked(true);
			break;
		}
	}

	/**
	 * Reads the package of the base activity in the top task and only logs it when it belongs to
	 * another app; the lock is not re-shown here.
	 */
	@Override
	protected void onPause() {

		String runningActivity = ((ActivityManager) this
				.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1)
				.get(0).baseActivity.getPackageName();

		if (!runningActivity.contains(this.getPackageName())) {
			Log.d("asd", "ppp " + runningActivity);
		}

		super.onPause();
	}

	/**
	 * Nulls the static views and layouts so they do not keep this finished activity's views alive;
	 * a later applyTileBackgrounds call then fails inside its catch.
	 */
	@Override
	protected void onDestroy() {
		tile1 = tile2 = tile3 = tile4 = tile5 = tile6 = tile7 = tile8 = tile9 = tile11 = clearButton = deleteButton = null;
		backgroundLayout = rootLayout = null;
		System.gc();
		super.onDestroy();
	}

	/**
	 * finish runs before the default handling, so back always closes this screen.
	 */
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	/**
	 * Handles only the clear (ImageView10) and delete (ImageView12) tiles; digit tiles use
	 * tileClickListener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ImageView10:
			// Clear empties the entry and shakes the dots even though no PIN was checked.
			if (!pressedKeys.isEmpty()) {
				passwordField.setText("");
				enteredPassword = "";
				pressedKeys.clear();
				dotsLayout.startAnimation(shakeAnimation);
				updateIndicators();

			}
			break;

		case R.id.ImageView12:
			if (!pressedKeys.isEmpty()) {
				// The regex ".$" removes just the last character, so "482" becomes "48", and the
				// matching last key is dropped from pressedKeys.
				enteredPassword = enteredPassword.replaceFirst(".$", "");
				pressedKeys.remove(pressedKeys.size() - 1);
				updateIndicators();
			}
			break;
			
		}

	}
}
