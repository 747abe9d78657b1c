/*
 * Shows a two-column grid of lock themes built from the asset folder "themes", labelling each file
 * with the name at the same position in themeNames. Tapping a cell opens that theme's setup screen
 * with startActivityForResult and a per-theme request code. When the screen returns RESULT_OK,
 * onActivityResult maps the request code back to an index from 0 to 9, saves it under "lock_theme"
 * in the default shared preferences, and closes. onCreate must run first, because it creates
 * prefsEditor, which onActivityResult writes through. onCreate also sets
 * AppLockState.isFromThemes, so other screens can tell they were reached from here.
 */
package carol.applock.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import carol.viyu.lockpattern.SetLockPatternActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AppLockLockThemesActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Grid entries, one per file found under assets/themes; filled in onCreate and handed to
	 * ThemesAdapter.
	 */
	ArrayList<AppLockState> themes = new ArrayList<AppLockState>();
	/**
	 * Request codes used by onItemClick and matched in onActivityResult; each must be distinct so
	 * that a result maps to exactly one theme index. requestBlackDot is written 00000, which Java
	 * reads as the octal literal 0.
	 */
	public static int requestCodeFirst = 456789, requestCodeExtra = 454545,
			requestCodeSpare = 494949, requestRoundLock = 4455,requestFaceLock = 4456,requestHeartLock = 4457,requestWithoutRound = 996655,
			requestTheme6 = 88888,requestRoundRound = 996656,requestSetPattern = 9999,requestTheme7 = 77888, requestTheme8 = 888,requestBlackDot=00000;
	ThemesAdapter themeAdapter;
	/**
	 * Display labels, paired by position with the file names returned by listThemes: entry i
	 * labels file i.
	 */
	String[] themeNames = { "Round Lock", "Numbers Lock", "Face Lock", "Heart Lock","Round Face Lock" ,"Square Lock","Strip Lock","Strip Lock2" ,"lockPattarn1","lockPattern2"};
	/**
	 * Starts empty, and stays empty if listThemes throws, in which case the grid gets no cells.
	 */
	String[] themeFiles = {};
	GridView themeGrid;
	ImageView backButton;
	int screenWidth, screenHeight;
	private DisplayMetrics displayMetrics;
	AssetManager assets;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	/**
	 * AssetManager.list returns names relative to the folder, which is why onCreate prefixes each
	 * one with "themes/".
	 */
	private String[] listThemes() throws IOException {
		AssetManager assets = getAssets();
		return assets.list("themes");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each branch pairs a request code with the index saved under "lock_theme"; for example, a
		// RESULT_OK for requestFaceLock (4456) stores 2. commit writes synchronously, so the value
		// is on disk before finish closes the screen.
		if (requestCode == requestRoundLock && resultCode == RESULT_OK) {
			prefsEditor.putInt("lock_theme", 0);
			prefsEditor.commit();
			Toast.makeText(this, "Theme Applied", Toast.LENGTH_LONG).show();
			finish();

		} else if (requestCode == requestWithoutRound && resultCode == RESULT_OK) {
			prefsEditor.putInt("lock_theme", 1);
			prefsEditor.commit();
			Toast.makeText(this, "Theme Applied", Toast.LENGTH_LONG).show();
			finish();
		}else if (requestCode == requestFaceLock && resultCode == RESULT_OK) {
			prefsEditor.putInt("lock_theme",2);
			prefsEditor.commit();
			Toast.makeText(this, "Theme Applied", Toast.LENGTH_LONG).show();
			finish();
		}  else if (requestCode == requestHeartLock && resultCode == RESULT_OK) {
			prefsEditor.putInt("lock_theme", 3);
			prefsEditor.commit();
			Toast.makeText(this, "Theme Applied", Toast.LENGTH_LONG).show();
			finish();
		} else if (requestCode == requestRoundRound && resultCode == RESULT_OK) {
			prefsEditor.putInt("lock_theme", 4);
			prefsEditor.commit();
			Toast.makeText(this, "Theme Applied", Toast.LENGTH_LONG).show();
			finish();
		}else if (requestCode == requestTheme6 && resultCode == RESULT_OK) {
			prefsEditor.putInt("lock_theme", 5);
			prefsEditor.commit();
			Toast.makeText(this, "Theme Applied", Toast.LENGTH_LONG).show();
			finish();
		}else if (requestCode == requestTheme7 && resultCode == RESULT_OK) {
			prefsEditor.putInt("lock_theme", 6);
			prefsEditor.commit();
			Toast.makeText(this, "Theme Applied", Toast.LENGTH_LONG).show();
			finish();
		}else if (requestCode == requestTheme8 && resultCode == RESULT_OK) {
			prefsEditor.putInt("lock_theme", 7);
			prefsEditor.commit();
			Toast.makeText(this, "Theme Applied", Toast.LENGTH_LONG).show();
			finish();
		}  else if (requestCode == requestSetPattern && resultCode == RESULT_OK) {
			prefsEditor.putInt("lock_theme", 8);
			prefsEditor.commit();
			Toast.makeText(this, "Theme Applied", Toast.LENGTH_LONG).show();
			finish();
		}else if (requestCode == requestBlackDot && resultCode == RESULT_OK) {
			prefsEditor.putInt("lock_theme", 9);
			prefsEditor.commit();
			Toast.makeText(this, "Theme Applied", Toast.LENGTH_LONG).show();
			finish();
		}

		else {
			Toast.makeText(this, "Canceled!! new Lock Not applied.", Toast.LENGTH_LONG).show();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_theme_grid);

		// Ad errors are caught and ignored, so a failed ad load does not stop the rest of
		// onCreate.
		try {
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			AdView adView_Google = ((AdView) findViewById(R.id.adView));
			adView_Google.loadAd(adRequest);
		} catch (Exception e) {

		}

		TextView textView = (TextView) findViewById(R.id.textView1);

		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"fonts/AvenirLTStd-Medium.otf");
		textView.setTypeface(typeFace);

		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();

		assets = getAssets();

		// Shared static flag that later screens read to know the theme picker is in progress.
		AppLockState.isFromThemes = true;

		try {
			themeFiles = listThemes();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// One entry per asset file, so the number of labels in themeNames must be at least the
		// number of files in the folder.
		for (int i = 0; i < themeFiles.length; i++)

			themes.add(new AppLockState(themeNames[i], "themes/" + themeFiles[i]));

		themeGrid = (GridView) findViewById(R.id.gridView1);
		themeGrid.setNumColumns(2);

		themeAdapter = new ThemesAdapter(this, themes);

		themeGrid.setAdapter(themeAdapter);
		themeGrid.setOnItemClickListener(this);

		backButton = (ImageView) findViewById(R.id.theme_back);

		backButton.setOnClickListener(new ThemesBackClickListener(this));
	}

	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent = null;
		// Each position opens a fixed screen with its own request code, whatever image the adapter
		// shows in that cell. The extras mark the screen as being opened to choose a new theme;
		// the reset key differs from screen to screen.
		switch (position) {
			case 0:

				intent = new Intent(AppLockLockThemesActivity.this, AppLockLockActivity_Round.class);
				intent.putExtra("isAnswered", true);
				intent.putExtra("isnewtheme", true);
				intent.putExtra("isFromReset_round", true);
				startActivityForResult(intent, requestRoundLock);
				break;
			case 1:

				intent = new Intent(
						AppLockLockThemesActivity.this,
						AppLockLockActivity_WithoutRound.class);
				intent.putExtra("isAnswered", true);
				intent.putExtra("isFromReset_without_round", true);
				intent.putExtra("isnewtheme", true);
				startActivityForResult(intent, requestWithoutRound);

				break;
			case 2:

				intent = new Intent(AppLockLockThemesActivity.this, AppLockNew_Face_Theme_Activity.class);
				intent.putExtra("isAnswered", true);
				intent.putExtra("isFromReset_round", true);
				intent.putExtra("isnewtheme", true);
				startActivityForResult(intent, requestFaceLock);

				break;
			case 3:

				intent = new Intent(AppLockLockThemesActivity.this, AppLockHeart_Activity.class);
				intent.putExtra("isAnswered", true);
				intent.putExtra("isFromReset_herat", true);
				intent.putExtra("isnewtheme", true);
				startActivityForResult(intent, requestHeartLock);

				break;
			case 4:

				intent = new Intent(AppLockLockThemesActivity.this, Round_Round_Activity.class);
				intent.putExtra("isAnswered", true);
				intent.putExtra("isfromreset_round_roud", true);
				intent.putExtra("isnewtheme", true);
				startActivityForResult(intent, requestRoundRound);

				break;
			case 5:
				intent = new Intent(AppLockLockThemesActivity.this, AppLockThem6.class);
				intent.putExtra("isAnswered", true);
				intent.putExtra("isfromreset_round_roud", true);
				intent.putExtra("isnewtheme", true);
				startActivityForResult(intent, requestTheme6);
				break;

			case 6:
				intent = new Intent(AppLockLockThemesActivity.this, AppLockTheme7.class);
				intent.putExtra("isAnswered", true);
				intent.putExtra("isfromreset_round_roud", true);
				intent.putExtra("isnewtheme", true);
				startActivityForResult(intent, requestTheme7);
				break;

			case 7:
				intent = new Intent(AppLockLockThemesActivity.this, AppLockTheme8.class);
				intent.putExtra("isAnswered", true);
				intent.putExtra("isfromreset_round_roud", true);
				intent.putExtra("isnewtheme", true);
				startActivityForResult(intent, requestTheme8);
				break;

			case 8:
				intent = new Intent(AppLockLockThemesActivity.this, SetLockPatternActivity.class);
				// Set before launching, so the pattern screen can tell it was opened from the
				// theme picker rather than from elsewhere.
				AppLockState.isPatternFromThemes = true;
				startActivityForResult(intent, requestSetPattern);
				break;

			case 9:
				// This screen is launched without the extras the other themes receive.
				startActivityForResult(new Intent(this,AppLockPatternLockWithBlackDot.class), requestBlackDot);
				break;

		}
	}

	// Closes the app's activities when another app's task comes to the front.
	@SuppressLint("NewApi")
	@Override
	protected void onPause() {
		// Reads the single top task from getRunningTasks(1) and compares its base activity's
		// package name against this app's package name with contains. When they differ,
		// finishAffinity closes this activity and the ones below it in the task that share its
		// affinity.
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager
				.getRunningTasks(1);

		ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfoList
				.get(0);

		String classn = runningTaskInfo.baseActivity.getPackageName();
		if (classn.contains(this.getPackageName())) {

		} else {
			Log.d("asd","ppp " +  classn);
			finishAffinity();
		}
		super.onPause();
	}

}
