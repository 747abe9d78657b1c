/*
 * Shows a four-digit PIN lock with a clock, four toggle dots and a numeric keypad. onCreate sets
 * up the clock, preferences, sound pool and password field, then starts LockInitTask and
 * BackgroundLoadTask. setupViews finds the keypad and dots; it registers KeypadClickListener for
 * the digit buttons and this activity for backspace and clear. checkPassword compares a complete
 * four-character entry with the stored "password". onClick keeps enteredPassword and enteredKeys
 * at the same length, and updateDots shows that length.
 */
package renvedor.suport.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import carol.applock.myphotoapplock.AppLockCameraView;
import carol.applock.myphotoapplock.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class AppLockActivity extends Activity implements View.OnClickListener {

	public static int pendingCount = 0;
	public static boolean lockEnabled = true;
	
	private  TextView timeText;
	private  TextView ampmText;
	private  TextView dateText;
	private  LinearLayout dateLayout;
	boolean soundLoaded;

	Typeface typeface;
	ImageButton clearButton;
	ImageButton backspaceButton;
	
	LinearLayout dotsLayout;

	EditText passwordField;
	String password,enteredPassword;
	SharedPreferences defaultPreferences,preferences;
	Animation shakeAnimation;
	SoundPool soundPool;
	ToggleButton firstDot,secondDot,thirdDot,fourthDot;
	/**
	 * These are raw lists. enteredKeys holds one item per typed key; buttons holds the digit
	 * buttons so that the index equals the digit.
	 */
	ArrayList enteredKeys,buttons,keyHistory;
	boolean photoMode;
	int snapshotMode;
	int failedAttempts=0;
	SharedPreferences.Editor passwordEditor,defaultEditor;
	
	/**
	 * These fields are ready before onCreate runs. photoMode starts true and onCreate overrides it
	 * only if the intent has extras.
	 */
	public AppLockActivity() {
		enteredPassword="";
		enteredKeys=new ArrayList();
		photoMode=true;
		buttons=new ArrayList();
		keyHistory=new ArrayList();
	}
	
	
	
	/**
	 * This listener is built during construction with this activity, and one instance serves all
	 * ten digit buttons.
	 */
	View.OnClickListener keyClickListener=new KeypadClickListener(this);
	
	@SuppressLint("NewApi")
	final void checkPassword(){
		if (passwordField.getText().length()==4) {
			if (passwordField.getText().toString().equals(password)) {
				if (MyAppLockService.class==null || MyAppLockService.lockedPackage==null || MyAppLockService.lockedPackages==null) {
					defaultEditor.putBoolean("apply_homelock", false);defaultEditor.commit();finishAffinity();
				}
				else{
					MyAppLockService.lockedPackages.remove(MyAppLockService.lockedPackage);finish();
				}				
			}
			else if (!passwordField.getText().toString().equals(password) && failedAttempts>=3 && snapshotMode==0) {
				failedAttempts=0;
				Intent i = new Intent(this, AppLockCameraView.class);
				startActivityForResult(i, 999);
				finish();
			}
			else{	
				passwordField.setText("");
				this.enteredPassword= "";
				this.enteredKeys.clear();
				// The entry state is cleared before the shake starts; the dots are not reset here.
				dotsLayout.startAnimation(shakeAnimation);
				failedAttempts++;
			}
		}
	}
	
	void updateDots()
	{
		// Checks the first n dots for an entry of length n. Lengths above 4 leave the dots as they
		// were.
		switch (enteredPassword.length())
		{
			case 0:
				firstDot.setChecked(false);
				secondDot.setChecked(false);
				thirdDot.setChecked(false);
				fourthDot.setChecked(false);
				break;
			case 1:
				firstDot.setChecked(true);
				secondDot.setChecked(false);
				thirdDot.setChecked(false);
				fourthDot.setChecked(false);
				break;
			case 2:
				firstDot.setChecked(true);
				secondDot.setChecked(true);
				thirdDot.setChecked(false);
				fourthDot.setChecked(false);
				break;
			case 3:
				firstDot.setChecked(true);
				secondDot.setChecked(true);
				thirdDot.setChecked(true);
				fourthDot.setChecked(false);
				break;
			case 4:
				firstDot.setChecked(true);
				secondDot.setChecked(true);
				thirdDot.setChecked(true);
				fourthDot.setChecked(true);
				break;
			default:
				break;
		}
	}
	
	void setupViews() {
		preferences=PreferenceManager.getDefaultSharedPreferences(this);
		// Reloads the stored password and editor, which onCreate also sets, so a later call picks
		// up a changed password.
		password=preferences.getString("password", "123");
		passwordEditor=preferences.edit();
		passwordField = (EditText) findViewById(R.id.lock_editText1);
		passwordField.setEnabled(false);
		
		ImageButton ib1,ib2,ib3,ib4,ib5,ib6,ib7,ib8,ib9,ib0;

		ib1 = (ImageButton) findViewById(R.id.ib_one);
		ib2 = (ImageButton) findViewById(R.id.ib_two);
		ib3 = (ImageButton) findViewById(R.id.ib_three);
		ib4 = (ImageButton) findViewById(R.id.ib_four);
		ib5 = (ImageButton) findViewById(R.id.ib_five);
		ib6 = (ImageButton) findViewById(R.id.ib_six);
		ib7 = (ImageButton) findViewById(R.id.ib_seven);
		ib8 = (ImageButton) findViewById(R.id.ib_eight);
		ib9 = (ImageButton) findViewById(R.id.ib_nine);
		ib0 = (ImageButton) findViewById(R.id.ib_zero);
		
		// The buttons are added in digit order, so buttons.get(d) is the button for digit d.
		buttons.add(ib0);buttons.add(ib1);buttons.add(ib2);buttons.add(ib3);buttons.add(ib4);
		buttons.add(ib5);buttons.add(ib6);buttons.add(ib7);buttons.add(ib8);buttons.add(ib9);
		
		runOnUiThread(new PasswordCheckRunnable(this));
		
		backspaceButton = (ImageButton) findViewById(R.id.ib_backspace);
		clearButton = (ImageButton) findViewById(R.id.ib_clear);

		backspaceButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);

		ib0.setOnClickListener(keyClickListener);
		ib1.setOnClickListener(keyClickListener);
		ib2.setOnClickListener(keyClickListener);
		ib3.setOnClickListener(keyClickListener);
		ib4.setOnClickListener(keyClickListener);
		ib5.setOnClickListener(keyClickListener);
		ib6.setOnClickListener(keyClickListener);
		ib7.setOnClickListener(keyClickListener);
		ib8.setOnClickListener(keyClickListener);
		ib9.setOnClickListener(keyClickListener);

		firstDot=(ToggleButton) findViewById(R.id.tb1);
		secondDot=(ToggleButton) findViewById(R.id.tb2);
		thirdDot=(ToggleButton) findViewById(R.id.tb3);
		fourthDot=(ToggleButton) findViewById(R.id.tb4);
		dotsLayout=(LinearLayout)findViewById(R.id.ll_dots);
		
		shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
		shakeAnimation.setAnimationListener(new AnimationEndListener(this));
	}
	
	@Override
	public void onBackPressed() {
		// Opens the home screen before finishing, so Back leads there instead of to the app behind
		// the lock.
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_backspace:
			if (!enteredKeys.isEmpty()) {				
				// Drops the last character, so "123" becomes "12", and removes the matching last
				// key so both stay in step. The text field is not changed here.
				enteredPassword=enteredPassword.replaceFirst(".$", "");
				enteredKeys.remove(enteredKeys.size()-1);
				updateDots();
			}
			break;

		case R.id.ib_clear:
			// Clear does nothing on an empty entry. Otherwise it resets the field, the string, the
			// key list and the dots together.
			if (!enteredKeys.isEmpty()) {
				passwordField.setText("");
				enteredPassword = "";
				enteredKeys.clear();				
				updateDots();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passing zero for both animations turns off the window transition when the lock appears.
		overridePendingTransition(0,0);
		defaultPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());		
		setContentView(R.layout.activity_lockactivity_without_round);
		ImageView settingImageView=(ImageView)findViewById(R.id.setting);
		settingImageView.setVisibility(View.VISIBLE);
		settingImageView.setOnClickListener(new ForgotPasswordListener(this));
		typeface = Typeface.createFromAsset(getAssets(),
				"fonts/AvenirLTStd-Medium.otf");
		defaultEditor = defaultPreferences.edit();
		snapshotMode = defaultPreferences.getInt("snapshotss", 1);
		
		dateLayout = (LinearLayout) findViewById(R.id.ll_date);
		timeText = (TextView) findViewById(R.id.rnd_theme_txt_time);
		ampmText = (TextView) findViewById(R.id.rnd_theme_txt_AM_PM);
		dateText = (TextView) findViewById(R.id.rnd_theme_txt_date);
		
		TextView title=(TextView)findViewById(R.id.rnd_theme_textview_titlelock);
		title.setTypeface(typeface);

		timeText.setTypeface(typeface);
		dateText.setTypeface(typeface);
		ampmText.setTypeface(typeface);

		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMMM dd",Locale.getDefault());
		dateText.setText(dateFormat.format(Calendar.getInstance().getTime()));

		Calendar now = Calendar.getInstance();
		SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm");
		String currentTime = timeFormat.format(now.getTime());

		SimpleDateFormat ampmFormat = new SimpleDateFormat("aa");
		String ampm = ampmFormat.format(now.getTime());
		timeText.setText(currentTime);
		ampmText.setText(ampm);
		
		Intent i = getIntent();
		// photoMode stays true when the intent has no extras, and also when the extras lack
		// "isPhoto".
		if (i.getExtras() != null) {
			photoMode = i.getBooleanExtra("isPhoto", true);
		}
		dotsLayout=(LinearLayout)findViewById(R.id.ll_dots);
		
		// Allows up to 10 simultaneous streams on the music stream; the pool is released in
		// onDestroy.
		soundPool= new SoundPool(10, AudioManager.STREAM_MUSIC, 0);		
		soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
		preferences=PreferenceManager.getDefaultSharedPreferences(this);
		password=preferences.getString("password", "123");
		passwordEditor=preferences.edit();
		passwordField = (EditText) findViewById(R.id.lock_editText1);
		passwordField.setEnabled(false);		
		
		// Both tasks start last, after the password and the field are set.
		new LockInitTask(this).execute();
		new BackgroundLoadTask(this).execute();
	}

	@Override
	protected void onDestroy() {
		// onCreate always creates the pool, so it is non-null here.
		soundPool.release();
		super.onDestroy();
	}
}
