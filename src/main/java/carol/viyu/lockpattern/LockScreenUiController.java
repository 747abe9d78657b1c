/*
 * Builds the full-screen lock or set-pattern screen for one of two host activities, then toggles
 * its buttons and pattern view as the host reports numeric status codes. Each constructor inflates
 * a layout, looks up views by id, and registers the host activity as the pattern listener and as
 * every button's click listener. It also paints the root layout with a background image read from
 * external storage. Afterwards the host calls handleStatus or handleDotStatus, matching the
 * constructor it used; these only enable, disable, show, hide and clear views.
 */
package carol.viyu.lockpattern;

import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import carol.applock.myphotoapplock.AppLockPatternLockWithBlackDot;
import carol.applock.myphotoapplock.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class LockScreenUiController {
	
	/**
	 * Exactly one of the two activity fields is set, by whichever constructor ran; the other stays
	 * null.
	 */
	private SetLockPatternActivity setLockPatternActivity = null;
	private AppLockPatternLockWithBlackDot blackDotActivity = null;
	/**
	 * Likewise, only one pattern view is non-null: lockPatternView for the set-pattern activity,
	 * dotPatternView for the black-dot one.
	 */
	private LockPatternView lockPatternView = null;
	private LockpatternDotView dotPatternView = null;
	private ImageView processButton = null;
	private ImageView cancelButton = null;
	private ImageView retryButton = null;
	private ImageView nextButton = null;
	private ImageView galleryButton = null;
	private ImageView resetButton = null;
	/**
	 * Set only by the black-dot constructor and null after the other one.
	 */
	TextView timeText, ampmText, dateText, tipText;

	private LinearLayout rootLayout;
	
	/**
	 * Sets dotPatternView but never lockPatternView. With this constructor, use handleDotStatus
	 * and clearDotPatternView, since handleStatus dereferences lockPatternView.
	 */
	public LockScreenUiController(AppLockPatternLockWithBlackDot activity) {
		
		this.blackDotActivity = activity;
		
		// Full screen window without title bar
		blackDotActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);  
    	blackDotActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); 
    	// Must come after the window feature request, which Android rejects once content is set,
    	// and before every findViewById below, which searches this layout.
    	blackDotActivity.setContentView(R.layout.activity_pattern_lock_with_black_dot);
		
    	dotPatternView = (LockpatternDotView) blackDotActivity.findViewById(R.id.lock_pattern_view);
    	
    	// Loaded once and shared by the time, AM/PM, date and tip text views.
    	Typeface tf = Typeface.createFromAsset(blackDotActivity.getAssets(), "fonts/AvenirLTStd-Medium.otf");
		timeText = (TextView) blackDotActivity.findViewById(R.id.rnd_theme_txt_time);
		ampmText = (TextView) blackDotActivity.findViewById(R.id.rnd_theme_txt_AM_PM);
		dateText = (TextView) blackDotActivity.findViewById(R.id.rnd_theme_txt_date);
		timeText.setTypeface(tf);
		dateText.setTypeface(tf);
		ampmText.setTypeface(tf);

		// The date and time are written once here; nothing in this class refreshes them later.
		SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault());
		dateText.setText(sdf.format(Calendar.getInstance().getTime()));

		Calendar c = Calendar.getInstance();

		// Produces a 12-hour clock, e.g. 14:05 becomes "02:05" with the marker "PM" after
		// toUpperCase; these two formatters use the default locale implicitly.
		SimpleDateFormat df = new SimpleDateFormat("hh:mm");
		String formattedTimeStr = df.format(c.getTime());
		SimpleDateFormat dfm = new SimpleDateFormat("aa");
		String ampmStr = dfm.format(c.getTime()).toUpperCase();
		timeText.setText(formattedTimeStr);
		ampmText.setText(ampmStr);

		tipText = (TextView) blackDotActivity
				.findViewById(R.id.tip_textview);
		tipText.setTypeface(tf);

		retryButton = (ImageView) blackDotActivity.findViewById(R.id.retry);
		nextButton  = (ImageView) blackDotActivity.findViewById(R.id.next);
		
		// The activity receives pattern events and all button clicks, so the controller handles no
		// input itself.
		dotPatternView.setOnPatternListener(blackDotActivity);
		processButton = (ImageView) blackDotActivity.findViewById(R.id.process_btn);
		processButton.setOnClickListener(blackDotActivity);
		cancelButton = (ImageView) blackDotActivity.findViewById(R.id.cancel_btn);
		cancelButton.setOnClickListener(blackDotActivity);
		
		resetButton =  (ImageView) blackDotActivity.findViewById(R.id.reset);
		galleryButton = (ImageView) blackDotActivity.findViewById(R.id.gallery);
		
		resetButton.setOnClickListener(blackDotActivity);
		galleryButton.setOnClickListener(blackDotActivity);
		retryButton.setOnClickListener(blackDotActivity);
		nextButton.setOnClickListener(blackDotActivity);

		rootLayout = (LinearLayout) blackDotActivity.findViewById(R.id.rl);
		// Reads the image from a fixed path under the app's external-storage data folder;
		// BitmapFactory.decodeFile returns null when the file cannot be decoded.
		rootLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory
				.decodeFile(Environment.getExternalStorageDirectory()
						+ "/Android/data/" + blackDotActivity.getPackageName()
						+ "/Background/lock9_bg.jpg")));
		
	}
	
	/**
	 * Builds the set-pattern screen with no clock or tip texts and with lockPatternView instead of
	 * dotPatternView, so only handleStatus and clearPatternView apply to it.
	 */
	public LockScreenUiController(SetLockPatternActivity activity){
		
		this.setLockPatternActivity = activity;
		
		// Full screen window without title bar
		setLockPatternActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);  
    	setLockPatternActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); 
    	setLockPatternActivity.setContentView(R.layout.activity_set_lockpattern);
		
		lockPatternView = (LockPatternView) setLockPatternActivity.findViewById(R.id.lock_pattern_view);
		retryButton = (ImageView) setLockPatternActivity.findViewById(R.id.retry);
		nextButton  = (ImageView) setLockPatternActivity.findViewById(R.id.next);
		
		lockPatternView.setOnPatternListener(setLockPatternActivity);
		processButton = (ImageView) setLockPatternActivity.findViewById(R.id.process_btn);
		processButton.setOnClickListener(setLockPatternActivity);
		cancelButton = (ImageView) setLockPatternActivity.findViewById(R.id.cancel_btn);
		cancelButton.setOnClickListener(setLockPatternActivity);

		galleryButton = (ImageView) setLockPatternActivity.findViewById(R.id.reset);
		// set background image
		rootLayout = (LinearLayout) setLockPatternActivity.findViewById(R.id.rl);
		rootLayout.setBackgroundDrawable(new BitmapDrawable(BitmapFactory
				.decodeFile(Environment.getExternalStorageDirectory()
						+ "/Android/data/" + setLockPatternActivity.getPackageName()
						+ "/Background/lock8_bg.jpg")));

		resetButton = (ImageView) setLockPatternActivity.findViewById(R.id.gallery);
		
		galleryButton.setOnClickListener(setLockPatternActivity);
		resetButton.setOnClickListener(setLockPatternActivity);
		retryButton.setOnClickListener(setLockPatternActivity);
		nextButton.setOnClickListener(setLockPatternActivity);
		
	}
	
	/**
	 * These four helpers toggle touch input on one pattern view, and each dereferences a view that
	 * only one constructor sets.
	 */
	private void disableLockPatternView() {
		lockPatternView.setEnabled(false);
	}

	private void enableLockPatternView() {
		lockPatternView.setEnabled(true);
	}
	
	private void disableDotPatternView() {
		dotPatternView.setEnabled(false);
	}

	private void enableDotPatternView() {
		dotPatternView.setEnabled(true);
	}
	
	/**
     * Clears the historic lock pattern view
     * */
    public void clearPatternView() {
        // Valid only after the SetLockPatternActivity constructor, since lockPatternView is null
        // otherwise.
        lockPatternView.clearPattern();
    }

    public void handleStatus(int status) {
		// Any code without a case, including 104, falls to default and changes nothing.
		switch (status) {
		case 101:
			processButton.setEnabled(false);
			// Input is re-enabled before clearing, so the grid ends empty and touchable.
			enableLockPatternView();
			clearPatternView();
			break;

		// Codes 102, 103, 107 and 108 only disable the process button.
		case 102:
			processButton.setEnabled(false);
			break;
		case 103:
			processButton.setEnabled(false);
			break;
		case 105:
			// Freezes the entered pattern: input is disabled, process is enabled, retry and next
			// appear, and cancel hides.
			processButton.setEnabled(true);
			retryButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);
			disableLockPatternView();
			break;
		case 106:
			// Reverses 105: next and retry hide, process and cancel show, and the grid is unlocked
			// and cleared.
			processButton.setEnabled(false);
			nextButton.setVisibility(View.GONE);
			processButton.setVisibility(View.VISIBLE);
			retryButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);
			
			enableLockPatternView();
			clearPatternView();
			break;
		case 107:
			processButton.setEnabled(false);
			break;
		case 108:
			processButton.setEnabled(false);
			break;
		case 109:
			// Acts like 105 for the process button and grid, but leaves every button's visibility
			// unchanged.
			processButton.setEnabled(true);
			disableLockPatternView();
			break;
		default:
			break;
		}
	}
    
    /**
     * Clears the historic lock pattern view
     * */
    public void clearDotPatternView() {
    	// Valid only after the black-dot constructor, the only one that sets dotPatternView.
    	dotPatternView.clearPattern();
    }
    
    // For dotpattern activity view
    public void handleDotStatus(int status) {
		// Same code table as handleStatus, applied to dotPatternView; only 103 differs.
		switch (status) {
		case 101:
			processButton.setEnabled(false);
			enableDotPatternView();
			clearDotPatternView();
			break;

		case 102:
			processButton.setEnabled(false);
			break;
		case 103:
			// Unlike handleStatus, 103 here also shows cancel and hides retry.
			processButton.setEnabled(false);
			cancelButton.setVisibility(View.VISIBLE);
			retryButton.setVisibility(View.GONE);
			break;
		case 105:
			processButton.setEnabled(true);
			retryButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);
			disableDotPatternView();
			break;
		case 106:
			processButton.setEnabled(false);
			nextButton.setVisibility(View.GONE);
			processButton.setVisibility(View.VISIBLE);
			retryButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);
			
			enableDotPatternView();
			clearDotPatternView();
			break;
		case 107:
			processButton.setEnabled(false);
			break;
		case 108:
			processButton.setEnabled(false);
			break;
		case 109:
			processButton.setEnabled(true);
			disableDotPatternView();
			break;
		default:
			break;
		}
	}

}
