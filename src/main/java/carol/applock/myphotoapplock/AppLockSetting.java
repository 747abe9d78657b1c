/*
 * Shows the lock settings screen. onCreate loads the layout and an interstitial ad, then reads
 * four saved values from default shared preferences and binds the views. It shows those values in
 * four toggle buttons and attaches a listener object, built with this activity, to each toggle, to
 * five option rows and to the back image. The stored lock_theme value uses the same key
 * AppLockStarterActivity reads to pick a lock screen. Pressing back shows the interstitial if it
 * has finished loading, then leaves.
 */
package carol.applock.myphotoapplock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import carolphotostudio.photoart.media.MediaInitializer;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AppLockSetting extends Activity {
	
	
	/**
	 * Created and loaded in onCreate; stays null if its setup throws, which onBackPressed
	 * tolerates through its own catch.
	 */
	private InterstitialAd adInterstitial;
	   
    /**
     * Builds a fresh interstitial for the ad unit in the string resource full and starts loading
     * it; any exception is dropped so a failed ad setup never stops the screen from opening.
     */
    private void loadInterstitialAd() {
        try {
            adInterstitial = new InterstitialAd(this);
            adInterstitial.setAdUnitId(getString(R.string.full));

            AdRequest interstitialRequest = new AdRequest.Builder().build();
            adInterstitial.loadAd(interstitialRequest);
        } catch (Exception e) {
        }
    }

	SharedPreferences pref;
	SharedPreferences.Editor editor;

	boolean tbNewApp_check, snapEnabled, tbHomeLock_check, invisiblePattern;
	
	/**
	 * snapshot holds the raw stored int for key snapshotss; lockTheme starts at 2 but onCreate
	 * overwrites it with the stored lock_theme value, which is 0 when none is saved.
	 */
	int snapshot, lockTheme=2;
	
	ToggleButton newAppToggle, snapToggle, homeLockToggle, invisiblePatternToggle;
	
	ImageView backImage;
	
	TextView changeBackgroundText, defaultBackgroundText, changePasswordText, homeLockText,
			invisiblePatternText, newAppText, titleText, snapText;
	
	LinearLayout changeBackgroundLayout, defaultBackgroundLayout, changePasswordLayout, homeLockLayout,
			invisiblePatternLayout, newAppLayout, snapLayout;

	/**
	 * Looks up every widget by id in the layout set by setContentView, so it must run after that
	 * call and before any toggle or listener is touched, or those fields are still null.
	 */
	public void bindViews(){

		changeBackgroundText = (TextView) findViewById(R.id.txtCB);
		defaultBackgroundText = (TextView) findViewById(R.id.txtDB);
		changePasswordText = (TextView) findViewById(R.id.Cpass);
		homeLockText = (TextView) findViewById(R.id.HomeLock);
		invisiblePatternText = (TextView) findViewById(R.id.UserPT);
		newAppText = (TextView) findViewById(R.id.NewApp);
		titleText = (TextView) findViewById(R.id.textView1);
		snapText=(TextView)findViewById(R.id.txtsnapP);
		
		changeBackgroundLayout = (LinearLayout) findViewById(R.id.lncb);
		defaultBackgroundLayout = (LinearLayout) findViewById(R.id.lndb);
		changePasswordLayout = (LinearLayout) findViewById(R.id.lncp);
		homeLockLayout = (LinearLayout) findViewById(R.id.lnhl);
		invisiblePatternLayout = (LinearLayout) findViewById(R.id.lnSp);
		newAppLayout = (LinearLayout) findViewById(R.id.lnnewApp);
		snapLayout = (LinearLayout) findViewById(R.id.lnsnap);

		newAppToggle = (ToggleButton) findViewById(R.id.tbnewApp);
		homeLockToggle = (ToggleButton) findViewById(R.id.tbHomeLock);
		snapToggle = (ToggleButton) findViewById(R.id.tbsnapPt);
		invisiblePatternToggle = (ToggleButton) findViewById(R.id.invisiblePatt);
		
		
		backImage=(ImageView)findViewById(R.id.bach_se);
		
	}
	
	void initAds(){
		
		MediaInitializer adFac = new MediaInitializer();
		
		adFac.initialize(getBaseContext());
	}
	
	/**
	 * Shows a full-screen translucent dialog inflated from edt_custome_dilog; both buttons get
	 * listeners holding this activity and the dialog.
	 */
	public void openThemeSelection() {
		
		final Dialog dialog = new Dialog( this, 
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		View view = inflater.inflate( R.layout.edt_custome_dilog, null );

		dialog.setContentView(view);

		dialog.show();
		
		view.findViewById(R.id.button3).setOnClickListener(new DismissDialogClickListener(this, dialog));
		view.findViewById(R.id.button1).setOnClickListener(new SetPasswordClickListener(this, dialog));
	}

	@Override
	public void onBackPressed() {
	      try {
	            // If loading threw, adInterstitial is null; the resulting exception is swallowed
	            // like any other, so back navigation still happens.
	            if(adInterstitial.isLoaded()) {
	                adInterstitial.show();
	            }
	        } catch (Exception e) {
	        }
	        super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		loadInterstitialAd();

		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		editor = pref.edit();
		
		// An absent key gives 1, so snapshots start out disabled; for example a fresh install
		// yields snapshot 1, snapEnabled false and an unchecked toggle.
		snapshot = pref.getInt("snapshotss", 1);
		
		tbNewApp_check = pref.getBoolean("newapp", false);
		
		tbHomeLock_check = pref.getBoolean("tbHomeLock_check", false);

		invisiblePattern = pref.getBoolean("invisiblePattern", false);

		// Must come before the setChecked calls below, which dereference the bound toggles.
		bindViews();
		
		// a stored value of 0 means snapshots are enabled
		if( snapshot == 0 )
			snapEnabled = true;
		else
			snapEnabled = false;
		
		snapToggle.setChecked(snapEnabled);
		newAppToggle.setChecked(tbNewApp_check);
		homeLockToggle.setChecked(tbHomeLock_check);
		invisiblePatternToggle.setChecked(invisiblePattern);
		
		initAds();
		
		invisiblePatternToggle.setOnClickListener(new InvisiblePatternToggleListener(this));
		
		newAppToggle.setOnClickListener( new NewAppToggleClickListener( this ) );		
		
		homeLockToggle.setOnClickListener( new HomeLockToggleClickListener( this ) );

		snapToggle.setOnClickListener( new SnapshotToggleClickListener( this ) );

		lockTheme = pref.getInt("lock_theme", 0);
		
		changeBackgroundLayout.setOnClickListener(new PhotoDisplayClickListener(this));
		
		defaultBackgroundLayout.setOnClickListener(new DefaultBackgroundClickListener(this));
		
		backImage.setOnClickListener(new SettingsFakeMainClickListener(this));
		
		changePasswordLayout.setOnClickListener(new SettingsChangePasswordClickListener(this));


		homeLockLayout.setOnClickListener( new EmptyClickListener(this) );

		snapLayout.setOnClickListener(new SettingsGalleryClickListener(this));

		// One typeface is loaded from the bundled font asset and shared by all eight text views
		// below.
		Typeface fontTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/AvenirLTStd-Medium.otf");

		changeBackgroundText.setTypeface(fontTypeface);
		defaultBackgroundText.setTypeface(fontTypeface);
		changePasswordText.setTypeface(fontTypeface);
		homeLockText.setTypeface(fontTypeface);
		invisiblePatternText.setTypeface(fontTypeface);
		newAppText.setTypeface(fontTypeface);
		titleText.setTypeface(fontTypeface);
		snapText.setTypeface(fontTypeface);
	}
	
}
