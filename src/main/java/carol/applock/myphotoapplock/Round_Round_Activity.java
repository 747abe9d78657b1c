/*
 * Shows a four-digit PIN lock screen whose round keypad can display user-chosen images, and runs
 * three flows chosen by intent extras: a plain unlock, a password change (old, then new, then
 * confirm) and a reset. onCreate reads the extras and preferences and fills the clock and date.
 * initViews then wires the ten key views, their shared listener, the progress dots and the shake
 * animation, and PrepareTask loads the saved background off the main thread. The flags
 * isChangingPassword, isSettingNew and isConfirmingPassword mark the current stage of the change
 * flow. verifyPassword, storeFirstPassword, confirmPassword and checkLogin each act only once
 * passwordInput holds four characters. Key images are ro_*.png files under the app's external
 * Android/data folder, reloaded in onResume so edits made in other screens appear on return.
 */
package carol.applock.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Round_Round_Activity extends Activity implements OnClickListener {

    /**
     * Set to 1 just before the camera screen is started after repeated wrong PINs in checkLogin;
     * it is static so other classes can read it without holding this activity.
     */
    public static int cameraFlow = 0;
    /**
     * Static so setBackgroundBitmap works without an instance; it is assigned in onCreate and set
     * to null in onDestroy, so setBackgroundBitmap may only be called while an instance is alive.
     */
    static LinearLayout backgroundLayout;
    public static boolean themeSelected = true;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    TextView titleText;
    private TextView amPmText;
    private LinearLayout dateLayout;
    private TextView timeText, dateText;
    EditText passwordInput;
    String savedPassword;
    int snapshotSetting;
    /**
     * Starts true, but when the intent has extras it is replaced by "isfromchange_pass" with a
     * default of false. An intent with no extras therefore opens in the "old password" stage.
     */
    boolean isChangingPassword = true;
    boolean isSettingNew;
    /**
     * True when the stored password has three or fewer characters, such as the default "123";
     * checkLogin then passes any four-digit entry to the question screen instead of comparing it.
     */
    private boolean isShortPassword;
    Bitmap loadedBitmap;
    View dotsLayout;
    Animation shakeAnimation;
    /**
     * Raw list cleared together with enteredDigits and passwordInput whenever an attempt ends, so
     * all three start the next attempt empty.
     */
    ArrayList enteredList = new ArrayList();
    /**
     * Failed unlock attempts counted in checkLogin; it returns to 0 only when the camera branch is
     * taken.
     */
    int wrongAttempts = 0;
    /**
     * Its length, 0 to 4, selects how many dots updateDots turns on.
     */
    String enteredDigits = "";
    boolean isAnswered;
    boolean openActivityAfter;
    ToggleButton dot1;
    ToggleButton dot2;
    ToggleButton dot3;
    ToggleButton dot4;
    private final int themeVariant = 1;
    String screenName = "main";
    String firstPassword, galleryPath;

    /**
     * Replaces the background of whichever instance last ran onCreate; the drawable wraps the
     * given bitmap without scaling it to the screen.
     */
    public static void setBackgroundBitmap(Bitmap bitmap) {
        backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }

    ImageView resetButton, galleryButton, applyButton;
    TextView zeroLabel, oneLabel, twoLabel, threeLabel, fourLabel, fiveLabel, sixLabel, sevenLabel, eightLabel, nineLabel;
    /**
     * The ten keypad views, found in initViews; every one must be non-null before
     * loadCustomImages, onResume or the listener wiring run.
     */
    PanZoomViewDraw zeroPanView = null, onePanView = null, twoPanView = null, threePanView = null, fourPanView = null, fivePanView = null, sixPanView = null, sevenPanView = null, eightPanView = null, ninePanView = null;

    String zeroPath, onePath, twoPath, threePath, fourPath, fivePath, sixPath, sevenPath, eightPath, ninePath;
    /**
     * File handles for each key image, built in initViews and checked with exists() in
     * loadCustomImages; backgroundFile is built in onCreate for PrepareTask.
     */
    File zeroFile, oneFile, twoFile, threeFile, fourFile, fiveFile, sixFile, sevenFile, eightFile, nineFile, backgroundFile;

    boolean isFromReset;
    boolean isNewTheme;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);

        /*
         * Keep Activity Always On
         */

        setContentView(R.layout.round_round_layout);
        // Same path that is decoded just below; PrepareTask later reads it again through this
        // handle and swaps in a screen-sized copy.
        backgroundFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName()
                + "/Background/lock4_bg.jpg");

        // Decodes the background on the main thread at its stored size so something shows at once;
        // PrepareTask replaces it once its scaled copy is ready. setBackground needs API 16, which
        // is why the method carries SuppressLint("NewApi").
        findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable(BitmapFactory.decodeFile(
                Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName()
                + "/Background/lock4_bg.jpg")));

        // Must be filled before PrepareTask runs, because onPostExecute scales the background to
        // these pixel sizes.
        displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Intent fromMain = getIntent();

        // Sets a static flag on another class before any other view setup; what reads it is
        // outside this class.
        AppLockNew_Face_Theme_Activity.lockScreenShown = true;

        applyButton = (ImageView) findViewById(R.id.apply);
        resetButton = (ImageView) findViewById(R.id.reset);
        galleryButton = (ImageView) findViewById(R.id.gallery);
        backgroundLayout = (LinearLayout) findViewById(R.id.rll_main_rnd);

        zeroLabel = (TextView) findViewById(R.id.zerotxtr);
        oneLabel = (TextView) findViewById(R.id.onetxtr);
        twoLabel = (TextView) findViewById(R.id.twotxtr);
        threeLabel = (TextView) findViewById(R.id.threetxtr);
        fourLabel = (TextView) findViewById(R.id.fourtxtr);
        fiveLabel = (TextView) findViewById(R.id.fivetxtr);
        sixLabel = (TextView) findViewById(R.id.sixtxtr);
        sevenLabel = (TextView) findViewById(R.id.seventxtr);
        eightLabel = (TextView) findViewById(R.id.eighttxtr);
        nineLabel = (TextView) findViewById(R.id.ninetxtr);

        ImageView settingButton = (ImageView) findViewById(R.id.setting);

        // Without extras the flags keep their field defaults: isAnswered, isFromReset and
        // isNewTheme false, isChangingPassword true, openActivityAfter false. Note that
        // "doOpenAct" defaults to true only when extras exist.
        if (fromMain.getExtras() != null) {
            isAnswered = fromMain.getBooleanExtra("isAnswered", false);
            openActivityAfter = fromMain.getBooleanExtra("doOpenAct", true);
            isFromReset = fromMain.getBooleanExtra("isfromreset_round_round", false);
            isNewTheme = fromMain.getBooleanExtra("isnewtheme", false);
            isChangingPassword = fromMain.getBooleanExtra("isfromchange_pass", false);
        }

        // In theme editing, the apply, reset and gallery buttons show, and each key label reads
        // "+".
        if (isNewTheme) {
            /*
             * Theme editing: disable the settings button, show the edit controls
             * and mark every key as empty
             */
            settingButton.setEnabled(false);

            applyButton.setVisibility(View.VISIBLE);
            resetButton.setVisibility(View.VISIBLE);
            galleryButton.setVisibility(View.VISIBLE);

            zeroLabel.setText("+");
            oneLabel.setText("+");
            twoLabel.setText("+");
            threeLabel.setText("+");
            fourLabel.setText("+");
            fiveLabel.setText("+");
            sixLabel.setText("+");
            sevenLabel.setText("+");
            eightLabel.setText("+");
            nineLabel.setText("+");
        }

        settingButton.setOnClickListener(new RoundForgotPasswordListener(this));

        AssetManager am = getAssets();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        // Defaults to 1; the camera branch in checkLogin runs only when this stored value is 0.
        snapshotSetting = prefs.getInt("snapshotss", 1);
        typeface = Typeface.createFromAsset(am, "fonts/AvenirLTStd-Medium.otf");
        dateLayout = (LinearLayout) findViewById(R.id.ll_date);
        timeText = (TextView) findViewById(R.id.rnd_theme_txt_time);
        amPmText = (TextView) findViewById(R.id.rnd_theme_txt_AM_PM);
        dateText = (TextView) findViewById(R.id.rnd_theme_txt_date);
        titleText = (TextView) findViewById(R.id.rnd_theme_textview_titlelock);

        timeText.setTypeface(typeface);
        dateText.setTypeface(typeface);
        amPmText.setTypeface(typeface);
        titleText.setTypeface(typeface);

        // Weekday abbreviation, full month name and two-digit day, all in the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault());
        String dateRaw = sdf.format(Calendar.getInstance().getTime());
        dateText.setText(dateRaw);
        Calendar c = Calendar.getInstance();

        // hh gives a 12-hour value with a leading zero, and "aa" gives the AM/PM marker,
        // upper-cased below; both formatters use the default locale.
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm");
        SimpleDateFormat amPmFormat = new SimpleDateFormat("aa");
        String time = timeFormat.format(c.getTime());
        String amPm = amPmFormat.format(c.getTime()).toUpperCase();
        timeText.setText(time);
        amPmText.setText(amPm);

        // Default "123" is three characters, so it can never equal a four-digit entry; that case
        // is routed through isShortPassword in initViews and checkLogin.
        savedPassword = prefs.getString("password", "123");

        // The change flow hides the clock and date and asks for the old password first;
        // verifyPassword handles that stage.
        if (isChangingPassword) {

            titleText.setText("Please Enter Old Password");
            timeText.setVisibility(View.INVISIBLE);
            amPmText.setVisibility(View.INVISIBLE);
            dateText.setVisibility(View.INVISIBLE);

        }

        prefsEditor = prefs.edit();

        passwordInput = (EditText) findViewById(R.id.lock_editText1);
        // Disabled so the user cannot type into it directly; its text is set only from code.
        passwordInput.setEnabled(false);

        // Must run after prefs is assigned above, since initViews reads the stored password from
        // it.
        initViews();

        // Loads the background file on a worker thread; onPostExecute applies it on the main
        // thread.
        PrepareTask updateTask = new PrepareTask();
        updateTask.execute();

    }

    @Override
    protected void onDestroy() {
        // Drops the static view reference so it does not outlive this activity; System.gc only
        // requests a collection.
        backgroundLayout = null;
        System.gc();
        super.onDestroy();
    }

    /**
     * Reads the password, finds the key views, loads their images and attaches all listeners.
     * Order matters: maskBitmap and the key views must be set before loadCustomImages runs.
     */
    private void initViews() {
        savedPassword = prefs.getString("password", "123");

        prefsEditor = prefs.edit();

        // Example: stored "123" has length 3, so isShortPassword becomes true; a stored "1234"
        // leaves it false.
        if (savedPassword.length() <= 3)
            isShortPassword = true;

        zeroPanView = (PanZoomViewDraw) findViewById(R.id.img_zeror);
        onePanView = (PanZoomViewDraw) findViewById(R.id.img_oner);
        twoPanView = (PanZoomViewDraw) findViewById(R.id.img_twor);
        threePanView = (PanZoomViewDraw) findViewById(R.id.img_threer);
        fourPanView = (PanZoomViewDraw) findViewById(R.id.img_fourr);
        fivePanView = (PanZoomViewDraw) findViewById(R.id.img_fiver);
        sixPanView = (PanZoomViewDraw) findViewById(R.id.img_sixr);
        sevenPanView = (PanZoomViewDraw) findViewById(R.id.img_sevenr);
        eightPanView = (PanZoomViewDraw) findViewById(R.id.img_eightr);
        ninePanView = (PanZoomViewDraw) findViewById(R.id.img_ninieer);

        rootLayout = (LinearLayout) findViewById(R.id.hertlin);

        // The small mask goes only to the pre-draw listener; maskBitmap is kept as a field for
        // keys that have no custom image file.
        Bitmap maskSmallBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.mask_new_round);

        maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.mask_round);

        OnPreDrawListener onPreDrawListener = new RoundPreDrawListener(this, maskSmallBitmap);

        // Registered on rootLayout's tree observer, so it is called before that tree draws.
        rootLayout.getViewTreeObserver().addOnPreDrawListener(onPreDrawListener);

        // Each key's image path is the app's external Android/data folder plus a fixed
        // ro_<digit>.png name; onResume rebuilds the same paths.
        zeroPath = (Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName()
                + "/ro_zero.png");
        zeroFile = new File(zeroPath);

        onePath = (Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName()
                + "/ro_one.png");
        oneFile = new File(onePath);

        twoPath = (Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName()
                + "/ro_two.png");
        twoFile = new File(twoPath);

        threePath = (Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName()
                + "/ro_three.png");
        threeFile = new File(threePath);

        fourPath = (Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName()
                + "/ro_four.png");
        fourFile = new File(fourPath);

        fivePath = (Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName()
                + "/ro_five.png");
        fiveFile = new File(fivePath);

        sixPath = (Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName()
                + "/ro_six.png");
        sixFile = new File(sixPath);

        sevenPath = (Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName()
                + "/ro_seven.png");
        sevenFile = new File(sevenPath);

        eightPath = (Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName()
                + "/ro_eight.png");
        eightFile = new File(eightPath);

        ninePath = (Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName()
                + "/ro_nine.png");
        nineFile = new File(ninePath);

        // Each key gets its saved image if the file exists, otherwise maskBitmap.
        loadCustomImages();

        // The apply button gets its listener only in theme editing, which is also the only mode
        // that makes it visible.
        if (isNewTheme) {
            applyButton.setOnClickListener(new RoundExitClickListener(this));

        }

        resetButton.setOnClickListener(new RoundBackgroundClickListener(this));

        galleryButton.setOnClickListener(new RoundPickImageListener(this));

        // All ten keys share one listener instance; it gets the tapped view and must tell the keys
        // apart itself.
        zeroPanView.setOnClickListener(panClickListener);
        onePanView.setOnClickListener(panClickListener);
        twoPanView.setOnClickListener(panClickListener);
        threePanView.setOnClickListener(panClickListener);
        fourPanView.setOnClickListener(panClickListener);
        fivePanView.setOnClickListener(panClickListener);
        sixPanView.setOnClickListener(panClickListener);
        sevenPanView.setOnClickListener(panClickListener);
        eightPanView.setOnClickListener(panClickListener);
        ninePanView.setOnClickListener(panClickListener);

        // Four dots show entry progress; updateDots sets them from enteredDigits.length().
        dot1 = (ToggleButton) findViewById(R.id.tb1);
        dot2 = (ToggleButton) findViewById(R.id.tb2);
        dot3 = (ToggleButton) findViewById(R.id.tb3);
        dot4 = (ToggleButton) findViewById(R.id.tb4);

        dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);

        // Played on dotsLayout after a wrong or mismatched entry; its listener is built with this
        // activity.
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        shakeAnimation.setAnimationListener(new RoundAnimationListener(this));

    }

    /**
     * Field initializer, so it is built during construction, before onCreate has found any views;
     * it holds this activity and must not touch views until they exist.
     */
    OnClickListener panClickListener = new RoundKeypadListener(this);

    /**
     * Change-flow stage one. Example: stored "1234", entered "1234" clears the entry, resets the
     * dots, and moves to the new-password stage with a new title. Any other four characters clear
     * the entry and shake the dots but leave the stage unchanged; this branch does not call
     * updateDots.
     */
    final void verifyPassword() {

        if (passwordInput.getText().length() == 4) {

            if (passwordInput.getText().toString().equals(savedPassword)) {

                enteredDigits = "";
                passwordInput.setText("");
                enteredList.clear();
                updateDots();
                isSettingNew = true;
                isChangingPassword = false;
                titleText.setText("Please Enter New Password");

            } else {

                passwordInput.setText("");
                enteredDigits = "";
                enteredList.clear();
                dotsLayout.startAnimation(shakeAnimation);

            }

        }

    }

    /**
     * Change-flow stage two: keeps the four characters as firstPassword without checking them,
     * clears the entry and moves to confirmation.
     */
    final void storeFirstPassword() {

        if (passwordInput.getText().length() == 4) {

            firstPassword = passwordInput.getText().toString();

            enteredDigits = "";
            passwordInput.setText("");
            enteredList.clear();
            updateDots();
            isSettingNew = false;
            isConfirmingPassword = true;
            titleText.setText("Please Confirm Passowrd");

            isConfirmingPassword = true;

        }

    }

    /**
     * Change-flow stage three. A match starts AppLockQuestionActivity with the new PIN and the
     * doOpenAct flag and closes this screen; the preferences are not written here. A mismatch
     * clears the entry and shakes, keeping firstPassword so the user can try the confirmation
     * again.
     */
    final void confirmPassword() {

        if (passwordInput.getText().length() == 4) {

            if (passwordInput.getText().toString().equals(firstPassword)) {

                Intent intt = new Intent(Round_Round_Activity.this, AppLockQuestionActivity.class);
                intt.putExtra("pwd", passwordInput.getText().toString().trim());
                intt.putExtra("doOpenAct", openActivityAfter);
                startActivity(intt);
                finish();

            } else {

                Toast.makeText(getApplicationContext(), "Password is Not Match", 2000).show();

                passwordInput.setText("");
                enteredDigits = "";
                enteredList.clear();
                dotsLayout.startAnimation(shakeAnimation);

            }

        }

    }

    /**
     * Unlock check, tried in this order: short stored password, reset mode, correct PIN, camera
     * trigger, then ordinary failure. Example with snapshotSetting 0: three wrong entries raise
     * wrongAttempts to 3, so the fourth wrong entry starts the camera screen. firstPassword is
     * null outside the change flow, so its inequality test is always true here.
     */
    final void checkLogin() {

        if (passwordInput.getText().length() == 4) {

            // This branch does not call finish, so this screen stays on the back stack under the
            // question screen.
            if (isShortPassword) {
                Intent intt = new Intent(Round_Round_Activity.this, AppLockQuestionActivity.class);
                intt.putExtra("pwd", passwordInput.getText().toString().trim());
                intt.putExtra("doOpenAct", openActivityAfter);
                startActivity(intt);
            } else {

                // Reset mode saves whatever four digits were entered as the new password, with no
                // comparison, then opens the main screen.
                if (isFromReset) {
                    savedPassword = passwordInput.getText().toString();
                    Intent intent = new Intent(getApplicationContext(), AppLockWhatsAppFakeMainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    setResult(RESULT_OK);
                    // commit writes the preferences synchronously, so the new password and both
                    // flags are stored before the toast and finish.
                    prefsEditor.putString("password", savedPassword);
                    prefsEditor.putBoolean("default", true);
                    prefsEditor.putBoolean("pin", true);
                    prefsEditor.commit();
                    Toast.makeText(getApplicationContext(), "Your Password Reset To" + savedPassword, 2000).show();
                    finish();

                } else if (passwordInput.getText().toString().equals(savedPassword)) {

                    // The main screen opens only when openActivityAfter is set; either way
                    // RESULT_OK is returned to the caller and this screen closes.
                    if (openActivityAfter) {
                        Intent intent = new Intent(getApplicationContext(), AppLockWhatsAppFakeMainActivity.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        setResult(RESULT_OK);
                    }

                    setResult(RESULT_OK);

                    finish();

                } else if (!passwordInput.getText().toString().equals(firstPassword)
                        && wrongAttempts >= 3 && snapshotSetting == 0) {

                    // Clears the counter and sets cameraFlow before launching request 999; finish
                    // follows straight after in the same call.
                    wrongAttempts = 0;
                    cameraFlow = 1;
                    startActivityForResult(new Intent(
                            Round_Round_Activity.this, AppLockCameraView.class), 999);
                    finish();

                } else {

                    // Ordinary failure: the entry is cleared, the dots shake and the failure is
                    // counted toward the camera threshold.
                    passwordInput.setText("");
                    enteredDigits = "";
                    enteredList.clear();
                    dotsLayout.startAnimation(shakeAnimation);
                    wrongAttempts++;

                }

            }

        }

    }

    /**
     * finish is called first; super.onBackPressed then applies the default back handling to the
     * already-finishing activity.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /*
     * Handles images picked from the gallery
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two picks: request 1 sends the chosen image to AppLockCropImageActivity, and
        // request 1000 sends it to AppLockCropImageActivityBg as the theme background. Both
        // require RESULT_OK and a non-null intent.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {

            Uri selectedImage = data.getData();

            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // Get the cursor
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            // The URI is stored in shared static state before the path lookup, so the crop screen
            // gets it even when no file path can be read.
            AppLockState.pickedImageUri = selectedImage;
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // Move to first row
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    galleryPath = cursor.getString(columnIndex);
                }
                cursor.close();
            }

            Intent i = new Intent(Round_Round_Activity.this, AppLockCropImageActivity.class);
            i.putExtra("isFromMain", true);
            i.putExtra("camera", "gallery");
            startActivity(i);
        }

        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {

            Uri selectedImage = data.getData();

            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            // Get the cursor
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // Move to first row
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    cursor.getString(columnIndex);
                }
                cursor.close();
            }
            // These static flags tell the background crop screen which theme and target the picked
            // image belongs to; they are set before it starts.
            AppLockState.pickedImageUri = selectedImage;
            AppLockState.pickThemeBackground = true;
            AppLockState.forRoundRoundTheme = true;
            AppLockState.lock4Selected = true;
            Intent intent = new Intent(this, AppLockCropImageActivityBg.class);
            startActivity(intent);

        }
    }

    /**
     * Fields declared after the methods; they are set in onCreate and initViews and read by
     * PrepareTask and loadCustomImages.
     */
    boolean isConfirmingPassword;
    Typeface typeface;
    LinearLayout rootLayout;
    DisplayMetrics displayMetrics;
    Bitmap maskBitmap;

    /**
     * For each key, if its file exists it is decoded as ARGB_8888 and set with setImageBitmap;
     * otherwise maskBitmap is passed to setBitmap. loadedBitmap is overwritten each time and ends
     * holding the last file decoded.
     */
    public void loadCustomImages() {

        if (zeroFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(zeroPath, options);
            zeroPanView.setImageBitmap(loadedBitmap);

        } else
            zeroPanView.setBitmap(maskBitmap);

        if (oneFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(onePath, options);
            onePanView.setImageBitmap(loadedBitmap);

        } else
            onePanView.setBitmap(maskBitmap);

        if (twoFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(twoPath, options);
            twoPanView.setImageBitmap(loadedBitmap);

        } else
            twoPanView.setBitmap(maskBitmap);

        if (threeFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(threePath, options);
            threePanView.setImageBitmap(loadedBitmap);

        } else
            threePanView.setBitmap(maskBitmap);

        if (fourFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(fourPath, options);
            fourPanView.setImageBitmap(loadedBitmap);

        } else
            fourPanView.setBitmap(maskBitmap);

        if (fiveFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(fivePath, options);
            fivePanView.setImageBitmap(loadedBitmap);

        } else
            fivePanView.setBitmap(maskBitmap);

        if (sixFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(sixPath, options);
            sixPanView.setImageBitmap(loadedBitmap);

        } else
            sixPanView.setBitmap(maskBitmap);

        if (sevenFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(sevenPath, options);
            sevenPanView.setImageBitmap(loadedBitmap);

        } else
            sevenPanView.setBitmap(maskBitmap);

        if (eightFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(eightPath, options);
            eightPanView.setImageBitmap(loadedBitmap);

        } else
            eightPanView.setBitmap(maskBitmap);

        if (nineFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            loadedBitmap = BitmapFactory.decodeFile(ninePath, options);
            ninePanView.setImageBitmap(loadedBitmap);

        } else
            ninePanView.setBitmap(maskBitmap);

    }

    /**
     * Reads the background on a worker thread. A missing file yields null, and onPostExecute then
     * leaves the background set in onCreate in place.
     */
    class PrepareTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap background;
            if (backgroundFile.exists())
                background = BitmapFactory.decodeFile(backgroundFile.getAbsolutePath());
            else
                background = null;

            return background;
        }

        @Override
        protected void onPostExecute(Bitmap result) {

            if (result != null) {
                // Scales to exact screen pixels without keeping the aspect ratio. Example: a
                // 1000x1000 image on a 1080x1920 screen becomes 1080x1920, stretched more
                // vertically than horizontally.
                result = Bitmap.createScaledBitmap(result, displayMetrics.widthPixels,
                        displayMetrics.heightPixels, true);

                backgroundLayout.setBackgroundDrawable(new BitmapDrawable(result));
            }

        }

    }

    /**
     * Reads the base activity of the top running task and logs its package when it is not this
     * app; nothing else changes.
     */
    @Override
    protected void onPause() {
        ActivityManager mngr = (ActivityManager) getApplicationContext().
                getSystemService(ACTIVITY_SERVICE);
        List<RunningTaskInfo> taskList = mngr
                .getRunningTasks(1);

        String appName = taskList.get(0).baseActivity.getPackageName();

        if (!appName.contains(getPackageName())) {
            Log.d("asd", "ppp " + appName);

        }
        super.onPause();
    }

    /**
     * Re-decodes every key image whose file exists, so images saved by the crop screens show on
     * return. Unlike loadCustomImages it has no mask fallback, so keys without a file keep their
     * current bitmap; on first start each image is decoded twice.
     */
    @Override
    protected void onResume() {
        super.onResume();

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        String zeroPath2 = Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName() + "/ro_zero.png";

        File zeroFile1 = new File(zeroPath2);

        if (zeroFile1.exists()) {

            loadedBitmap = BitmapFactory.decodeFile(zeroPath2, options);
            zeroPanView.setImageBitmap(loadedBitmap);

        }

        String onePath2 = Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName() + "/ro_one.png";

        File oneFile1 = new File(onePath2);

        if (oneFile1.exists()) {

            loadedBitmap = BitmapFactory.decodeFile(onePath2, options);
            onePanView.setImageBitmap(loadedBitmap);

        }

        String twoPath2 = Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName() + "/ro_two.png";

        File twoFile1 = new File(twoPath2);

        if (twoFile1.exists()) {

            loadedBitmap = BitmapFactory.decodeFile(twoPath2, options);
            twoPanView.setImageBitmap(loadedBitmap);

        }

        String threePath2 = Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName() + "/ro_three.png";

        File threeFile1 = new File(threePath2);

        if (threeFile1.exists()) {

            loadedBitmap = BitmapFactory.decodeFile(threePath2, options);
            threePanView.setImageBitmap(loadedBitmap);

        }

        String fourPath2 = Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName() + "/ro_four.png";

        File fourFile1 = new File(fourPath2);

        if (fourFile1.exists()) {

            loadedBitmap = BitmapFactory.decodeFile(fourPath2, options);
            fourPanView.setImageBitmap(loadedBitmap);

        }

        String fivePath2 = Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName() + "/ro_five.png";

        File fiveFile1 = new File(fivePath2);

        if (fiveFile1.exists()) {

            loadedBitmap = BitmapFactory.decodeFile(fivePath2, options);
            fivePanView.setImageBitmap(loadedBitmap);

        }

        String sixPath2 = Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName() + "/ro_six.png";

        File sixFile1 = new File(sixPath2);

        if (sixFile1.exists()) {

            loadedBitmap = BitmapFactory.decodeFile(sixPath2, options);
            sixPanView.setImageBitmap(loadedBitmap);

        }

        String sevenPath2 = Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName() + "/ro_seven.png";

        File sevenFile1 = new File(sevenPath2);

        if (sevenFile1.exists()) {

            loadedBitmap = BitmapFactory.decodeFile(sevenPath2, options);
            sevenPanView.setImageBitmap(loadedBitmap);

        }

        String eightPath2 = Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName() + "/ro_eight.png";

        File eightFile1 = new File(eightPath2);

        if (eightFile1.exists()) {

            loadedBitmap = BitmapFactory.decodeFile(eightPath2, options);
            eightPanView.setImageBitmap(loadedBitmap);

        }

        String ninePath2 = Environment.getExternalStorageDirectory() + "/Android/data/"
                + getApplicationContext().getPackageName() + "/ro_nine.png";

        File nineFile1 = new File(ninePath2);

        if (nineFile1.exists()) {

            loadedBitmap = BitmapFactory.decodeFile(ninePath2, options);
            ninePanView.setImageBitmap(loadedBitmap);

        }

    }

    /**
     * Has no cases, so any click routed here does nothing; the keys use panClickListener instead.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }
    }

    /**
     * Turns on as many dots as enteredDigits has characters. Example: length 2 checks dot1 and
     * dot2 and clears dot3 and dot4. A length above 4 matches no case and leaves the dots as they
     * were.
     */
    void updateDots() {

        switch (enteredDigits.length()) {

            case 0:
                dot1.setChecked(false);
                dot2.setChecked(false);
                dot3.setChecked(false);
                dot4.setChecked(false);
                break;

            case 1:
                dot1.setChecked(true);
                dot2.setChecked(false);
                dot3.setChecked(false);
                dot4.setChecked(false);
                break;

            case 2:
                dot1.setChecked(true);
                dot2.setChecked(true);
                dot3.setChecked(false);
                dot4.setChecked(false);
                break;

            case 3:
                dot1.setChecked(true);
                dot2.setChecked(true);
                dot3.setChecked(true);
                dot4.setChecked(false);
                break;

            case 4:
                dot1.setChecked(true);
                dot2.setChecked(true);
                dot3.setChecked(true);
                dot4.setChecked(true);
                break;

        }

    }

}
