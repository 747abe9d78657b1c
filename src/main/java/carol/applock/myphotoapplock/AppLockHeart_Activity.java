/*
 * Builds the heart keypad from the saved background, the per-key photos he_zero.png to he_nine.png
 * and the mask images, then leaves key taps to PasscodeKeyClickListener, which is given this
 * activity. Once inputBuffer holds four digits, one of checkOldPassword, stageNewPassword,
 * confirmNewPassword or verifyPassword judges it; a password change steps through
 * changingPassword, newPasswordMode and confirmMode in that order. A new PIN is never stored here
 * but passed to AppLockQuestionActivity. Picker results come back in onActivityResult and are
 * handed to the crop screens through AppLockState.
 */
package carol.applock.myphotoapplock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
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
import java.util.Date;
import java.util.Locale;

/**
 * Lock theme 3: ten heart-shaped keys on lock3_bg.jpg. The extras choose the mode: isnewtheme
 * (preview: keys pick photos, apply keeps the theme), isfromchange_pass (old, new and confirmed
 * PIN), isfromreset_heart (the next four digits become the PIN); otherwise the keys unlock.
 */
public class AppLockHeart_Activity extends Activity {

    /**
     * Static so the static setBackgroundBitmap can reach it without an instance; it is set in
     * onCreate and nulled in onDestroy.
     */
    static LinearLayout backgroundLayout;
    SoundPool soundPool;
    /**
     * openAct says whether a correct PIN also opens AppLockWhatsAppFakeMainActivity;
     * newPasswordMode and confirmMode are the second and third steps of a password change, set by
     * checkOldPassword and stageNewPassword.
     */
    boolean openAct, newTheme, resetMode, changingPassword, newPasswordMode, confirmMode, soundLoaded;
    /**
     * inputBuffer holds the digits typed so far; savedPassword is the stored PIN, "123" when none
     * was saved; firstPassword keeps the new PIN until it is typed again.
     */
    String inputBuffer = "", savedPassword, firstPassword;
    ArrayList<String> inputDots = new ArrayList<String>();
    /**
     * wrongAttempts counts rejected unlock tries since the last snapshot; snapshotSetting is the
     * "snapshotss" preference, where 0 turns snapshots on and the default 1 leaves them off.
     */
    int wrongAttempts, snapshotSetting;
    SharedPreferences prefs;
    DisplayMetrics displayMetrics;
    /**
     * The plain heart given to keys that have no photo file.
     */
    Bitmap maskBitmap;
    EditText passwordField;
    TextView titleText;
    ToggleButton dot1, dot2, dot3, dot4;
    View dotsLayout;
    Animation shakeAnimation;
    PanZoomViewDraw zeroPad, onePad, twoPad, threePad, fourPad, fivePad, sixPad, sevenPad, eightPad, ninePad;
    TextView zeroLabel, oneLabel, twoLabel, threeLabel, fourLabel, fiveLabel, sixLabel, sevenLabel, eightLabel, nineLabel;
    /**
     * One photo file per key in the app's external data folder, plus the theme background.
     */
    File zeroFile, oneFile, twoFile, threeFile, fourFile, fiveFile, sixFile, sevenFile, eightFile, nineFile, backgroundFile;

    /**
     * Must be called only while a heart screen is alive, between its onCreate and onDestroy.
     */
    public static void setBackgroundBitmap(Bitmap bitmap) {
        backgroundLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.heart_layout);
        String dataDir = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName();
        backgroundFile = new File(dataDir + "/Background/lock3_bg.jpg");
        backgroundLayout = (LinearLayout) findViewById(R.id.rll_main_rnd);
        // decodeFile returns null when lock3_bg.jpg is missing or unreadable, and that null is
        // passed on as it is.
        setBackgroundBitmap(BitmapFactory.decodeFile(backgroundFile.getPath()));
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Tells the crop screen that a key photo is being cropped.
        AppLockNew_Face_Theme_Activity.lockScreenShown = true;

        Intent intent = getIntent();
        // doOpenAct defaults to true, so a plain launch opens the main screen after a correct PIN.
        openAct = intent.getBooleanExtra("doOpenAct", true);
        newTheme = intent.getBooleanExtra("isnewtheme", false);
        resetMode = intent.getBooleanExtra("isfromreset_heart", false);
        changingPassword = intent.getBooleanExtra("isfromchange_pass", false);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        savedPassword = prefs.getString("password", "123");
        snapshotSetting = prefs.getInt("snapshotss", 1);

        zeroPad = (PanZoomViewDraw) findViewById(R.id.img_zero);
        onePad = (PanZoomViewDraw) findViewById(R.id.img_one);
        twoPad = (PanZoomViewDraw) findViewById(R.id.img_two);
        threePad = (PanZoomViewDraw) findViewById(R.id.img_three);
        fourPad = (PanZoomViewDraw) findViewById(R.id.img_four);
        fivePad = (PanZoomViewDraw) findViewById(R.id.img_five);
        sixPad = (PanZoomViewDraw) findViewById(R.id.img_six);
        sevenPad = (PanZoomViewDraw) findViewById(R.id.img_seven);
        eightPad = (PanZoomViewDraw) findViewById(R.id.img_eight);
        ninePad = (PanZoomViewDraw) findViewById(R.id.img_niniee);
        zeroLabel = (TextView) findViewById(R.id.zerotxt);
        oneLabel = (TextView) findViewById(R.id.onetxt);
        twoLabel = (TextView) findViewById(R.id.twotxt);
        threeLabel = (TextView) findViewById(R.id.threetxt);
        fourLabel = (TextView) findViewById(R.id.fourtxt);
        fiveLabel = (TextView) findViewById(R.id.fivetxt);
        sixLabel = (TextView) findViewById(R.id.sixtxt);
        sevenLabel = (TextView) findViewById(R.id.seventxt);
        eightLabel = (TextView) findViewById(R.id.eighttxt);
        nineLabel = (TextView) findViewById(R.id.ninetxt);
        zeroFile = new File(dataDir + "/he_zero.png");
        oneFile = new File(dataDir + "/he_one.png");
        twoFile = new File(dataDir + "/he_two.png");
        threeFile = new File(dataDir + "/he_three.png");
        fourFile = new File(dataDir + "/he_four.png");
        fiveFile = new File(dataDir + "/he_five.png");
        sixFile = new File(dataDir + "/he_six.png");
        sevenFile = new File(dataDir + "/he_seven.png");
        eightFile = new File(dataDir + "/he_eight.png");
        nineFile = new File(dataDir + "/he_nine.png");
        maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mask_heart);
        // The pre-draw listener runs before hertlin is drawn, when its size is known, and gets
        // heart_mask, a different image from mask_heart above.
        findViewById(R.id.hertlin).getViewTreeObserver().addOnPreDrawListener(
                new MaskLayoutListener(this, BitmapFactory.decodeResource(getResources(), R.drawable.heart_mask)));

        View.OnClickListener keyListener = new PasscodeKeyClickListener(this);
        // Index i of pads and labels is digit i, the same order onResume uses for the files.
        PanZoomViewDraw[] pads = {zeroPad, onePad, twoPad, threePad, fourPad, fivePad, sixPad, sevenPad, eightPad, ninePad};
        TextView[] labels = {zeroLabel, oneLabel, twoLabel, threeLabel, fourLabel, fiveLabel, sixLabel, sevenLabel, eightLabel, nineLabel};
        for (int i = 0; i < pads.length; i++) {
            pads[i].setOnClickListener(keyListener);
            // In preview mode every label reads "+" since a tap there picks a photo rather than a
            // digit.
            if (newTheme) {
                labels[i].setText("+");
            }
        }

        ImageView setting = (ImageView) findViewById(R.id.setting);
        ImageView apply = (ImageView) findViewById(R.id.apply);
        ImageView reset = (ImageView) findViewById(R.id.reset);
        ImageView gallery = (ImageView) findViewById(R.id.gallery);
        // Preview mode shows apply, reset and gallery and disables the forgot-passcode button.
        if (newTheme) {
            setting.setEnabled(false);
            apply.setVisibility(View.VISIBLE);
            reset.setVisibility(View.VISIBLE);
            gallery.setVisibility(View.VISIBLE);
        }
        setting.setOnClickListener(new HeartForgotPasswordClickListener(this));
        apply.setOnClickListener(new HeartCloseClickListener(this));
        reset.setOnClickListener(new HeartResetClickListener(this));
        gallery.setOnClickListener(new HeartPickImageClickListener(this));

        titleText = (TextView) findViewById(R.id.rnd_theme_textview_titlelock);
        // One Date feeds all three labels so time, AM/PM and date cannot straddle a minute change.
        Date now = new Date();
        ((TextView) findViewById(R.id.rnd_theme_txt_time)).setText(new SimpleDateFormat("hh:mm").format(now));
        ((TextView) findViewById(R.id.rnd_theme_txt_AM_PM)).setText(new SimpleDateFormat("aa").format(now).toUpperCase());
        ((TextView) findViewById(R.id.rnd_theme_txt_date)).setText(new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault()).format(now));
        // The first of the three change steps: the title asks for the old PIN and the date row is
        // hidden.
        if (changingPassword) {
            titleText.setText("Please Enter Old Password");
            findViewById(R.id.ll_date).setVisibility(View.INVISIBLE);
        }
        passwordField = (EditText) findViewById(R.id.lock_editText1);
        // Disabled so no keyboard types into it; input arrives only through the keys.
        passwordField.setEnabled(false);
        dot1 = (ToggleButton) findViewById(R.id.tb1);
        dot2 = (ToggleButton) findViewById(R.id.tb2);
        dot3 = (ToggleButton) findViewById(R.id.tb3);
        dot4 = (ToggleButton) findViewById(R.id.tb4);
        dotsLayout = findViewById(R.id.ll_dots);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        shakeAnimation.setAnimationListener(new HeartAnimationListener(this));

        // Up to ten sounds at once on the music stream; released in onDestroy.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new HeartSoundLoadListener(this));
        new HeartPrepareLooperTask(this).execute();
    }

    /** Shows each key's cropped photo, or the plain heart, again on return from the crop screen. */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this loop is where the keys first get their
        // images.
        PanZoomViewDraw[] pads = {zeroPad, onePad, twoPad, threePad, fourPad, fivePad, sixPad, sevenPad, eightPad, ninePad};
        File[] files = {zeroFile, oneFile, twoFile, threeFile, fourFile, fiveFile, sixFile, sevenFile, eightFile, nineFile};
        for (int i = 0; i < pads.length; i++) {
            if (files[i].exists()) {
                pads[i].setImageBitmap(BitmapFactory.decodeFile(files[i].getPath()));
            } else {
                pads[i].setBitmap(maskBitmap);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick leaves AppLockState untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Stored before branching so either crop screen opens the picked image.
        AppLockState.pickedImageUri = data.getData();
        if (requestCode == 1) {
            // A key's photo: the crop screen saves it under AppLockState.selectedThumbKey.
            Intent crop = new Intent(this, AppLockCropImageActivity.class);
            crop.putExtra("isFromMain", true);
            crop.putExtra("camera", "gallery");
            startActivity(crop);
        }
        if (requestCode == 1000) {
            // These three flags route the crop in AppLockCropImageActivityBg to the heart theme
            // and lock3_bg.jpg; they stay set until a reader clears them.
            AppLockState.pickThemeBackground = true;
            AppLockState.forHeartTheme = true;
            AppLockState.lock3Selected = true;
            startActivity(new Intent(this, AppLockCropImageActivityBg.class));
        }
    }

    /**
     * Lights one dot per typed digit: three digits check dot1 to dot3 and leave dot4 off, and
     * anything past four still lights only four.
     */
    void updateDots() {
        int typed = inputBuffer.length();
        dot1.setChecked(typed > 0);
        dot2.setChecked(typed > 1);
        dot3.setChecked(typed > 2);
        dot4.setChecked(typed > 3);
    }

    /**
     * Empties all three records of the input together; it does not touch the dots, so callers that
     * need them off call updateDots next.
     */
    private void clearInput() {
        inputBuffer = "";
        inputDots.clear();
        passwordField.setText("");
    }

    /** Wrong input: the dots are refreshed by HeartAnimationListener when the shake ends. */
    private void rejectInput() {
        clearInput();
        dotsLayout.startAnimation(shakeAnimation);
    }

    /** The new PIN is stored by AppLockQuestionActivity together with the security question. */
    private void openQuestions() {
        // The question screen gets the four digits as "pwd" and the doOpenAct choice, and
        // finishing here keeps back from returning to the keypad.
        Intent intent = new Intent(this, AppLockQuestionActivity.class);
        intent.putExtra("pwd", inputBuffer);
        intent.putExtra("doOpenAct", openAct);
        startActivity(intent);
        finish();
    }

    /**
     * Waits for four digits; a match moves to the new-PIN step, and a mismatch shakes and starts
     * over without adding to wrongAttempts.
     */
    void checkOldPassword() {
        if (inputBuffer.length() == 4) {
            if (inputBuffer.equals(savedPassword)) {
                clearInput();
                updateDots();
                changingPassword = false;
                newPasswordMode = true;
                titleText.setText("Please Enter New Password");
            } else {
                rejectInput();
            }
        }
    }

    /**
     * Any four digits are accepted here; they wait in firstPassword for confirmNewPassword.
     */
    void stageNewPassword() {
        if (inputBuffer.length() == 4) {
            firstPassword = inputBuffer;
            clearInput();
            updateDots();
            newPasswordMode = false;
            confirmMode = true;
            titleText.setText("Please Confirm Password");
        }
    }

    /**
     * A mismatch clears only this try: confirmMode stays on and firstPassword is kept, so the user
     * retypes the confirmation, not the new PIN.
     */
    void confirmNewPassword() {
        if (inputBuffer.length() == 4) {
            if (inputBuffer.equals(firstPassword)) {
                openQuestions();
            } else {
                Toast.makeText(getApplicationContext(), "Password is Not Match", Toast.LENGTH_SHORT).show();
                rejectInput();
            }
        }
    }

    /**
     * While no PIN is set (the default "123") the first four digits become the PIN; in reset mode
     * they replace it. After three wrong tries, with snapshots on ("snapshotss" 0), the next wrong
     * try takes a snapshot instead.
     */
    void verifyPassword() {
        if (inputBuffer.length() != 4) {
            return;
        }
        // With the default "123" the length is 3, so any four digits typed go to the question
        // screen as the new PIN.
        if (savedPassword.length() <= 3) {
            openQuestions();
        } else if (resetMode) {
            // commit writes synchronously, so the new PIN is stored before the main screen starts;
            // this branch opens that screen whatever openAct says.
            prefs.edit().putString("password", inputBuffer).putBoolean("default", true).putBoolean("pin", true).commit();
            Toast.makeText(getApplicationContext(), "Your Password Reset To" + inputBuffer, Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, AppLockWhatsAppFakeMainActivity.class));
            setResult(RESULT_OK);
            finish();
        } else if (inputBuffer.equals(savedPassword)) {
            // With openAct false the caller only gets RESULT_OK and decides what to show.
            if (openAct) {
                startActivity(new Intent(this, AppLockWhatsAppFakeMainActivity.class));
            }
            setResult(RESULT_OK);
            finish();
        } else if (wrongAttempts >= 3 && snapshotSetting == 0) {
            wrongAttempts = 0;
            startActivityForResult(new Intent(this, AppLockCameraView.class), 999);
            // This screen closes at once, so the camera screen runs on its own after it.
            finish();
        } else {
            rejectInput();
            wrongAttempts++;
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the sound pool and drops the static layout reference, so the finished activity's
        // views are not held and setBackgroundBitmap is no longer usable.
        soundPool.release();
        backgroundLayout = null;
        super.onDestroy();
    }
}
