/*
 * Prepares lock wallpapers and opens the chosen lock screen. onCreate first makes sure the
 * Background folder exists under the app's external data path. For each of ten wallpaper files
 * that is missing, it decodes the matching image from the set asset folder, scaled toward the
 * screen size, and saves it as a JPEG. It then reads lock_theme from default shared preferences.
 * Themes 0 to 7 start the activity at that index of activityClasses and finish at once, while
 * themes 8 and 9 start a pattern check for result and leave onActivityResult to continue or
 * finish.
 */
package carol.applock.myphotoapplock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import carol.viyu.lockpattern.VerifyLockPatternActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppLockStarterActivity extends Activity {

	

	/**
	 * Indexed by theme number: entry i is the lock screen started for stored lock_theme i from 0
	 * to 7, so reordering it changes which screen each saved theme opens; themes 8 and 9 do not
	 * use it.
	 */
	final Class[] activityClasses = new Class[]{
			AppLockLockActivity_Round.class,AppLockLockActivity_WithoutRound.class,AppLockNew_Face_Theme_Activity.class,AppLockHeart_Activity.class,Round_Round_Activity.class,AppLockThem6.class,AppLockTheme7.class,AppLockTheme8.class
	};
	
    /**
     * Receives the answer from the pattern check started for themes 8 and 9, both with request
     * code 7.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful check with request code 7 opens the next activity; cancel, failure or
        // any other code ends here without it, and both branches finish so the starter never stays
        // on the back stack.
        if(resultCode==RESULT_OK && requestCode==7){

            Intent fakeMainIntent = new Intent(getApplicationContext(), AppLockWhatsAppFakeMainActivity.class);
            startActivity(fakeMainIntent);

            finish();
        }else finish();
    }


    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_starter);

         // The Background folder must exist before the writes below, since FileOutputStream does
         // not create parent folders and would throw FileNotFoundException; mkdirs also creates
         // any missing parents, and its result is not checked.
         File dirFile = new File(Environment.getExternalStorageDirectory()
 				+ "/Android/data/" + getPackageName() + "/Background");
 		  if (!dirFile.exists()) {
 		    dirFile.mkdirs();
 		  }
 		  
 		 // There are ten target files: lock_bg.jpg takes asset entry 0 of the set folder and
 		 // lockN_bg.jpg takes entry N, by position in the array getAssets().list returns.
 		 File wallpaperFile = new File(Environment.getExternalStorageDirectory()
  				+ "/Android/data/" + getPackageName() + "/Background/lock_bg.jpg");
 		 
 		File wallpaperfile1 = new File(Environment.getExternalStorageDirectory()
 				+ "/Android/data/" + getPackageName() + "/Background/lock1_bg.jpg");
 	
 		File wallpaperfile2 = new File(Environment.getExternalStorageDirectory()
 				+ "/Android/data/" + getPackageName() + "/Background/lock2_bg.jpg");
 	
 		File wallpaperfile3 = new File(Environment.getExternalStorageDirectory()
 				+ "/Android/data/" + getPackageName() + "/Background/lock3_bg.jpg");
 		File wallpaperfile4 = new File(Environment.getExternalStorageDirectory()
 				+ "/Android/data/" + getPackageName() + "/Background/lock4_bg.jpg");
 		File wallpaperfile5 = new File(Environment.getExternalStorageDirectory()
 				+ "/Android/data/" + getPackageName() + "/Background/lock5_bg.jpg");
 		File wallpaperfile6 = new File(Environment.getExternalStorageDirectory()
 				+ "/Android/data/" + getPackageName() + "/Background/lock6_bg.jpg");
 		File wallpaperfile7 = new File(Environment.getExternalStorageDirectory()
 				+ "/Android/data/" + getPackageName() + "/Background/lock7_bg.jpg");
 		File wallpaperfile8 = new File(Environment.getExternalStorageDirectory()
 				+ "/Android/data/" + getPackageName() + "/Background/lock8_bg.jpg");
 		File wallpaperfile9 = new File(Environment.getExternalStorageDirectory()
 				+ "/Android/data/" + getPackageName() + "/Background/lock9_bg.jpg");


 		 // Copies only when the file is absent, so an existing wallpaper is kept; if an
 		 // IOException stops the copy, nothing records it and the next launch tries again.
 		 if (!wallpaperFile.exists()) {


		      try {
		    	  
		    	  	// Screen size in pixels sets the target; for example a 1080 by 1920 display
		    	  	// asks for 1080 wide and 1820 high after the 100 pixel reduction below.
		    	  	DisplayMetrics metrics = new DisplayMetrics();
				    getWindowManager().getDefaultDisplay().getMetrics(metrics);
				    
				    int reqHeight = metrics.heightPixels;
				    int reqWidth = metrics.widthPixels;

		  			BitmapFactory.Options options = new BitmapFactory.Options();
		  			// The first pass reads only the image size into options.outWidth and outHeight
		  			// without allocating pixels, so decodeStream returns null here.
		  			options.inJustDecodeBounds = true;
		  			
		  			InputStream in = getAssets().open("set/"+getAssets().list("set")[0]);
		  			// The Rect argument only receives padding output from the decoder and is not
		  			// read afterwards.
		  			Bitmap tmp_bmp = BitmapFactory.decodeStream(in, new Rect(0,0,0,0), options);
		  			in.close();
		  			
		  			// Picks the subsampling factor from the asset's size and the target box, so
		  			// the full-size image never has to be decoded into memory.
		  			options.inSampleSize = BitmapSamplingUtils.calculateInSampleSize(options, reqWidth, reqHeight-100);

		  			// The second pass decodes real pixels; the stream is reopened because the
		  			// first pass already consumed it.
		  			options.inJustDecodeBounds = false;
		  			in = getAssets().open("set/"+getAssets().list("set")[0]);
		  			tmp_bmp = BitmapFactory.decodeStream(in, new Rect(0,0,0,0), options);
		  			in.close();
	 
		  			
		 			 FileOutputStream out = new FileOutputStream(wallpaperFile);
		 			// Re-encodes as JPEG at quality 70 into the target file, which becomes the
		 			// stored wallpaper.
		 			tmp_bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
		 			out.close();
		          
		    } catch(IOException e) {

		    }

		  }
 		 
 		// Same two-pass copy as above, for lock1_bg.jpg from set entry 1.
 		if (!wallpaperfile1.exists()) {


		      try {
		    	  		    	  	
		    	  	DisplayMetrics metrics = new DisplayMetrics();
				    getWindowManager().getDefaultDisplay().getMetrics(metrics);
				    
				    int reqHeight = metrics.heightPixels;
				    int reqWidth = metrics.widthPixels;

		  			BitmapFactory.Options options = new BitmapFactory.Options();
		  			options.inJustDecodeBounds = true;
		  			
		  			InputStream in = getAssets().open("set/"+getAssets().list("set")[1]);
		  			Bitmap tmp_bmp = BitmapFactory.decodeStream(in, new Rect(0,0,0,0), options);
		  			in.close();
		  			
		  			options.inSampleSize = BitmapSamplingUtils.calculateInSampleSize(options, reqWidth, reqHeight-100);

		  			options.inJustDecodeBounds = false;
		  			in = getAssets().open("set/"+getAssets().list("set")[1]);
		  			tmp_bmp = BitmapFactory.decodeStream(in, new Rect(0,0,0,0), options);
		  			in.close();
		  			
		 			 FileOutputStream out = new FileOutputStream(wallpaperfile1);
		 			tmp_bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
		 			out.close();
		          
		    } catch(IOException e) {

		    }

		  }
 		
 		// Same two-pass copy, for lock2_bg.jpg from set entry 2.
 		if (!wallpaperfile2.exists()) {


		      try {
		    	  
		    	  	DisplayMetrics metrics = new DisplayMetrics();
				    getWindowManager().getDefaultDisplay().getMetrics(metrics);
				    
				    int reqHeight = metrics.heightPixels;
				    int reqWidth = metrics.widthPixels;

		  			BitmapFactory.Options options = new BitmapFactory.Options();
		  			options.inJustDecodeBounds = true;
		  			
		  			InputStream in = getAssets().open("set/"+getAssets().list("set")[2]);
		  			Bitmap tmp_bmp = BitmapFactory.decodeStream(in, new Rect(0,0,0,0), options);
		  			in.close();
		  			
		  			options.inSampleSize = BitmapSamplingUtils.calculateInSampleSize(options, reqWidth, reqHeight-100);

		  			options.inJustDecodeBounds = false;
		  			in = getAssets().open("set/"+getAssets().list("set")[2]);
		  			tmp_bmp = BitmapFactory.decodeStream(in, new Rect(0,0,0,0), options);
		  			in.close();
		  			
		 			 FileOutputStream out = new FileOutputStream(wallpaperfile2);
		 			tmp_bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
		 			out.close();
		          
		    } catch(IOException e) {

		    }

		  }
 		
 		// Same two-pass copy, for lock3_bg.jpg from set entry 3.
 		if (!wallpaperfile3.exists()) {


		      try {
		    	  
		    	  	DisplayMetrics metrics = new DisplayMetrics();
				    getWindowManager().getDefaultDisplay().getMetrics(metrics);
				    
				    int reqHeight = metrics.heightPixels;
				    int reqWidth = metrics.widthPixels;

		  			BitmapFactory.Options options = new BitmapFactory.Options();
		  			options.inJustDecodeBounds = true;
		  			
		  			InputStream in = getAssets().open("set/"+getAssets().list("set")[3]);
		  			Bitmap tmp_bmp = BitmapFactory.decodeStream(in, new Rect(0,0,0,0), options);
		  			in.close();
		  			
		  			options.inSampleSize = BitmapSamplingUtils.calculateInSampleSize(options, reqWidth, reqHeight-100);

		  			options.inJustDecodeBounds = false;
		  			in = getAssets().open("set/"+getAssets().list("set")[3]);
		  			tmp_bmp = BitmapFactory.decodeStream(in, new Rect(0,0,0,0), options);
		  			in.close();
		  
		 			 FileOutputStream out = new FileOutputStream(wallpaperfile3);
		 			tmp_bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
		 			out.close();
		          
		    } catch(IOException e) {

		    }

		  }
 		
 		// Same two-pass copy, for lock4_bg.jpg from set entry 4.
 		if (!wallpaperfile4.exists()) {


		      try {
		    	  
		    	  	DisplayMetrics metrics = new DisplayMetrics();
				    getWindowManager().getDefaultDisplay().getMetrics(metrics);
				    
				    int reqHeight = metrics.heightPixels;
				    int reqWidth = metrics.widthPixels;

		  			BitmapFactory.Options options = new BitmapFactory.Options();
		  			options.inJustDecodeBounds = true;
		  			
		  			InputStream in = getAssets().open("set/"+getAssets().list("set")[4]);
		  			Bitmap tmp_bmp = BitmapFactory.decodeStream(in, new Rect(0,0,0,0), options);
		  			in.close();
		  			
		  			options.inSampleSize = BitmapSamplingUtils.calculateInSampleSize(options, reqWidth, reqHeight-100);

		  			options.inJustDecodeBounds = false;
		  			in = getAssets().open("set/"+getAssets().list("set")[4]);
		  			tmp_bmp = BitmapFactory.decodeStream(in, new Rect(0,0,0,0), options);
		  			in.close();
		  			
		 			 FileOutputStream out = new FileOutputStream(wallpaperfile4);
		 			tmp_bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
		 			out.close();
		          
		    } catch(IOException e) {

		    }

		  }
 		
 		// Same two-pass copy, for lock5_bg.jpg from set entry 5.
 		if (!wallpaperfile5.exists()) {


		      try {
		    	  
		    	  	DisplayMetrics metrics = new DisplayMetrics();
				    getWindowManager().getDefaultDisplay().getMetrics(metrics);
				    
				    int reqHeight = metrics.heightPixels;
				    int reqWidth = metrics.widthPixels;

		  			BitmapFactory.Options options = new BitmapFactory.Options();
		  			options.inJustDecodeBounds = true;
		  			
		  			InputStream in = getAssets().open("set/"+getAssets().list("set")[5]);
		  			Bitmap tmp_bmp = BitmapFactory.decodeStream(in, new Rect(0,0,0,0), options);
		  			in.close();
		  			
		  			options.inSampleSize = BitmapSamplingUtils.calculateInSampleSize(options, reqWidth, reqHeight-100);

		  			options.inJustDecodeBounds = false;
		  			in = getAssets().open("set/"+getAssets().list("set")[5]);
		  			tmp_bmp = BitmapFactory.decodeStream(in, new Rect(0,0,0,0), options);
		  			in.close();
		  			
		 			 FileOutputStream out = new FileOutputStream(wallpaperfile5);
		 						tmp_bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
		 						out.close();
		          
		    } catch(IOException e) {

		    }

		  }
 		
 		// Same two-pass copy, for lock6_bg.jpg from set entry 6.
 		if (!wallpaperfile6.exists()) {


		      try {
		    	  
		    	  	DisplayMetrics metrics = new DisplayMetrics();
				    getWindowManager().getDefaultDisplay().getMetrics(metrics);
				    
				    int reqHeight = metrics.heightPixels;
				    int reqWidth = metrics.widthPixels;

		  			BitmapFactory.Options options = new BitmapFactory.Options();
		  			options.inJustDecodeBounds = true;
		  			
		  			InputStream in = getAssets().open("set/"+getAssets().list("set")[6]);
		  			Bitmap tmp_bmp = BitmapFactory.decodeStream(in, new Rect(0,0,0,0), options);
		  			in.close();
		  			
		  			options.inSampleSize = BitmapSamplingUtils.calculateInSampleSize(options, reqWidth, reqHeight-100);

		  			options.inJustDecodeBounds = false;
		  			in = getAssets().open("set/"+getAssets().list("set")[6]);
		  			tmp_bmp = BitmapFactory.decodeStream(in, new Rect(0,0,0,0), options);
		  			in.close();
		  			
		 			 FileOutputStream out = new FileOutputStream(wallpaperfile6);
		 			tmp_bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
		 			out.close();
		          
		    } catch(IOException e) {

		    }

		  }
 		
 		// Same two-pass copy, for lock7_bg.jpg from set entry 7.
 		if (!wallpaperfile7.exists()) {


		      try {
		    	  
		    	  	DisplayMetrics metrics = new DisplayMetrics();
				    getWindowManager().getDefaultDisplay().getMetrics(metrics);
				    
				    int reqHeight = metrics.heightPixels;
				    int reqWidth = metrics.widthPixels;

		  			BitmapFactory.Options options = new BitmapFactory.Options();
		  			options.inJustDecodeBounds = true;
		  			
		  			InputStream in = getAssets().open("set/"+getAssets().list("set")[7]);
		  			Bitmap tmp_bmp = BitmapFactory.decodeStream(in, new Rect(0,0,0,0), options);
		  			in.close();
		  			
		  			options.inSampleSize = BitmapSamplingUtils.calculateInSampleSize(options, reqWidth, reqHeight-100);

		  			options.inJustDecodeBounds = false;
		  			in = getAssets().open("set/"+getAssets().list("set")[7]);
		  			tmp_bmp = BitmapFactory.decodeStream(in, new Rect(0,0,0,0), options);
		  			in.close();
		  			
		 			 FileOutputStream out = new FileOutputStream(wallpaperfile7);
		 			tmp_bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
		 			out.close();
		          
		    } catch(IOException e) {

		    }

		  }
 		
 		// Same two-pass copy, for lock8_bg.jpg from set entry 8.
 		if (!wallpaperfile8.exists()) {


		      try {
		    	  
		    	  	DisplayMetrics metrics = new DisplayMetrics();
				    getWindowManager().getDefaultDisplay().getMetrics(metrics);
				    
				    int reqHeight = metrics.heightPixels;
				    int reqWidth = metrics.widthPixels;

		  			BitmapFactory.Options options = new BitmapFactory.Options();
		  			options.inJustDecodeBounds = true;
		  			
		  			InputStream in = getAssets().open("set/"+getAssets().list("set")[8]);
		  			Bitmap tmp_bmp = BitmapFactory.decodeStream(in, new Rect(0,0,0,0), options);
		  			in.close();
		  			
		  			options.inSampleSize = BitmapSamplingUtils.calculateInSampleSize(options, reqWidth, reqHeight-100);

		  			options.inJustDecodeBounds = false;
		  			in = getAssets().open("set/"+getAssets().list("set")[8]);
		  			tmp_bmp = BitmapFactory.decodeStream(in, new Rect(0,0,0,0), options);
		  			in.close();
		  			
		 			 FileOutputStream out = new FileOutputStream(wallpaperfile8);
		 			tmp_bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
		 			out.close();
		          
		    } catch(IOException e) {

		    }

		  }
 		
 		// Same two-pass copy, for lock9_bg.jpg from set entry 9.
 		if (!wallpaperfile9.exists()) {


		      try {
		    	  
		    	  	DisplayMetrics metrics = new DisplayMetrics();
				    getWindowManager().getDefaultDisplay().getMetrics(metrics);
				    
				    int reqHeight = metrics.heightPixels;
				    int reqWidth = metrics.widthPixels;

		  			BitmapFactory.Options options = new BitmapFactory.Options();
		  			options.inJustDecodeBounds = true;
		  			
		  			InputStream in = getAssets().open("set/"+getAssets().list("set")[9]);
		  			Bitmap tmp_bmp = BitmapFactory.decodeStream(in, new Rect(0,0,0,0), options);
		  			in.close();
		  			
		  			options.inSampleSize = BitmapSamplingUtils.calculateInSampleSize(options, reqWidth, reqHeight-100);

		  			options.inJustDecodeBounds = false;
		  			in = getAssets().open("set/"+getAssets().list("set")[9]);
		  			tmp_bmp = BitmapFactory.decodeStream(in, new Rect(0,0,0,0), options);
		  			in.close();
		  			
		 			 FileOutputStream out = new FileOutputStream(wallpaperfile9);
		 			tmp_bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
		 			out.close();
		          
		    } catch(IOException e) {

		    }

		  }
        // The chosen theme is read from default shared preferences; an absent key gives 0, which
        // opens activityClasses[0].
        SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        int themeNo=prefs.getInt("lock_theme", 0);
        Log.d("theme","theme no : "+themeNo);
        // themes 8 and 9 verify a pattern first; the result is handled in onActivityResult
        if (themeNo==0 || themeNo==1 || themeNo==2 || themeNo==3 || themeNo==4 || themeNo==5 || themeNo==6 || themeNo==7 || themeNo==8 || themeNo==9) {
            // Themes 0 to 7 share one path: start the matching class with doOpenAct true and
            // isPhoto false, skip the transition animation, and finish so back does not return
            // here.
            if (themeNo==0) {
                Intent intent = new Intent(this.getApplicationContext(), activityClasses[0]);
                intent.putExtra("doOpenAct", true);
                intent.putExtra("isPhoto",false);
                startActivity(intent);
                // A zero enter and exit animation makes the hand-off to the lock screen appear
                // instant.
                this.overridePendingTransition(0, 0);
                finish();
            } else if (themeNo==1) {
                Intent intent = new Intent(this.getApplicationContext(), activityClasses[1]);
                intent.putExtra("doOpenAct", true);
                intent.putExtra("isPhoto",false);
                startActivity(intent);
                this.overridePendingTransition(0, 0);
                finish();
            } else if (themeNo==2) {
                Intent intent = new Intent(this.getApplicationContext(), activityClasses[2]);
                intent.putExtra("doOpenAct", true);
                intent.putExtra("isPhoto",false);
                startActivity(intent);
                this.overridePendingTransition(0, 0);
                finish();
            } else if (themeNo==3) {
                Intent intent = new Intent(this.getApplicationContext(), activityClasses[3]);
                intent.putExtra("doOpenAct", true);
                intent.putExtra("isPhoto",false);
                startActivity(intent);
                this.overridePendingTransition(0, 0);
                finish();
            } else if (themeNo==4) {
                Intent intent = new Intent(this.getApplicationContext(), activityClasses[4]);
                intent.putExtra("doOpenAct", true);
                intent.putExtra("isPhoto",false);
                startActivity(intent);
                this.overridePendingTransition(0, 0);
                finish();
            } else if (themeNo==5) {
                Intent intent = new Intent(this.getApplicationContext(), activityClasses[5]);
                intent.putExtra("doOpenAct", true);
                intent.putExtra("isPhoto",false);
                startActivity(intent);
                this.overridePendingTransition(0, 0);
                finish();
            }else if (themeNo==6) {
                Intent intent = new Intent(this.getApplicationContext(), activityClasses[6]);
                intent.putExtra("doOpenAct", true);
                intent.putExtra("isPhoto",false);
                startActivity(intent);
                this.overridePendingTransition(0, 0);
                finish();
            }else if (themeNo==7) {
                Intent intent = new Intent(this.getApplicationContext(), activityClasses[7]);
                intent.putExtra("doOpenAct", true);
                intent.putExtra("isPhoto",false);
                startActivity(intent);
                this.overridePendingTransition(0, 0);
                finish();
            }else if (themeNo==8) {
                // There is no finish here; the starter waits for the pattern result, which
                // onActivityResult turns into the next screen or an exit.
                Intent intent = new Intent(getApplicationContext(), VerifyLockPatternActivity.class);
                startActivityForResult(intent, 7);
            } else if (themeNo==9) {
                Intent intent = new Intent(this.getApplicationContext(), AppLockVerifyLockPatternDot.class);
                startActivityForResult(intent, 7);
            }
        }
        else {

            // Any stored value outside 0 to 9 starts nothing and just closes the starter.
            finish();

        }

    }

}
