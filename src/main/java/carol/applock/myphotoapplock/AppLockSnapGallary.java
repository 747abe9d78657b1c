/*
 * Lists snapshot images saved under the app's external Background/snapShot folder and shows them
 * in a grid. onCreate calls loadSnapFiles to fill snapPaths, then hands that list to an
 * ImageGridAdapter, with separate listener objects for the back image and for grid taps. A banner
 * and an interstitial ad are loaded, and back shows the interstitial when it is ready.
 */
package carol.applock.myphotoapplock;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

public class AppLockSnapGallary extends Activity {
	

	GridView gridView;
	ImageView themeBack;
	ArrayList snapPaths = new ArrayList();
	/**
	 * Static, so the last listing is shared by all instances and is kept if a later call finds no
	 * directory.
	 */
	static File[] snapFiles;
	private ImageGridAdapter adapter; 
	
	private InterstitialAd adInterstitial;
	   
    private void loadInterstitialAd() {
        try {
            adInterstitial = new InterstitialAd(this);
            adInterstitial.setAdUnitId(getString(R.string.full));

            AdRequest interstitialRequest = new AdRequest.Builder().build();
            adInterstitial.loadAd(interstitialRequest);
        } catch (Exception e) {
        }
    }

	/**
	 * If the folder is missing, snapPaths stays empty and the grid shows nothing; paths follow the
	 * listFiles order, which has no guaranteed sort.
	 */
	public void loadSnapFiles(){

		File pictures=new File(new File(Environment.getExternalStorageDirectory()

		        + "/Android/data/" + getPackageName() + "/Background/snapShot"

		        ).toString());
		if (pictures.isDirectory()) {
		    snapFiles = pictures.listFiles();
	
		    for (File snapFile : snapFiles) {
		    	snapPaths.add(snapFile.getAbsolutePath());
		    }
		}
	} 
	@Override
	public void onBackPressed() {
	      try {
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
		setContentView(R.layout.activity_snap_gallary);
		// Runs before the adapter is built below so the adapter receives the filled list.
		loadSnapFiles();
		loadInterstitialAd();
		
		try {			
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView mAdView = (AdView) findViewById(R.id.adView);
			
			mAdView.loadAd(adRequest);
			
		} catch (Exception e) {
		}
		

		gridView = (GridView) findViewById(R.id.gridView1);
		adapter = new ImageGridAdapter(this, snapPaths);
		gridView.setAdapter(adapter);
		
		themeBack = (ImageView)findViewById(R.id.theme_back);
		
		themeBack.setOnClickListener(new SnapGalleryBackClickListener(this));
		
		gridView.setOnItemClickListener(new SnapGalleryItemClickListener(this));
		
	}
}
