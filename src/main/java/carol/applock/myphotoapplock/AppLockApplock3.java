/*
 * Shows a heart-shaped PIN lock screen in which each of ten digit cells is a PanZoomViewDraw
 * filled with a saved photo from the app's external data folder, or with a mask bitmap when no
 * photo exists. onCreate reads the launch extras, sets up the clock text, the sound pool and the
 * preferences, then calls initViews, which binds the cells, builds the photo paths and runs
 * loadPhotos; onResume later reloads any photo files that exist. Typed state lives in enteredPin,
 * passwordInput and pressedKeys, shared with the KeypadClickListener built from this activity;
 * updateDots mirrors enteredPin into four toggles and checkPassword judges passwordInput. A
 * correct four-character entry removes MyAppLockService.lockedPackage from lockedPackages and
 * finishes, while repeated failures may open AppLockCameraView.
 */
package carol.applock.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import renvedor.suport.act.MyAppLockService;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AppLockApplock3 extends Activity implements
        View.OnClickListener
{
    /**
     * Counts wrong four-character entries; checkPassword increments it on an ordinary mismatch and
     * resets it to 0 only when the snapshot branch runs.
     */
    int attempts = 0;
    private TextView dateText;
    TextView titleText;
    private TextView timeText;
    private TextView amPmText;
    private LinearLayout dateLayout;
    /**
     * Four dot indicators: updateDots checks the first n of them, where n is the length of
     * enteredPin, so they track entries of up to four characters.
     */
    ToggleButton toggle1, toggle2, toggle3, toggle4;
    boolean soundLoaded;
    View dotsLayout;
    EditText passwordInput;
    /**
     * Stored PIN read from the default SharedPreferences key "password", with a built-in fallback
     * when none is stored; it is read in onCreate and again in initViews.
     */
    String password;
    SoundPool soundPool;
    Typeface typeface;
    public static boolean themeSelected = true;
    /**
     * Set to true in initViews when the stored password has three or fewer characters; nothing in
     * this class sets it back to false.
     */
    private boolean isShortPassword;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    DisplayMetrics displayMetrics;
    Bitmap photoBitmap;

    /**
     * Absolute paths of the ten per-digit photos, built in initViews as the external storage root
     * plus /Android/data/<package>/he_<digit>.png; loadPhotos decodes them through the matching
     * File fields.
     */
    String zeroPhotoPath, onePhotoPath, twoPhotoPath, threePhotoPath, fourPhotoPath, fivePhotoPath, sixPhotoPath, sevenPhotoPath, eightPhotoPath, ninePhotoPath;
    File zeroFile, oneFile, twoFile, threeFile, fourFile, fiveFile, sixFile, sevenFile, eightFile, nineFile;
    File backgroundFile;

    /**
     * Fallback image for any digit cell whose photo file is missing, decoded from
     * R.drawable.mask_heart in initViews before loadPhotos runs.
     */
    Bitmap maskBitmap;
    LinearLayout heartLayout;

    TextView zeroText, oneText, twoText, threeText, fourText, fiveText, sixText, sevenText, eightText, nineText;

    public static int lockMode = 0;
    private final int mode = 1;

    /**
     * Read from the "snapshotss" preference, defaulting to 1; the snapshot branch of checkPassword
     * fires only when this is exactly 0.
     */
    int snapshotCount;
    /**
     * Digits typed so far; it is cleared on a wrong entry, and its length alone drives updateDots.
     */
    String enteredPin = "";

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Keeps the display on while this screen is shown, so the screen does not time out
        // mid-entry.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.heart_layout);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);

        final Intent i = getIntent();

        // Sets a static flag on AppLockNew_Face_Theme_Activity as soon as this screen is created,
        // before any view setup.
        AppLockNew_Face_Theme_Activity.lockScreenShown = true;

        ImageView setting = (ImageView) findViewById(R.id.setting);
        setting.setVisibility(View.VISIBLE);

        // The settings icon opens AppLockForgateAndResetPassword with request code 123;
        // onActivityResult below acts only on PICK_IMAGE_REQUEST, so that result goes to super and
        // is otherwise ignored.
        setting.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View arg0){
                Intent intent = new Intent(AppLockApplock3.this, AppLockForgateAndResetPassword.class);
                startActivityForResult(intent, 123);
            }
        });

        zeroText = (TextView) findViewById(R.id.zerotxt);
        oneText = (TextView) findViewById(R.id.onetxt);
        twoText = (TextView) findViewById(R.id.twotxt);
        threeText = (TextView) findViewById(R.id.threetxt);
        fourText = (TextView) findViewById(R.id.fourtxt);
        fiveText = (TextView) findViewById(R.id.fivetxt);
        sixText = (TextView) findViewById(R.id.sixtxt);
        sevenText = (TextView) findViewById(R.id.seventxt);
        eightText = (TextView) findViewById(R.id.eighttxt);
        nineText = (TextView) findViewById(R.id.ninetxt);


        // Extras are read only when the launch intent carries any; otherwise the fields keep their
        // declared defaults, so openActivity stays false and isFromChangePass stays true, whereas
        // with extras present but keys absent they become true and false.
        if (i.getExtras() != null)
        {

            isAnswered = i.getBooleanExtra("isAnswered", false);
            openActivity = i.getBooleanExtra("doOpenAct", true);
            isFromResetHeart = i.getBooleanExtra("isfromreset_heart", false);
            isFromChangePass = i.getBooleanExtra("isfromchange_pass", false);
            isNewTheme = i.getBooleanExtra("isnewtheme", false);
        }


        // Only the ten label texts change to "+"; clicks are wired to the image views in
        // initViews, so input handling is the same in both themes.
        if (isNewTheme)
        {
            zeroText.setText("+");
            oneText.setText("+");
            twoText.setText("+");
            threeText.setText("+");
            fourText.setText("+");
            fiveText.setText("+");
            sixText.setText("+");
            sevenText.setText("+");
            eightText.setText("+");
            nineText.setText("+");
        }


        // Allows up to 10 simultaneous streams on the music stream; the pool is released in
        // onDestroy, and its load listener receives this activity.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundLoadListener3(this));
        AssetManager asset = getAssets();
        prefs =
                PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        snapshotCount = prefs.getInt("snapshotss", 1);
        // The font is loaded from assets and applied to the title, time, date and AM/PM texts just
        // below.
        typeface =
                Typeface.createFromAsset(asset, "fonts/AvenirLTStd-Medium.otf");
        dateLayout = (LinearLayout) findViewById(R.id.ll_date);
        timeText = (TextView) findViewById(R.id.rnd_theme_txt_time);
        amPmText = (TextView) findViewById(R.id.rnd_theme_txt_AM_PM);
        dateText = (TextView) findViewById(R.id.rnd_theme_txt_date);
        titleText =
                (TextView) findViewById(R.id.rnd_theme_textview_titlelock);
        titleText.setTypeface(typeface);
        timeText.setTypeface(typeface);
        dateText.setTypeface(typeface);
        amPmText.setTypeface(typeface);
        SimpleDateFormat sdf;

        // Date text uses the device locale with a weekday, full month name and day; the time uses
        // "hh:mm", a 12-hour clock, with the "aa" marker upper-cased, so 14:05 shows as "02:05"
        // and "PM". These texts are set once here and are not refreshed by this class.
        sdf =
                new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault());

        String currentDateandTime = sdf.format(Calendar.getInstance().getTime());

        dateText.setText(currentDateandTime);
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("hh:mm");
        String formattedDate = df.format(c.getTime());
        SimpleDateFormat df2 = new SimpleDateFormat("aa");
        String formattedSubDate = df2.format(c.getTime()).toUpperCase();
        timeText.setText(formattedDate);
        amPmText.setText(formattedSubDate);
        password =
                prefs.getString("password", "123");
        prefsEditor = prefs.edit();
        passwordInput = (EditText) findViewById(R.id.lock_editText1);
        // Disabled so the user cannot type into it directly; checkPassword reads its text, so
        // whatever fills it must keep it in step with enteredPin.
        passwordInput.setEnabled(false);
        // initViews runs before AppLock3BackgroundTask starts, so the digit views, maskBitmap and
        // listeners already exist when the task receives this activity.
        initViews();
        new AppLock3BackgroundTask(AppLockApplock3.this).execute();
    }

    /**
     * Binds the ten digit views, installs the heart pre-draw listener, builds the photo paths,
     * fills the cells through loadPhotos, then wires the shared click listener and the shake
     * animation. The order matters: loadPhotos dereferences the views, Files and maskBitmap set
     * earlier in this method, and onResume relies on the views being bound.
     */
    private void initViews(){

        password =
                prefs.getString("password", "123");
        prefsEditor = prefs.edit();
        // A stored PIN of length 3 sets the flag, while one of length 4 leaves it false.
        if (password.length() <= 3)
            isShortPassword = true;
        zeroView = (PanZoomViewDraw) findViewById(R.id.img_zero);
        oneView = (PanZoomViewDraw) findViewById(R.id.img_one);
        twoView = (PanZoomViewDraw) findViewById(R.id.img_two);
        threeView = (PanZoomViewDraw) findViewById(R.id.img_three);
        fourView = (PanZoomViewDraw) findViewById(R.id.img_four);
        fiveView = (PanZoomViewDraw) findViewById(R.id.img_five);
        sixView = (PanZoomViewDraw) findViewById(R.id.img_six);
        sevenView = (PanZoomViewDraw) findViewById(R.id.img_seven);
        eightView = (PanZoomViewDraw) findViewById(R.id.img_eight);
        nineView = (PanZoomViewDraw) findViewById(R.id.img_niniee);
        heartLayout = (LinearLayout) findViewById(R.id.hertlin);

        // Two different drawables are decoded: heart_mask goes to MaskPreDrawListener, while
        // mask_heart becomes maskBitmap for cells without a photo.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.heart_mask);
        maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mask_heart);

        // A pre-draw listener is called before each draw of heartLayout's tree, after layout has
        // given the views their sizes.
        ViewTreeObserver observer = heartLayout.getViewTreeObserver();

        MaskPreDrawListener preDrawListener = new MaskPreDrawListener(AppLockApplock3.this, bitmap);
        observer.addOnPreDrawListener(preDrawListener);

        // Every path shares the same folder and differs only in the he_<digit>.png name; onResume
        // rebuilds identical strings itself rather than reading these fields.
        zeroPhotoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_zero.png";
        zeroFile = new File(zeroPhotoPath);

        onePhotoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_one.png";
        oneFile = new File(onePhotoPath);

        twoPhotoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_two.png";
        twoFile = new File(twoPhotoPath);

        threePhotoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_three.png";
        threeFile = new File(threePhotoPath);

        fourPhotoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_four.png";
        fourFile = new File(fourPhotoPath);

        fivePhotoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_five.png";
        fiveFile = new File(fivePhotoPath);

        sixPhotoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_six.png";
        sixFile = new File(sixPhotoPath);

        sevenPhotoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_seven.png";
        sevenFile = new File(sevenPhotoPath);

        eightPhotoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_eight.png";
        eightFile = new File(eightPhotoPath);

        ninePhotoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_nine.png";
        nineFile = new File(ninePhotoPath);


        // Must come after the path and File assignments above and after maskBitmap is decoded,
        // since loadPhotos reads all of them.
        loadPhotos();

        // All ten cells share clickListener, which its field initializer assigns during
        // construction, so it is already non-null here even though it is declared at the end of
        // the class.
        zeroView.setOnClickListener(clickListener);
        oneView.setOnClickListener(clickListener);
        twoView.setOnClickListener(clickListener);
        threeView.setOnClickListener(clickListener);
        fourView.setOnClickListener(clickListener);
        fiveView.setOnClickListener(clickListener);
        sixView.setOnClickListener(clickListener);
        sevenView.setOnClickListener(clickListener);
        eightView.setOnClickListener(clickListener);
        nineView.setOnClickListener(clickListener);

        toggle1 = (ToggleButton) findViewById(R.id.tb1);
        toggle2 = (ToggleButton) findViewById(R.id.tb2);
        toggle3 = (ToggleButton) findViewById(R.id.tb3);
        toggle4 = (ToggleButton) findViewById(R.id.tb4);

        dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
        // checkPassword plays this animation on dotsLayout after a wrong entry; all three listener
        // callbacks are empty, so nothing runs when it ends.
        shakeAnimation =
                AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        shakeAnimation.setAnimationListener(new AnimationListener(){

            @Override
            public void onAnimationStart(Animation arg0){
            }

            @Override
            public void onAnimationRepeat(Animation arg0){
            }

            @Override
            public void onAnimationEnd(Animation arg0){
            }
        });
    }

    /**
     * Acts only when passwordInput holds exactly four characters; shorter entries are ignored. A
     * match unlocks; a mismatch with attempts at 3 or more and snapshotCount 0 opens the camera;
     * any other mismatch clears the entry, shakes the dots and counts one attempt. Trace with
     * snapshotCount 0: the first three wrong entries raise attempts to 1, 2, 3, and the fourth
     * takes the snapshot branch. With snapshotCount 1, the default, the snapshot branch never runs
     * and attempts keeps rising.
     */
    final void checkPassword(){

        if (AppLockApplock3.this.passwordInput.getText().length() ==
            4)
        {
            if (AppLockApplock3.this.passwordInput.getText().toString()
                    .equals(password))
            {
                if (MyAppLockService.class != null)
                {
                    // Unlocking needs both MyAppLockService.lockedPackage and lockedPackages to be
                    // non-null; if either is null, a correct entry neither finishes nor clears the
                    // input.
                    if (MyAppLockService.lockedPackage !=
                        null)
                    {
                        if (MyAppLockService.lockedPackages !=
                            null)
                        {
                            // Removes the current locked package from the service's shared static
                            // collection before this screen closes, so finish() only runs after
                            // that removal.
                            MyAppLockService.lockedPackages.remove(
                                    MyAppLockService.lockedPackage);
                            finish();

                        }
                    }
                }
            }
            else if (!passwordInput.getText().toString().equals(password) && attempts >= 3 && snapshotCount == 0)
            {
                // too many wrong attempts: take a snapshot of the intruder
                attempts = 0;
                // The counter is reset first, then a static trigger is set on
                // AppLockLockActivity_Round before AppLockCameraView starts with request code 999;
                // since finish() follows at once, this activity will not receive that result.
                AppLockLockActivity_Round.cameraTrigger = 1;
                Intent in = new Intent(this, AppLockCameraView.class);
                startActivityForResult(in, 999);
                finish();

            }
            else
            {
                // passwordInput, enteredPin and pressedKeys are all cleared together, so the next
                // entry starts empty in every store.
                AppLockApplock3.this.passwordInput.setText("");
                enteredPin = "";

                pressedKeys.clear();

                dotsLayout.startAnimation(shakeAnimation);

                // Incremented after the shake starts; the next wrong four-character entry compares
                // this new value against 3.
                attempts++;

            }
        }
    }

    @Override
    public void onClick(View v){
        v.getId();
    }

    Animation shakeAnimation;

    boolean isAnswered;

    boolean openActivity;

    boolean isFromResetHeart;

    boolean isNewTheme;

    /**
     * Maps the length of enteredPin to the dots: a length of n checks toggles 1 through n and
     * unchecks the rest, so "12" checks toggle1 and toggle2 only. Lengths above 4 hit default and
     * leave the dots unchanged.
     */
    void updateDots(){

        switch (enteredPin.length())
        {
            case 0:
                toggle1.setChecked(false);
                toggle2.setChecked(false);
                toggle3.setChecked(false);
                toggle4.setChecked(false);
                break;
            case 1:
                toggle1.setChecked(true);
                toggle2.setChecked(false);
                toggle3.setChecked(false);
                toggle4.setChecked(false);
                break;
            case 2:
                toggle1.setChecked(true);
                toggle2.setChecked(true);
                toggle3.setChecked(false);
                toggle4.setChecked(false);
                break;
            case 3:
                toggle1.setChecked(true);
                toggle2.setChecked(true);
                toggle3.setChecked(true);
                toggle4.setChecked(false);
                break;
            case 4:
                toggle1.setChecked(true);
                toggle2.setChecked(true);
                toggle3.setChecked(true);
                toggle4.setChecked(true);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy(){
        // Frees the SoundPool's native resources before the activity is destroyed; System.gc() is
        // only a request to the runtime.
        soundPool.release();
        System.gc();
        super.onDestroy();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onPause(){

        // Reads the base activity of the top running task and compares its package with this
        // app's; when they differ, finishAffinity() closes this activity and the activities below
        // it in the task that share its affinity.
        ActivityManager am =
                (ActivityManager) getApplicationContext().getSystemService(
                        Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> taskInfo =
                am.getRunningTasks(1);
        String currentActivity =
                taskInfo.get(0).baseActivity.getPackageName();



        // Uses contains rather than equals, so any package name that includes this app's package
        // name also counts as this app and leaves the screen open.
        if (!currentActivity.contains(getPackageName()))
        {
            Log.d("asd", "ppp " + currentActivity);
            finishAffinity();
        }

        super.onPause();
    }

    /**
     * For each digit, decodes its photo as ARGB_8888 and sets it with setImageBitmap, or gives the
     * view maskBitmap through setBitmap when the file is absent. photoBitmap is overwritten on
     * each decode, so afterwards it holds only the last photo decoded.
     */
    public void loadPhotos(){

        if (zeroFile.exists())
        {
            Options o =
                    new Options();
            // ARGB_8888 stores 8 bits per channel, so photos keep full alpha and colour when they
            // are drawn into the heart cells.
            o.inPreferredConfig =
                    Bitmap.Config.ARGB_8888;
            photoBitmap =
                    BitmapFactory.decodeFile(zeroPhotoPath,
                            o);
            zeroView.setImageBitmap(photoBitmap);
        }
        else
        {
            zeroView.setBitmap(maskBitmap);
        }

        if (oneFile.exists())
        {
            Options o =
                    new Options();
            o.inPreferredConfig =
                    Bitmap.Config.ARGB_8888;
            photoBitmap =
                    BitmapFactory.decodeFile(onePhotoPath,
                            o);
            oneView.setImageBitmap(photoBitmap);
        }
        else
        {
            oneView.setBitmap(maskBitmap);
        }

        if (twoFile.exists())
        {
            Options o =
                    new Options();
            o.inPreferredConfig =
                    Bitmap.Config.ARGB_8888;
            photoBitmap =
                    BitmapFactory.decodeFile(twoPhotoPath,
                            o);
            twoView.setImageBitmap(photoBitmap);
        }
        else
        {
            twoView.setBitmap(maskBitmap);
        }

        if (threeFile.exists())
        {
            Options o =
                    new Options();
            o.inPreferredConfig =
                    Bitmap.Config.ARGB_8888;
            photoBitmap =
                    BitmapFactory.decodeFile(threePhotoPath,
                            o);
            threeView.setImageBitmap(photoBitmap);
        }
        else
        {
            threeView.setBitmap(maskBitmap);
        }

        if (fourFile.exists())
        {
            Options o =
                    new Options();
            o.inPreferredConfig =
                    Bitmap.Config.ARGB_8888;
            photoBitmap =
                    BitmapFactory.decodeFile(fourPhotoPath,
                            o);
            fourView.setImageBitmap(photoBitmap);
        }
        else
        {
            fourView.setBitmap(maskBitmap);
        }

        if (fiveFile.exists())
        {
            Options o =
                    new Options();
            o.inPreferredConfig =
                    Bitmap.Config.ARGB_8888;
            photoBitmap =
                    BitmapFactory.decodeFile(fivePhotoPath,
                            o);
            fiveView.setImageBitmap(photoBitmap);
        }
        else
        {
            fiveView.setBitmap(maskBitmap);
        }

        if (sixFile.exists())
        {
            Options o =
                    new Options();
            o.inPreferredConfig =
                    Bitmap.Config.ARGB_8888;
            photoBitmap =
                    BitmapFactory.decodeFile(sixPhotoPath,
                            o);
            sixView.setImageBitmap(photoBitmap);
        }
        else
        {
            sixView.setBitmap(maskBitmap);
        }

        if (sevenFile.exists())
        {
            Options o =
                    new Options();
            o.inPreferredConfig =
                    Bitmap.Config.ARGB_8888;
            photoBitmap =
                    BitmapFactory.decodeFile(sevenPhotoPath,
                            o);
            sevenView.setImageBitmap(photoBitmap);
        }
        else
        {
            sevenView.setBitmap(maskBitmap);
        }

        if (eightFile.exists())
        {
            Options o =
                    new Options();
            o.inPreferredConfig =
                    Bitmap.Config.ARGB_8888;
            photoBitmap =
                    BitmapFactory.decodeFile(eightPhotoPath,
                            o);
            eightView.setImageBitmap(photoBitmap);
        }
        else
        {
            eightView.setBitmap(maskBitmap);
        }

        if (nineFile.exists())
        {
            Options o =
                    new Options();
            o.inPreferredConfig =
                    Bitmap.Config.ARGB_8888;
            photoBitmap =
                    BitmapFactory.decodeFile(ninePhotoPath,
                            o);
            nineView.setImageBitmap(photoBitmap);
        }
        else
        {
            nineView.setBitmap(maskBitmap);
        }
    }

    /**
     * Request code matched in onActivityResult; the request itself is not started by any method of
     * this class.
     */
    private final int PICK_IMAGE_REQUEST = 1;
    String imagePath;
    /**
     * Remain null until initViews binds them, so loadPhotos and onResume depend on initViews
     * having run first.
     */
    PanZoomViewDraw zeroView = null, oneView = null, twoView = null, threeView = null, fourView = null, fiveView = null, sixView = null,
            sevenView = null, eightView = null, nineView = null;
    /**
     * Raw list of pressed keys; checkPassword clears it along with enteredPin after a wrong entry.
     */
    ArrayList pressedKeys = new ArrayList();
    boolean isFromChangePass = true;
    boolean openapp = false;

    /**
     * Starts the launcher's home intent in a new task before super.onBackPressed() finishes this
     * activity, so back leads to the home screen instead of the previous screen.
     */
    @Override
    public void onBackPressed(){

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        super.onBackPressed();
    }

    String screenName = "main";

    /**
     * Handles only a successful gallery pick with data; every other request code, a cancelled
     * result or a null intent falls through after super and does nothing more.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i){
        super.onActivityResult(requestCode, resultCode, i);
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK &&
            i != null)
        {
            Uri imageUri;

            //  when choosing photo from gallery
            imageUri = i.getData();

            String[] filePathColumn =
                    {MediaStore
                            .Images
                            .Media
                            .DATA};
            Cursor cursor =
                    getContentResolver().query(
                            imageUri,
                            filePathColumn,
                            null,
                            null,
                            null);
            // The crop reads the picked Uri; a provider may give no cursor, no row or no path.
            boolean hasRow = cursor != null && cursor.moveToFirst();

            // The Uri is stored in the static AppLockState.pickedImageUri before the path lookup,
            // so it is set even when no row or path is found.
            AppLockState.pickedImageUri = imageUri;
            // With no DATA column, getColumnIndex gives -1 and imagePath becomes null; a null
            // cursor short-circuits hasRow to false, so the cursor is never touched.
            int columnIndex = hasRow ? cursor.getColumnIndex(filePathColumn[0]) : -1;
            imagePath =
                    columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            // Closed only when non-null, after imagePath has been read, so the lookup finishes
            // before the cursor is released.
            if (cursor != null)
            {
                cursor.close();
            }



            // The crop screen is started without a request code, so no result comes back here; its
            // extras mark the source as the gallery, launched from main.
            Intent imageIntent = new Intent(this, AppLockCropImageActivity.class);
            imageIntent.putExtra("isFromMain", true);
            imageIntent.putExtra("camera", "gallery");
            startActivity(imageIntent);
        }
    }

    /**
     * Reloads each digit photo whose file exists, decoding all ten with one shared ARGB_8888
     * Options object. Unlike loadPhotos it never resets a cell to maskBitmap, so a cell whose file
     * is missing keeps whatever image it already shows.
     */
    @Override
    protected void onResume(){
        super.onResume();


        Options o =
                new Options();
        o.inPreferredConfig =
                Bitmap.Config.ARGB_8888;

        // Rebuilds the same path that initViews stored in zeroPhotoPath and checks a new File
        // instead of reusing zeroFile; the nine paths below follow the same pattern.
        String zeroPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_zero.png";

        if (new File(zeroPath).exists())
        {

            photoBitmap =
                    BitmapFactory.decodeFile(zeroPath,
                            o);
            zeroView.setImageBitmap(photoBitmap);
        }

        String onePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_one.png";

        if (new File(onePath).exists())
        {
            photoBitmap =
                    BitmapFactory.decodeFile(onePath,
                            o);
            oneView.setImageBitmap(photoBitmap);
        }

        String twoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_two.png";

        if (new File(twoPath).exists())
        {
            photoBitmap =
                    BitmapFactory.decodeFile(twoPath,
                            o);
            twoView.setImageBitmap(photoBitmap);

        }

        String threePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_three.png";

        if (new File(threePath).exists())
        {
            photoBitmap =
                    BitmapFactory.decodeFile(threePath,
                            o);
            threeView.setImageBitmap(photoBitmap);
        }

        String fourPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_four.png";

        if (new File(fourPath).exists())
        {
            photoBitmap =
                    BitmapFactory.decodeFile(fourPath,
                            o);
            fourView.setImageBitmap(photoBitmap);

        }

        String fivePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_five.png";

        if (new File(fivePath).exists())
        {
            photoBitmap =
                    BitmapFactory.decodeFile(fivePath,
                            o);
            fiveView.setImageBitmap(photoBitmap);

        }

        String sixPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_six.png";

        if (new File(sixPath).exists())
        {
            photoBitmap =
                    BitmapFactory.decodeFile(sixPath,
                            o);
            sixView.setImageBitmap(photoBitmap);

        }

        String sevenPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_seven.png";

        if (new File(sevenPath).exists())
        {
            photoBitmap =
                    BitmapFactory.decodeFile(sevenPath,
                            o);
            sevenView.setImageBitmap(photoBitmap);

        }

        String eightPath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_eight.png";

        if (new File(eightPath).exists())
        {
            photoBitmap =
                    BitmapFactory.decodeFile(eightPath,
                            o);
            eightView.setImageBitmap(photoBitmap);

        }


        String ninePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getApplicationContext().getPackageName() + "/he_nine.png";

        if (new File(ninePath).exists())
        {
            photoBitmap =
                    BitmapFactory.decodeFile(ninePath,
                            o);
            nineView.setImageBitmap(photoBitmap);

        }
    }

    /**
     * The field initializer runs during construction, before onCreate, and passes this activity to
     * KeypadClickListener, so the listener can reach the shared entry state and methods above.
     */
    View.OnClickListener clickListener = new KeypadClickListener(this);
}
