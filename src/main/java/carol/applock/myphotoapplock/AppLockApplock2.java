/*
 * Shows a lock screen whose ten digit keys are image views, each showing a PNG stored in the app's
 * external data folder or else a shared default picture. onCreate reads the launch extras and
 * preferences and fills the clock and date labels. It then calls setupViews, which wires the keys,
 * dots and shake animation and loads the thumbnails; onResume reloads any saved thumbnails each
 * time the screen comes back. Backspace and clear go through onClick, digit keys through
 * LockImageKeypadListener, and enteredPin and pinHistory hold the typed entry, whose length drives
 * updateDots. checkPin compares the four-character field text with the stored password and then
 * releases the locked package, opens the camera screen after repeated failures, or clears the
 * entry and shakes the dots; onPause closes the task when another app's task is in front.
 */
package carol.applock.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import renvedor.suport.act.MyAppLockService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Serves as its own click listener for the backspace and clear buttons only; the ten digit keys
 * share the separate listener built in the constructor.
 */
public class AppLockApplock2 extends Activity implements View.OnClickListener {

    SharedPreferences.Editor editor;
    EditText passwordField;
    private ImageButton clearButton;
    private ImageButton backspaceButton;
    private LinearLayout dateLayout;
    boolean openActivity, isFromResetNewFace;
    Typeface typeface;
    View dotsView;
    Bitmap thumbnailBitmap, defaultBitmap;
    ToggleButton pinIndicator1, pinIndicator2, pinIndicator3, pinIndicator4;
    public static int counter = 0;

    /**
     * Static, so it can be read without an instance; onCreate sets it to true and nothing in this
     * class sets it back.
     */
    public static boolean activityVisible;
    SharedPreferences prefs;

    boolean isAnswered;
    boolean snp;

    private final int maxDigits = 1;

    public static boolean isSnp = true;
    Animation shakeAnimation;

    String password;

    /**
     * Read from the "snapshotss" preference with a default of 1; checkPin opens the camera screen
     * only when this is 0, so with no stored value that branch is never taken.
     */
    int snapshotCount;

    private TextView dateText;
    private TextView timeText;
    private TextView amPmText;
    String screenName = "main";
    /**
     * Set in setupViews when the stored password has three characters or fewer; nothing here sets
     * it back to false.
     */
    private boolean shortPassword;

    boolean dirty = false;
    /**
     * Holds one entry per typed digit, in step with enteredPin: backspace pops the last entry
     * while dropping the last character, and clear empties both. onClick tests its emptiness to
     * decide whether to act.
     */
    ArrayList pinHistory = new ArrayList();
    /**
     * Counts wrong four-character entries since the last camera launch; it lives in this instance
     * only, so each new lock screen starts at 0.
     */
    int wrongAttempts = 0;
    TextView titleView;
    SoundPool soundPool;


    /**
     * Receives the file path that onActivityResult finds for a picked image, or null when the
     * provider gives none.
     */
    String pendingUriText;
    /**
     * Each path is external storage + "/Android/data/" + package name + "/th_<digit>.png";
     * setupViews builds these paths and onResume builds them again.
     */
    String thumbZeroPath, thumbOnePath, thumbTwoPath, thumbThreePath, thumbFourPath, thumbFivePath, thumbSixPath, thumbSevenPath, thumbEightPath,
            thumbNinePath;
    File thumbZeroFile, thumbOneFile, thumbTwoFile, thumbThreeFile, thumbFourFile, thumbFiveFile, thumbSixFile, thumbSevenFile,
            thumbEightFile, thumbNineFile, backgroundFile;
    /**
     * The ten keys; setupViews gives each one the same mask bitmap and the same click listener.
     */
    PanZoomViewDraw imgZero = null, imgOne = null, imgTwo = null, imgThree = null, imgFour = null, imgFive = null, imgSix = null, imgSeven = null,
            imgEight = null, imgNine = null;
    String enteredPin = "";
    RelativeLayout rootLayout;
    /**
     * thumbnailPickMode comes from the "isnewtheme" extra. isFromChangePass starts true but
     * becomes false when the intent carries extras without its key.
     */
    boolean thumbnailPickMode, isFromChangePass = true;
    boolean soundLoaded;

    /**
     * Reads the password from prefs, so it must run after onCreate assigns prefs; onCreate calls
     * it near its end for that reason.
     */
    private void setupViews() {

        password = prefs.getString("password", "123");
        editor = prefs.edit();
        // Example: with no stored password the default "123" has length 3, so shortPassword
        // becomes true.
        if (password.length() <= 3) {
            shortPassword = true;
        }

        ImageButton th_one = (ImageButton) findViewById(R.id.th_one);
        imgZero = (PanZoomViewDraw) findViewById(R.id.img_zero);
        imgOne = (PanZoomViewDraw) findViewById(R.id.img_one);
        imgTwo = (PanZoomViewDraw) findViewById(R.id.img_two);
        imgThree = (PanZoomViewDraw) findViewById(R.id.img_three_new);
        imgFour = (PanZoomViewDraw) findViewById(R.id.img_four);
        imgFive = (PanZoomViewDraw) findViewById(R.id.img_five);
        imgSix = (PanZoomViewDraw) findViewById(R.id.img_six);
        imgSeven = (PanZoomViewDraw) findViewById(R.id.img_seven);
        imgEight = (PanZoomViewDraw) findViewById(R.id.img_eight);
        imgNine = (PanZoomViewDraw) findViewById(R.id.img_nine);
        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);


        // The mask is decoded once and shared by all ten keys; defaultBitmap is the fallback
        // loadThumbnails gives to keys that have no saved file.
        Bitmap bit_mask = BitmapFactory.decodeResource(getResources(), R.drawable.mask_2);
        defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hex_image);
        imgZero.setMask(bit_mask);
        imgOne.setMask(bit_mask);
        imgTwo.setMask(bit_mask);
        imgThree.setMask(bit_mask);
        imgFour.setMask(bit_mask);
        imgFive.setMask(bit_mask);
        imgSix.setMask(bit_mask);
        imgSeven.setMask(bit_mask);
        imgEight.setMask(bit_mask);
        imgNine.setMask(bit_mask);


        thumbZeroPath = Environment.getExternalStorageDirectory() + "/Android/data/" + AppLockApplock2.this.getApplicationContext().getPackageName() + "/th_zero.png";
        thumbZeroFile = new File(thumbZeroPath);

        thumbOnePath = Environment.getExternalStorageDirectory() + "/Android/data/" + AppLockApplock2.this.getApplicationContext().getPackageName() + "/th_one.png";
        thumbOneFile = new File(thumbOnePath);

        thumbTwoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + AppLockApplock2.this.getApplicationContext().getPackageName() + "/th_two.png";
        thumbTwoFile = new File(thumbTwoPath);

        thumbThreePath = Environment.getExternalStorageDirectory() + "/Android/data/" + AppLockApplock2.this.getApplicationContext().getPackageName() + "/th_three.png";
        thumbThreeFile = new File(thumbThreePath);

        thumbFourPath = Environment.getExternalStorageDirectory() + "/Android/data/" + AppLockApplock2.this.getApplicationContext().getPackageName() + "/th_four.png";
        thumbFourFile = new File(thumbFourPath);

        thumbFivePath = Environment.getExternalStorageDirectory() + "/Android/data/" + AppLockApplock2.this.getApplicationContext().getPackageName() + "/th_five.png";
        thumbFiveFile = new File(thumbFivePath);

        thumbSixPath = Environment.getExternalStorageDirectory() + "/Android/data/" + AppLockApplock2.this.getApplicationContext().getPackageName() + "/th_six.png";
        thumbSixFile = new File(thumbSixPath);

        thumbSevenPath = Environment.getExternalStorageDirectory() + "/Android/data/" + AppLockApplock2.this.getApplicationContext().getPackageName() + "/th_seven.png";
        thumbSevenFile = new File(thumbSevenPath);

        thumbEightPath = Environment.getExternalStorageDirectory() + "/Android/data/" + AppLockApplock2.this.getApplicationContext().getPackageName() + "/th_eight.png";
        thumbEightFile = new File(thumbEightPath);

        thumbNinePath = Environment.getExternalStorageDirectory() + "/Android/data/" + AppLockApplock2.this.getApplicationContext().getPackageName() + "/th_nine.png";
        thumbNineFile = new File(thumbNinePath);
        // Must follow the path setup above, because loadThumbnails calls exists() on each of the
        // File fields built there.
        loadThumbnails();
        imgZero.setOnClickListener(digitClickListener);
        imgOne.setOnClickListener(digitClickListener);
        imgTwo.setOnClickListener(digitClickListener);
        imgThree.setOnClickListener(digitClickListener);
        imgFour.setOnClickListener(digitClickListener);
        imgFive.setOnClickListener(digitClickListener);
        imgSix.setOnClickListener(digitClickListener);
        imgSeven.setOnClickListener(digitClickListener);
        imgEight.setOnClickListener(digitClickListener);
        imgNine.setOnClickListener(digitClickListener);

        pinIndicator1 = (ToggleButton) findViewById(R.id.tb1);
        pinIndicator2 = (ToggleButton) findViewById(R.id.tb2);
        pinIndicator3 = (ToggleButton) findViewById(R.id.tb3);
        pinIndicator4 = (ToggleButton) findViewById(R.id.tb4);

        dotsView = (LinearLayout) findViewById(R.id.ll_dots);
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.shake);
        // The listener receives this activity; checkPin starts this animation on dotsView after a
        // wrong entry.
        shakeAnimation.setAnimationListener(new Applock2AnimationListener(this));

    }

    /**
     * Builds the digit listener before onCreate runs, so setupViews can attach it to all ten keys.
     * The field has no initializer, so this assignment is the value that stays.
     */
    public AppLockApplock2() {
        digitClickListener = new LockImageKeypadListener(this);
    }

    /**
     * Checks the entered PIN. After repeated wrong attempts, when snapshots are
     * enabled, {@link AppLockCameraView} is started to take a snapshot.
     **/
    @SuppressLint("NewApi")
    final void checkPin() {
        // Acts only when the field holds exactly four characters; any other length returns without
        // changing anything.
        final int length = passwordField.getText().length();

        if (length == 4) {
            if (passwordField.getText().toString().equals(password)) {

                // A correct PIN ends the lock only when the service's lockedPackage and
                // lockedPackages are both set: it removes that package from lockedPackages and
                // closes every activity in this task. If either is null, the screen stays open and
                // the field keeps its text.
                if (MyAppLockService.class != null && MyAppLockService.lockedPackage != null && MyAppLockService.lockedPackages != null) {
                    MyAppLockService.lockedPackages.remove(MyAppLockService.lockedPackage);
                    finishAffinity();
                }


            } else if (!passwordField.getText().toString().equals(password)
                    && wrongAttempts >= 3
                    && snapshotCount == 0) {

                // Trace: three wrong entries take wrongAttempts from 0 to 3 through the else
                // branch. With snapshotCount 0, the fourth wrong entry lands here, resets the
                // count, starts the camera screen with request code 999 and finishes this screen.
                wrongAttempts = 0;
                Intent snap = new Intent(AppLockApplock2.this,
                        AppLockCameraView.class);
                startActivityForResult(snap, 999);
                finish();
            } else {

                // Handles a wrong entry below the threshold, or any wrong entry when snapshotCount
                // is not 0. The field, digit string and history are wiped so the next entry starts
                // empty, the dots row shakes and the counter rises by one.
                passwordField.setText("");
                enteredPin = "";
                pinHistory.clear();
                dotsView.startAnimation(shakeAnimation);

                wrongAttempts++;

            }

        }
    }

    /**
     * For an entry of n characters, checks the first n of the four indicators and clears the rest;
     * for example, "37" checks 1 and 2 and clears 3 and 4. Lengths above 4 match no case and leave
     * the indicators as they are.
     */
    void updateDots() {
        switch (enteredPin.length()) {
            case 0:
                pinIndicator1.setChecked(false);
                pinIndicator2.setChecked(false);
                pinIndicator3.setChecked(false);
                pinIndicator4.setChecked(false);
                break;
            case 1:
                pinIndicator1.setChecked(true);
                pinIndicator2.setChecked(false);
                pinIndicator3.setChecked(false);
                pinIndicator4.setChecked(false);
                break;
            case 2:
                pinIndicator1.setChecked(true);
                pinIndicator2.setChecked(true);
                pinIndicator3.setChecked(false);
                pinIndicator4.setChecked(false);
                break;
            case 3:
                pinIndicator1.setChecked(true);
                pinIndicator2.setChecked(true);
                pinIndicator3.setChecked(true);
                pinIndicator4.setChecked(false);
                break;
            case 4:
                pinIndicator1.setChecked(true);
                pinIndicator2.setChecked(true);
                pinIndicator3.setChecked(true);
                pinIndicator4.setChecked(true);
                break;
        }
    }


    /**
     * Captions under the digit keys; onCreate sets every one of them to "+" when thumbnailPickMode
     * is on.
     */
    TextView labelZero, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven,
            labelEight, labelNine;

    /**
     * For each digit whose PNG exists, decodes it as ARGB_8888 and shows it through
     * setImageBitmap; otherwise the key gets the shared defaultBitmap through setBitmap.
     * thumbnailBitmap is reused for every decode, so afterwards it holds the last file decoded.
     */
    public void loadThumbnails() {
        if (thumbZeroFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbnailBitmap = BitmapFactory.decodeFile(thumbZeroPath, options);

            imgZero.setImageBitmap(thumbnailBitmap);

        } else {
            imgZero.setBitmap(defaultBitmap);

        }
        if (thumbOneFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbnailBitmap = BitmapFactory.decodeFile(thumbOnePath, options);

            imgOne.setImageBitmap(thumbnailBitmap);

        } else {
            imgOne.setBitmap(defaultBitmap);

        }
        if (thumbTwoFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbnailBitmap = BitmapFactory.decodeFile(thumbTwoPath, options);

            imgTwo.setImageBitmap(thumbnailBitmap);

        } else {
            imgTwo.setBitmap(defaultBitmap);

        }
        if (thumbThreeFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbnailBitmap = BitmapFactory.decodeFile(thumbThreePath, options);

            imgThree.setImageBitmap(thumbnailBitmap);

        } else {
            imgThree.setBitmap(defaultBitmap);

        }
        if (thumbFourFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbnailBitmap = BitmapFactory.decodeFile(thumbFourPath, options);

            imgFour.setImageBitmap(thumbnailBitmap);

        } else {
            imgFour.setBitmap(defaultBitmap);

        }
        if (thumbFiveFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbnailBitmap = BitmapFactory.decodeFile(thumbFivePath, options);

            imgFive.setImageBitmap(thumbnailBitmap);

        } else {
            imgFive.setBitmap(defaultBitmap);

        }
        if (thumbSixFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbnailBitmap = BitmapFactory.decodeFile(thumbSixPath, options);

            imgSix.setImageBitmap(thumbnailBitmap);

        } else {
            imgSix.setBitmap(defaultBitmap);

        }
        if (thumbSevenFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbnailBitmap = BitmapFactory.decodeFile(thumbSevenPath, options);

            imgSeven.setImageBitmap(thumbnailBitmap);

        } else {
            imgSeven.setBitmap(defaultBitmap);

        }
        if (thumbEightFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbnailBitmap = BitmapFactory.decodeFile(thumbEightPath, options);

            imgEight.setImageBitmap(thumbnailBitmap);

        } else {
            imgEight.setBitmap(defaultBitmap);

        }
        if (thumbNineFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbnailBitmap = BitmapFactory.decodeFile(thumbNinePath, options);

            imgNine.setImageBitmap(thumbnailBitmap);

        } else {
            imgNine.setBitmap(defaultBitmap);
        }
    }

    View.OnClickListener digitClickListener;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1; for that code, a result other than RESULT_OK or a null
        // Intent does nothing.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                Uri selectedImage = data.getData();

                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                Cursor cursor = getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                // The crop reads the picked Uri; a provider may give no cursor, no row or no path.
                boolean hasRow = cursor != null && cursor.moveToFirst();
                // The Uri is stored before the path lookup, so it is set even when the lookup
                // below finds no path.
                AppLockState.pickedImageUri = selectedImage;
                // getColumnIndex returns -1 when the column is absent, and the next line turns
                // that into a null path.
                int columnIndex = hasRow ? cursor.getColumnIndex(filePathColumn[0]) : -1;

                String picturePath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                pendingUriText = picturePath;
                // The cursor is closed after the path is read, because the getString call above
                // needs it still open.
                if (cursor != null) {
                    cursor.close();
                }
                // The crop screen is started whether or not a path was found, with fixed extras
                // and no request code.
                final Intent startCrop = new Intent(AppLockApplock2.this,
                        AppLockCropImageActivity.class);
                startCrop.putExtra("isFromMain", true);
                startCrop.putExtra("camera", "gallery");
                startActivity(startCrop);

            }
        }


    }

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        // Sends the user to the home screen in a new task instead of back to the locked app; super
        // then performs the default back handling for this activity.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // hasDigits comes from pinHistory, not from enteredPin, so both buttons do nothing once
        // the history is empty.
        final boolean hasDigits = !pinHistory.isEmpty();
        switch (v.getId()) {

            case R.id.ib_backspace:
                if (hasDigits) {
                    // ".$" matches the final character, so replaceFirst drops it, turning "372"
                    // into "37". The last pinHistory entry is removed next, so the two stay the
                    // same length.
                    enteredPin = enteredPin.replaceFirst(".$", "");
                    pinHistory.remove(pinHistory.size() - 1);
                    updateDots();
                }
                break;

            case R.id.ib_clear:
                if (hasDigits) {
                    // Clears the field text as well as the digit string and history, leaving all
                    // three empty before the dots are redrawn.
                    passwordField.setText("");
                    enteredPin = "";
                    pinHistory.clear();
                    updateDots();
                }
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display on while this lock screen is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.new_face_theme_layout);
        Intent getIntent = getIntent();
        activityVisible = true;

        ImageView setting;

        setting = (ImageView) findViewById(R.id.setting);
        setting.setVisibility(View.VISIBLE);
        setting.setOnClickListener(new ApplockForgotClickListener(this));

        labelZero = (TextView) findViewById(R.id.tzero);
        labelOne = (TextView) findViewById(R.id.tone);
        labelTwo = (TextView) findViewById(R.id.ttwo);
        labelThree = (TextView) findViewById(R.id.tthree);
        labelFour = (TextView) findViewById(R.id.tfour);
        labelFive = (TextView) findViewById(R.id.tfive);
        labelSix = (TextView) findViewById(R.id.tsix);
        labelSeven = (TextView) findViewById(R.id.tseven);
        labelEight = (TextView) findViewById(R.id.teight);
        labelNine = (TextView) findViewById(R.id.tnine);

        // Extras are read only when the intent has some; otherwise isAnswered, openActivity,
        // isFromResetNewFace and thumbnailPickMode stay false and isFromChangePass stays true.
        if (getIntent.getExtras() != null) {
            isAnswered = getIntent.getBooleanExtra("isAnswered", false);
            openActivity = getIntent.getBooleanExtra("doOpenAct", true);
            isFromResetNewFace = getIntent.getBooleanExtra(
                    "isfromreset_newface", false);
            thumbnailPickMode = getIntent.getBooleanExtra("isnewtheme", false);
            isFromChangePass = getIntent.getBooleanExtra("isfromchange_pass",
                    false);
        }
        if (thumbnailPickMode) {
            labelZero.setText("+");
            labelOne.setText("+");
            labelTwo.setText("+");
            labelThree.setText("+");
            labelFour.setText("+");
            labelFive.setText("+");
            labelSix.setText("+");
            labelSeven.setText("+");
            labelEight.setText("+");
            labelNine.setText("+");
        }

        // Allows up to 10 streams on the music stream; the load listener receives this activity,
        // and onDestroy releases the pool.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

        soundPool.setOnLoadCompleteListener(new ApplockSoundLoadListener(this));
        AssetManager assetManager = getAssets();

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        editor = prefs.edit();

        snapshotCount = prefs.getInt("snapshotss", 1);

        typeface = Typeface.createFromAsset(assetManager,
                "fonts/AvenirLTStd-Medium.otf");

        dateLayout = (LinearLayout) findViewById(R.id.ll_date);

        timeText = (TextView) findViewById(R.id.rnd_theme_txt_time);
        amPmText = (TextView) findViewById(R.id.rnd_theme_txt_AM_PM);

        dateText = (TextView) findViewById(R.id.rnd_theme_txt_date);

        titleView = (TextView) findViewById(R.id.rnd_theme_textview_titlelock);
        titleView.setTypeface(typeface);
        timeText.setTypeface(typeface);

        dateText.setTypeface(typeface);
        amPmText.setTypeface(typeface);

        // The date and clock are formatted once here, and nothing in this class refreshes them
        // while the screen stays open.
        Date dateN = Calendar.getInstance().getTime();

        SimpleDateFormat formatdate = new SimpleDateFormat("EEE, MMMM dd",
                Locale.getDefault());

        String formateddate = formatdate.format(dateN);
        dateText.setText(formateddate);

        Calendar c = Calendar.getInstance();
        // "hh" gives 12-hour time, so 14:05 shows as "02:05", and "aa" then gives the marker,
        // uppercased to "PM".
        SimpleDateFormat df = new SimpleDateFormat("hh:mm");
        String formattedDate = df.format(c.getTime());
        df = new SimpleDateFormat("aa");
        final String amPm = df.format(c.getTime()).toUpperCase();
        timeText.setText(formattedDate);
        amPmText.setText(amPm);

        // Reads the same "password" key and "123" default that setupViews reads again when it runs
        // below.
        password = prefs.getString("password", "123");
        editor = prefs.edit();
        passwordField = (EditText) findViewById(R.id.lock_editText1);

        // Disabled so the user cannot type into it directly; only code sets its text.
        passwordField.setEnabled(false);

        backspaceButton = (ImageButton) findViewById(R.id.ib_backspace);
        clearButton = (ImageButton) findViewById(R.id.ib_clear);

        clearButton.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);

        // Runs after prefs, passwordField and the two buttons exist, because setupViews reads
        // prefs and wires the keys and indicators.
        setupViews();

        // Started last, after every view and preference this activity uses has been set up.
        new ApplockBackgroundTask(this).execute();
    }





    @Override
    protected void onDestroy() {
        // Frees the SoundPool created in onCreate, then asks the runtime for a garbage collection
        // before the default teardown.
        soundPool.release();
        System.gc();
        super.onDestroy();
    }



    @SuppressLint("NewApi")
    @Override
    protected void onPause() {

        ActivityManager am = (ActivityManager) this.getApplicationContext()
                .getSystemService(ACTIVITY_SERVICE);

        // getRunningTasks(1) returns only the front task. Its base activity's package is matched
        // by substring: a front task from another package that does not contain this package name
        // closes every activity in this task. When this app's own task is in front, the lock
        // screen stays.
        ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);
        String foregroundActivity = foregroundTaskInfo.baseActivity
                .getPackageName();

        // Close the lock screen when another app's task has come to the front
        if (!foregroundActivity.contains(getPackageName())) {
            Log.d("asd", "ppp " + foregroundActivity);
            this.finishAffinity();
        }
        super.onPause();
    }

    /**
     * Reloads the saved thumbnails that exist on storage.
     */
    @Override
    protected void onResume() {


        super.onResume();
        // Unlike loadThumbnails, a missing file leaves the key's current image, so a default set
        // in setupViews stays. The paths and File fields are rebuilt before each check, and one
        // Options object serves all ten decodes.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        thumbZeroPath = Environment.getExternalStorageDirectory() + "/Android/data/" + AppLockApplock2.this.getApplicationContext().getPackageName() + "/th_zero.png";
        thumbZeroFile = new File(thumbZeroPath);

        if (thumbZeroFile.exists()) {
            thumbnailBitmap = BitmapFactory.decodeFile(thumbZeroPath, options);

            imgZero.setImageBitmap(thumbnailBitmap);
        }

        thumbOnePath = Environment.getExternalStorageDirectory() + "/Android/data/" + AppLockApplock2.this.getApplicationContext().getPackageName() + "/th_one.png";
        thumbOneFile = new File(thumbOnePath);

        if (thumbOneFile.exists()) {
            thumbnailBitmap = BitmapFactory.decodeFile(thumbOnePath, options);

            imgOne.setImageBitmap(thumbnailBitmap);
        }

        thumbTwoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + AppLockApplock2.this.getApplicationContext().getPackageName() + "/th_two.png";
        thumbTwoFile = new File(thumbTwoPath);

        if (thumbTwoFile.exists()) {
            thumbnailBitmap = BitmapFactory.decodeFile(thumbTwoPath, options);

            imgTwo.setImageBitmap(thumbnailBitmap);
        }

        thumbThreePath = Environment.getExternalStorageDirectory() + "/Android/data/" + AppLockApplock2.this.getApplicationContext().getPackageName() + "/th_three.png";
        thumbThreeFile = new File(thumbThreePath);

        if (thumbThreeFile.exists()) {
            thumbnailBitmap = BitmapFactory.decodeFile(thumbThreePath, options);

            imgThree.setImageBitmap(thumbnailBitmap);
        }

        thumbFourPath = Environment.getExternalStorageDirectory() + "/Android/data/" + AppLockApplock2.this.getApplicationContext().getPackageName() + "/th_four.png";
        thumbFourFile = new File(thumbFourPath);

        if (thumbFourFile.exists()) {
            thumbnailBitmap = BitmapFactory.decodeFile(thumbFourPath, options);

            imgFour.setImageBitmap(thumbnailBitmap);
        }

        thumbFivePath = Environment.getExternalStorageDirectory() + "/Android/data/" + AppLockApplock2.this.getApplicationContext().getPackageName() + "/th_five.png";
        thumbFiveFile = new File(thumbFivePath);

        if (thumbFiveFile.exists()) {
            thumbnailBitmap = BitmapFactory.decodeFile(thumbFivePath, options);

            imgFive.setImageBitmap(thumbnailBitmap);
        }

        thumbSixPath = Environment.getExternalStorageDirectory() + "/Android/data/" + AppLockApplock2.this.getApplicationContext().getPackageName() + "/th_six.png";
        thumbSixFile = new File(thumbSixPath);

        if (thumbSixFile.exists()) {
            thumbnailBitmap = BitmapFactory.decodeFile(thumbSixPath, options);

            imgSix.setImageBitmap(thumbnailBitmap);
        }

        thumbSevenPath = Environment.getExternalStorageDirectory() + "/Android/data/" + AppLockApplock2.this.getApplicationContext().getPackageName() + "/th_seven.png";
        thumbSevenFile = new File(thumbSevenPath);

        if (thumbSevenFile.exists()) {
            thumbnailBitmap = BitmapFactory.decodeFile(thumbSevenPath, options);

            imgSeven.setImageBitmap(thumbnailBitmap);
        }

        thumbEightPath = Environment.getExternalStorageDirectory() + "/Android/data/" + AppLockApplock2.this.getApplicationContext().getPackageName() + "/th_eight.png";
        thumbEightFile = new File(thumbEightPath);

        if (thumbEightFile.exists()) {
            thumbnailBitmap = BitmapFactory.decodeFile(thumbEightPath, options);

            imgEight.setImageBitmap(thumbnailBitmap);
        }

        thumbNinePath = Environment.getExternalStorageDirectory() + "/Android/data/" + AppLockApplock2.this.getApplicationContext().getPackageName() + "/th_nine.png";
        thumbNineFile = new File(thumbNinePath);

        if (thumbNineFile.exists()) {
            thumbnailBitmap = BitmapFactory.decodeFile(thumbNinePath, options);

            imgNine.setImageBitmap(thumbnailBitmap);
        }

    }

}
