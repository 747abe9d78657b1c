/*
 * Shows the app's main screen with four image buttons, each handing its clicks to a listener
 * object built with this activity, and loads a banner ad. onCreate sets up the shared preferences
 * editor that onPause and onDestroy write through, so those calls depend on onCreate having run.
 * When the activity pauses with another app's task in front, it closes its whole task stack. Every
 * pause starts AppLockMyHomeLockService and stores "lockScreen" as true. Destroying the activity
 * stores "lockScreen" as false and clears AppLockState.isActive.
 */
package carol.applock.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;

import java.util.List;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class AppLockWhatsAppFakeMainActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

	 
		 static String[] menuLabels ={"Tell Your Friend", "Rate Us"};
		 ImageView appLockView,lockThemesView,settingsView;
		 Button button;
		 SharedPreferences prefs ;
		 SharedPreferences.Editor prefsEditor ;
		 
		 int screenWidth, screenHeight  ;
		
		 
		 /**
		  * Needs setContentView to have run first, or findViewById returns null and the listener
		  * calls throw.
		  */
		 private void initViews(){
			 appLockView = (ImageView) findViewById(R.id.rv_AppLock) ;
			 appLockView.setOnClickListener(new FakeMainAppListListener(this));
			 lockThemesView = (ImageView) findViewById(R.id.rv_lock_themes) ;
			 lockThemesView.setOnClickListener(new FakeMainThemesListener(this));
			 settingsView = (ImageView) findViewById(R.id.setting1) ;
			 settingsView.setOnClickListener(new FakeMainSettingsListener(this));
			 ImageView imageView = (ImageView) findViewById(R.id.imageView1) ;
			 imageView.setOnClickListener(new FakeMainPrivacyPolicyListener(this));
			}
		 
		
		 
		 
		    /**
		     * commit writes synchronously, so the flag is saved before the next step runs;
		     * onDestroy writes the same key back to false.
		     */
		    public void commitLockScreenState(){
			    	prefsEditor.putBoolean("lockScreen", true);
					prefsEditor.commit();
			   }
		
		
		@Override
		@SuppressLint("NewApi")
		public void onBackPressed() {
			super.onBackPressed();
			// Closes this activity and every activity below it in the same task.
			finishAffinity();
		}



			@Override
			@SuppressLint("NewApi")
			protected void onPause() {
				// Finish when another app's task is now in front
				ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
				// Only the topmost task is requested, so index 0 is whichever app is now in front.
				List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
				String currentApp = tasks.get(0).baseActivity.getPackageName();

				// The check uses contains rather than equals, so any package whose name includes
				// this app's package counts as this app.
				if(!currentApp.contains(getPackageName()))
				{
					Log.d("asd","ppp "+ currentApp);
					finishAffinity();
				}
			 
				// Runs on every pause, whether or not the activity was finished above.
				startService(new Intent(this,
						AppLockMyHomeLockService.class));
					    
				commitLockScreenState();
				super.onPause();
			}



			@Override
		protected void onDestroy() {
			System.gc();	
			prefsEditor.putBoolean("lockScreen", false);
			prefsEditor.commit();	
			AppLockState.isActive = false;
			super.onDestroy();
		}
		
		@Override
	    protected void onCreate(Bundle bundle) {
	        super.onCreate(bundle);

	    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	        setContentView(R.layout.main_activity);
	         
	        // An ad that fails to load is ignored, so the rest of the screen still sets up.
	        try{
	            AdView mAdView = (AdView) findViewById(R.id.adView) ;
	            AdRequest adRequest = new AdRequest.Builder().build();

	            mAdView.loadAd(adRequest);
	         }

		catch(Exception e)
		{
			
		}

		        
	        DisplayMetrics   displaymetrics = new DisplayMetrics() ;
	        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	        screenWidth = displaymetrics.widthPixels ;
	        screenHeight = displaymetrics.heightPixels  ;
	         
	         prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()) ;
	 		 // One editor is created here and reused for every later write in this activity.
	 		 prefsEditor = prefs.edit() ;
	 		
	        initViews(); 
	        
	    }
		
		@Override
		protected void onResume() {
			if(button != null){
				onCreate(null);
			}
			super.onResume();
			
		}


		@Override
		public void onClick(View v) {
			v.getId();
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			buttonView.getId();
		}
 
}
