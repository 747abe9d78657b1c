/*
 * Builds the UI for one of four pattern lock screens and handles their wrong-pattern results. Each
 * constructor takes one hosting screen, makes it full-screen without a title, inflates its layout,
 * hides the action buttons, makes the screen its own pattern listener and loads a background image
 * from external storage. The black-dot constructors also show a date and 12-hour clock in a custom
 * font. Each status handler uses only the screen field and pattern view that one constructor sets,
 * so a screen must call the handler that matches its constructor.
 */
package carol.viyu.lockpattern;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import carol.applock.myphotoapplock.AppLockCameraView;
import carol.applock.myphotoapplock.AppLockLockPatternDot;
import carol.applock.myphotoapplock.AppLockLockPatternVerify;
import carol.applock.myphotoapplock.AppLockVerifyLockPatternDot;
import carol.applock.myphotoapplock.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class LockScreenController {
	/**
	 * Exactly one of these four screen fields is set, by the constructor that received that
	 * screen; the other three stay null for the controller's lifetime.
	 */
	private VerifyLockPatternActivity verifyScreen=null;
	private AppLockLockPatternVerify lockPatternVerifyScreen=null;
	private AppLockVerifyLockPatternDot dotVerifyScreen=null;
	private AppLockLockPatternDot dotScreen=null;
	/**
	 * Counts wrong patterns in a row for this controller; it starts at 0 and a handler resets it
	 * to 0 only when it launches the camera view.
	 */
	int attemptCount = 0;
	/**
	 * patternView is set only by the two plain-layout constructors and dotPatternView only by the
	 * two black-dot ones; the two clear helpers depend on that split.
	 */
	private LockPatternView patternView=null;
	private LockpatternDotView dotPatternView=null;
	private TextView tipText=null;
	TextView timeText,ampmText,dateText;
	private ImageView resetButton=null,placeholderImage=null,galleryButton=null,cancelButton=null,processButton=null,nextButton=null;
	private LinearLayout rootLayout;
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	/**
	 * Read once from the "snapshotss" preference, default 1. Only 0 enables the camera branch, and
	 * a later change to the preference is not seen by an existing controller.
	 */
	int snapshotMode;

	/**
	 * Sets up AppLockLockPatternDot on the black-dot layout with the lock9 background. Pair it
	 * with handleAppLockDotStatus, the only handler that uses dotScreen.
	 */
	public LockScreenController(AppLockLockPatternDot dotScreen) {
		this.dotScreen=dotScreen;
		preferences=PreferenceManager.getDefaultSharedPreferences(dotScreen);
		preferencesEditor=preferences.edit();
		snapshotMode=preferences.getInt("snapshotss", 1);
		// Android rejects a feature request made after content is set, so this call must stay
		// before setContentView.
		dotScreen.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dotScreen.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dotScreen.setContentView(R.layout.activity_pattern_lock_with_black_dot);
		dotPatternView = (LockpatternDotView) dotScreen
				.findViewById(R.id.lock_pattern_view);
		Typeface font = Typeface.createFromAsset(dotScreen.getAssets(),
				"fonts/AvenirLTStd-Medium.otf");
		timeText = (TextView) dotScreen.findViewById(R.id.rnd_theme_txt_time);
		ampmText = (TextView) dotScreen.findViewById(R.id.rnd_theme_txt_AM_PM);
		dateText = (TextView) dotScreen
				.findViewById(R.id.rnd_theme_txt_date);

		timeText.setTypeface(font);
		dateText.setTypeface(font);
		ampmText.setTypeface(font);

		// Date, time and AM/PM are formatted once from the current time and never refreshed here.
		// In an English locale, 14:05 gives "02:05" from hh:mm and "PM" from aa; the marker is
		// then upper-cased.
		SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMMM dd",
				Locale.getDefault());
		dateText.setText(sdf.format(Calendar.getInstance().getTime()));

		Calendar now = Calendar.getInstance();
		SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm");
		String currentTime = timeFormat.format(now.getTime());

		SimpleDateFormat amPmFormat = new SimpleDateFormat("aa");
		String amPm = amPmFormat.format(now.getTime()).toUpperCase();
		timeText.setText(currentTime);
		ampmText.setText(amPm);

		tipText = (TextView) dotScreen.findViewById(R.id.tip_textview);
		tipText.setTypeface(font);
		// Pattern callbacks go to the hosting screen itself, not to this controller.
		dotPatternView.setOnPatternListener(dotScreen);
		processButton = (ImageView) dotScreen.findViewById(R.id.process_btn);
		processButton.setVisibility(View.GONE);
		cancelButton = (ImageView) dotScreen.findViewById(R.id.cancel_btn);
		cancelButton.setVisibility(View.GONE);
		tipText = (TextView) dotScreen.findViewById(R.id.tip_textview);
		rootLayout = (LinearLayout) dotScreen.findViewById(R.id.rl);
		resetButton = (ImageView) dotScreen.findViewById(R.id.reset);
		galleryButton = (ImageView) dotScreen.findViewById(R.id.gallery);
		resetButton.setVisibility(View.GONE);
		galleryButton.setVisibility(View.GONE);
		nextButton=(ImageView) dotScreen.findViewById(R.id.next);
		nextButton.setVisibility(View.GONE);
		// The image path is the external storage root plus
		// /Android/data/<package>/Background/lock9_bg.jpg. decodeFile returns null when the file
		// is absent or cannot be decoded.
		BitmapDrawable bitmapdraw = new BitmapDrawable(BitmapFactory
				.decodeFile(Environment.getExternalStorageDirectory()
						+ "/Android/data/" + dotScreen.getPackageName()
						+ "/Background/lock9_bg.jpg"));
		rootLayout.setBackgroundDrawable(bitmapdraw);				
	}	

	/**
	 * Sets up AppLockLockPatternVerify on the plain pattern layout with the lock8 background and
	 * no clock. Pair it with handleAppLockPatternStatus; here tipText keeps the layout's own font.
	 */
	public LockScreenController(AppLockLockPatternVerify lockPatternVerifyScreen) {
		this.lockPatternVerifyScreen=lockPatternVerifyScreen;
		preferences=PreferenceManager.getDefaultSharedPreferences(lockPatternVerifyScreen);
		preferencesEditor=preferences.edit();
		snapshotMode=preferences.getInt("snapshotss", 1);
		lockPatternVerifyScreen.requestWindowFeature(Window.FEATURE_NO_TITLE);
        lockPatternVerifyScreen.getWindow().setFlags(
        		WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        lockPatternVerifyScreen.setContentView(R.layout.activity_set_lockpattern);

        patternView = (LockPatternView) lockPatternVerifyScreen.findViewById(R.id.lock_pattern_view);
        patternView.setOnPatternListener(lockPatternVerifyScreen);
        processButton=(ImageView)lockPatternVerifyScreen.findViewById(R.id.process_btn);
        processButton.setVisibility(View.GONE);
        cancelButton=(ImageView)lockPatternVerifyScreen.findViewById(R.id.cancel_btn);
        cancelButton.setVisibility(View.GONE);
        tipText=(TextView)lockPatternVerifyScreen.findViewById(R.id.tip_textview);
        resetButton=(ImageView)lockPatternVerifyScreen.findViewById(R.id.reset);
        nextButton=(ImageView)lockPatternVerifyScreen.findViewById(R.id.next);
        nextButton.setVisibility(View.GONE);
        galleryButton=(ImageView)lockPatternVerifyScreen.findViewById(R.id.gallery);
        resetButton.setVisibility(View.GONE);
        galleryButton.setVisibility(View.GONE);
		BitmapDrawable bitmapdraw = new BitmapDrawable(
				BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory() + "/Android/data/"
						+ lockPatternVerifyScreen.getPackageName() + "/Background/lock8_bg.jpg"));
        rootLayout=(LinearLayout)lockPatternVerifyScreen.findViewById(R.id.rl);
        rootLayout.setBackgroundDrawable(bitmapdraw);			
	}
	
	/**
	 * Uses the same black-dot layout, clock and lock9 background as the AppLockLockPatternDot
	 * constructor, but events belong to AppLockVerifyLockPatternDot. Pair it with
	 * handleDotPatternStatus.
	 */
	public LockScreenController(AppLockVerifyLockPatternDot dotVerifyScreen) {
		this.dotVerifyScreen=dotVerifyScreen;
		preferences=PreferenceManager.getDefaultSharedPreferences(dotVerifyScreen);
		preferencesEditor=preferences.edit();
		snapshotMode=preferences.getInt("snapshotss", 1);
		dotVerifyScreen.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dotVerifyScreen.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dotVerifyScreen.setContentView(R.layout.activity_pattern_lock_with_black_dot);
		Typeface font= Typeface.createFromAsset(dotVerifyScreen.getAssets(), "fonts/AvenirLTStd-Medium.otf");
		timeText=(TextView)dotVerifyScreen.findViewById(R.id.rnd_theme_txt_time);
		ampmText=(TextView)dotVerifyScreen.findViewById(R.id.rnd_theme_txt_AM_PM);
		dateText=(TextView)dotVerifyScreen.findViewById(R.id.rnd_theme_txt_date);
		
		timeText.setTypeface(font);
		dateText.setTypeface(font);
		ampmText.setTypeface(font);
		
		SimpleDateFormat sdf=new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault());
		dateText.setText(sdf.format(Calendar.getInstance().getTime()));
		
		Calendar now = Calendar.getInstance();
		SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm");
		String currentTime = timeFormat.format(now.getTime());
		
		SimpleDateFormat amPmFormat = new SimpleDateFormat("aa");
		String amPm = amPmFormat.format(now.getTime()).toUpperCase();
		timeText.setText(currentTime);
		ampmText.setText(amPm);
		
		tipText=(TextView)dotVerifyScreen.findViewById(R.id.tip_textview);
		tipText.setTypeface(font);
		dotPatternView = (LockpatternDotView) dotVerifyScreen.findViewById(R.id.lock_pattern_view);
		dotPatternView.setOnPatternListener(dotVerifyScreen);
		processButton=(ImageView)dotVerifyScreen.findViewById(R.id.process_btn);
        processButton.setVisibility(View.GONE);
        cancelButton=(ImageView)dotVerifyScreen.findViewById(R.id.cancel_btn);
        cancelButton.setVisibility(View.GONE);  
        tipText=(TextView)dotVerifyScreen.findViewById(R.id.tip_textview);
        rootLayout=(LinearLayout)dotVerifyScreen.findViewById(R.id.rl);
        resetButton=(ImageView)dotVerifyScreen.findViewById(R.id.reset);
        galleryButton=(ImageView)dotVerifyScreen.findViewById(R.id.gallery); 
        resetButton.setVisibility(View.GONE);
        galleryButton.setVisibility(View.GONE);
        nextButton=(ImageView)dotVerifyScreen.findViewById(R.id.next); 
        nextButton.setVisibility(View.GONE);
        BitmapDrawable bitmapdraw = new BitmapDrawable(BitmapFactory
				.decodeFile(Environment.getExternalStorageDirectory()
						+ "/Android/data/" + dotVerifyScreen.getPackageName()
						+ "/Background/lock9_bg.jpg"));
        rootLayout.setBackgroundDrawable(bitmapdraw);
	}
	
	/**
	 * Sets up VerifyLockPatternActivity on the plain pattern layout with the lock8 background.
	 * Pair it with handlePatternStatus, the only handler that uses verifyScreen.
	 */
	public LockScreenController(VerifyLockPatternActivity activity)
			{
		verifyScreen=activity;
		preferences=PreferenceManager.getDefaultSharedPreferences(verifyScreen);
		preferencesEditor=preferences.edit();
		snapshotMode=preferences.getInt("snapshotss", 1);
        verifyScreen.requestWindowFeature(Window.FEATURE_NO_TITLE);
        verifyScreen.getWindow().setFlags(
        		WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        verifyScreen.setContentView(R.layout.activity_set_lockpattern);

        patternView = (LockPatternView) verifyScreen.findViewById(R.id.lock_pattern_view);
        patternView.setOnPatternListener(verifyScreen);
        processButton=(ImageView)verifyScreen.findViewById(R.id.process_btn);
        processButton.setVisibility(View.GONE);
        cancelButton=(ImageView)verifyScreen.findViewById(R.id.cancel_btn);
        cancelButton.setVisibility(View.GONE);
        tipText=(TextView)verifyScreen.findViewById(R.id.tip_textview);
        rootLayout=(LinearLayout)verifyScreen.findViewById(R.id.rl);
        resetButton=(ImageView)verifyScreen.findViewById(R.id.reset);
        galleryButton=(ImageView)verifyScreen.findViewById(R.id.gallery);        
		resetButton.setVisibility(View.GONE);
        galleryButton.setVisibility(View.GONE);
        nextButton=(ImageView)verifyScreen.findViewById(R.id.next);
        nextButton.setVisibility(View.GONE);
		BitmapDrawable bitmapdraw = new BitmapDrawable(BitmapFactory
				.decodeFile(Environment.getExternalStorageDirectory()
						+ "/Android/data/" + verifyScreen.getPackageName()
						+ "/Background/lock8_bg.jpg"));
        rootLayout.setBackgroundDrawable(bitmapdraw);
	}
	
	
	
	/**
	 * Each clear helper reaches only the view its constructor found, so it must be called from a
	 * handler for the matching layout.
	 */
	private void clearPatternView(){
		patternView.clearPattern();
	}
	
	private void clearDotPatternView(){
		dotPatternView.clearPattern();
	}

	
	/**
	 * Handles a status code from VerifyLockPatternActivity; remainingAttempts is not read. Code
	 * 1001 only sets the tip text, 1002 runs the counting path below, and any other code does
	 * nothing.
	 */
	public void handlePatternStatus(int type,int remainingAttempts){		
		switch (type) {
		case 1001:			
			tipText.setText("Conform Pattern !!!");			
			break;
		case 1002:
			// after three failed attempts, open the camera view
			if (snapshotMode==0) {
				// Trace with snapshotMode 0: the first three 1002 calls find counts 0, 1 and 2;
				// each sets the tip, clears the pattern and raises the count, which ends at 3. The
				// fourth call finds 3, resets it to 0 and leaves through the break inside this
				// block, so the pattern is not cleared.
				if (attemptCount >= 3) {
					attemptCount = 0;
					Intent intent = new Intent(verifyScreen,AppLockCameraView.class);
					// The lock screen finishes right after starting the camera view with request
					// code 999.
					verifyScreen.startActivityForResult(intent, 999);
					verifyScreen.finish();
					tipText.setText("Wromg Pattern!!!");
					break;
				}
			}			
			tipText.setText("Wromg Pattern!!!");
			// When snapshotMode is not 0, the count still grows on every 1002 call but never
			// triggers anything.
			clearPatternView();
			attemptCount++;
			break;
		}
	}
	
	/**
	 * Follows the same counting rules as handlePatternStatus, for AppLockLockPatternVerify. Only
	 * 1002 is handled, so other codes leave the tip unchanged.
	 */
	public void handleAppLockPatternStatus(int type,int remainingAttempts){
		switch (type) {		
		case 1002:
			if (snapshotMode==0) {			
				if (attemptCount >= 3) {
					attemptCount = 0;
					Intent intent = new Intent(lockPatternVerifyScreen,AppLockCameraView.class);
					lockPatternVerifyScreen.startActivityForResult(intent, 999);
					tipText.setText("Wromg Pattern!!!");
					lockPatternVerifyScreen.finish();
					break;
				}
			}
			tipText.setText("Wromg Pattern!!!");
			clearPatternView();
			attemptCount++;
			break;
		}
	}
	
	/**
	 * Follows the same rules for AppLockVerifyLockPatternDot, but clears the dot view instead.
	 */
	public void handleDotPatternStatus(int type,int remainingAttempts){		
		switch (type) {			
		case 1002:
			if (snapshotMode==0) {
				if (attemptCount >= 3) {
					attemptCount = 0;
					Intent intent = new Intent(dotVerifyScreen,AppLockCameraView.class);
					dotVerifyScreen.startActivityForResult(intent, 999);
					dotVerifyScreen.finish();
					tipText.setText("Wromg Pattern!!!");
					break;
				}
			}
			tipText.setText("Wromg Pattern!!!");
			clearDotPatternView();
			attemptCount++;
			break;
		}
	}

	/**
	 * Follows the same rules for AppLockLockPatternDot and clears the dot view; this is the only
	 * handler that uses dotScreen.
	 */
	public void handleAppLockDotStatus(int type,int remainingAttempts){
		switch (type) {		
		case 1002:
			if (snapshotMode==0) {						
				if (attemptCount >= 3) {
					attemptCount = 0;
					Intent intent = new Intent(dotScreen,AppLockCameraView.class);
					dotScreen.startActivityForResult(intent, 999);
					tipText.setText("Wromg Pattern!!!");
					dotScreen.finish();
					break;
				}
			}
			tipText.setText("Wromg Pattern!!!");
			clearDotPatternView();
			attemptCount++;
			break;
		}
	}
}
