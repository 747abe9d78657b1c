/*
 * Shows the default PIN lock screen over Background/lock_bg.jpg with a clock and date header, and
 * also serves as the home lock. onCreate reads preferences, disables the keyguard when
 * "apply_homelock" is set, binds the header and password field, creates a SoundPool, then starts
 * ActivityPrepareTask and ActivityLooperTask. initViews collects the digit buttons 0 to 9, sends
 * digits to ActivityKeypadClickListener and clear or backspace to onClick. Both routes keep
 * enteredPin and pinHistory equal in length and redraw the four indicators. On a match, checkPin
 * unlocks the locked app or turns the home lock off; onDestroy releases the SoundPool.
 */
package carol.applock.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import renvedor.suport.act.MyAppLockService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppLockApplockActivity1 extends Activity implements View.OnClickListener {
    private TextView dateView;
    private TextView timeView;
    private TextView amPmView;
    EditText passwordField;
    SoundPool soundPool;
    String enteredPin;
    int failedAttempts;
    ImageView settingButton;
    ImageButton backspaceButton;
    ImageButton clearButton;
    /**
     * Read from the "homelock" preference in onCreate.
     */
    boolean homeLock;
    private LinearLayout dateLayout;
    LinearLayout dotsLayout;
    ToggleButton pinIndicator1;
    ToggleButton pinIndicator2;
    ToggleButton pinIndicator3;
    ToggleButton pinIndicator4;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences passwordPrefs;
    String password;
    Animation shakeAnimation;
    int snapshotLimit;
    ArrayList pinHistory;
    /**
     * Taken from the "isPhoto" extra, which defaults to true; the constructor also sets true.
     */
    boolean showPhoto;

    /**
     * Filled in digit order, so element n is the button for digit n.
     */
    ArrayList digitButtons;
    View.OnClickListener keypadListener;
    ArrayList pendingList;
    boolean soundLoaded;
    Typeface typeface;
    SharedPreferences appPrefs;
    SharedPreferences.Editor homeLockEditor;

    /**
     * Copy of the "apply_homelock" preference that decides whether onCreate disables the keyguard.
     */
    boolean homeLockEnabled;
    public static int roundFlag = 0;
    public static boolean enabled = true;

    @SuppressLint({"NewApi"})
    final void checkPin() {
        if (this.passwordField.getText().length() == 4) {
            if (this.passwordField.getText().toString().equals(this.password)) {
                if (MyAppLockService.class != null && MyAppLockService.lockedPackage != null && MyAppLockService.lockedPackages != null) {
                    MyAppLockService.lockedPackages.remove(MyAppLockService.lockedPackage);
                    this.finish();
                } else {
                    this.homeLockEditor.putBoolean("apply_homelock", false);
                    // commit writes the flag synchronously, so it is stored before finishAffinity
                    // tears the task down.
                    this.homeLockEditor.commit();
                    this.finishAffinity();
                }
            } else if (!this.passwordField.getText().toString().equals(this.password) && this.failedAttempts >= 3 && this.snapshotLimit == 0) {
                this.failedAttempts = 0;
                Intent intent = new Intent(this, AppLockCameraView.class);
                this.startActivityForResult(intent, 999);
                this.finish();
            } else {
                this.passwordField.setText("");
                this.enteredPin = "";
                // The indicators are not redrawn on this path.
                this.pinHistory.clear();
                this.dotsLayout.startAnimation(this.shakeAnimation);
                ++this.failedAttempts;
            }
        }

    }

    /**
     * Turns the system keyguard off through a KeyguardLock tagged "IN". The lock object is not
     * kept, so nothing here re-enables it.
     */
    private void disableKeyguard() {
        KeyguardManager mKM = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock mKL = mKM.newKeyguardLock("IN");
        mKL.disableKeyguard();
    }

    /**
     * Checks the first n of the four toggles, where n is the length of enteredPin. Lengths above 4
     * leave them as they were.
     */
    void updateIndicators() {
        switch (this.enteredPin.length()) {
            case 0:
                this.pinIndicator1.setChecked(false);
                this.pinIndicator2.setChecked(false);
                this.pinIndicator3.setChecked(false);
                this.pinIndicator4.setChecked(false);
                return;
            case 1:
                this.pinIndicator1.setChecked(true);
                this.pinIndicator2.setChecked(false);
                this.pinIndicator3.setChecked(false);
                this.pinIndicator4.setChecked(false);
                return;
            case 2:
                this.pinIndicator1.setChecked(true);
                this.pinIndicator2.setChecked(true);
                this.pinIndicator3.setChecked(false);
                this.pinIndicator4.setChecked(false);
                return;
            case 3:
                this.pinIndicator1.setChecked(true);
                this.pinIndicator2.setChecked(true);
                this.pinIndicator3.setChecked(true);
                this.pinIndicator4.setChecked(false);
                return;
            case 4:
                this.pinIndicator1.setChecked(true);
                this.pinIndicator2.setChecked(true);
                this.pinIndicator3.setChecked(true);
                this.pinIndicator4.setChecked(true);
                return;
            default:
                return;
        }
    }

    /**
     * Reads the password again with fallback "123", binds the field, and gathers the digit buttons
     * before wiring listeners and indicators.
     */
    void initViews() {
        this.passwordPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.password = this.passwordPrefs.getString("password", "123");
        this.prefsEditor = this.passwordPrefs.edit();
        this.passwordField = (EditText) this.findViewById(R.id.lock_editText1);
        this.passwordField.setEnabled(false);
        ImageButton ib1 = (ImageButton) this.findViewById(R.id.ib_one);
        ImageButton ib2 = (ImageButton) this.findViewById(R.id.ib_two);
        ImageButton ib3 = (ImageButton) this.findViewById(R.id.ib_three);
        ImageButton ib4 = (ImageButton) this.findViewById(R.id.ib_four);
        ImageButton ib5 = (ImageButton) this.findViewById(R.id.ib_five);
        ImageButton ib6 = (ImageButton) this.findViewById(R.id.ib_six);
        ImageButton ib7 = (ImageButton) this.findViewById(R.id.ib_seven);
        ImageButton ib8 = (ImageButton) this.findViewById(R.id.ib_eight);
        ImageButton ib9 = (ImageButton) this.findViewById(R.id.ib_nine);
        ImageButton ib0 = (ImageButton) this.findViewById(R.id.ib_zero);
        // Zero goes in first so that digitButtons.get(n) returns the button for digit n.
        this.digitButtons.add(ib0);
        this.digitButtons.add(ib1);
        this.digitButtons.add(ib2);
        this.digitButtons.add(ib3);
        this.digitButtons.add(ib4);
        this.digitButtons.add(ib5);
        this.digitButtons.add(ib6);
        this.digitButtons.add(ib7);
        this.digitButtons.add(ib8);
        this.digitButtons.add(ib9);
        // Posted to the UI thread; if already on the UI thread, runOnUiThread runs it immediately.
        this.runOnUiThread(new ActivityPasswordCheckRunnable(this));
        this.backspaceButton = (ImageButton) this.findViewById(R.id.ib_backspace);
        this.clearButton = (ImageButton) this.findViewById(R.id.ib_clear);
        // Clear and backspace go to onClick. Digits go through keypadListener.
        this.backspaceButton.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
        ib0.setOnClickListener(this.keypadListener);
        ib1.setOnClickListener(this.keypadListener);
        ib2.setOnClickListener(this.keypadListener);
        ib3.setOnClickListener(this.keypadListener);
        ib4.setOnClickListener(this.keypadListener);
        ib5.setOnClickListener(this.keypadListener);
        ib6.setOnClickListener(this.keypadListener);
        ib7.setOnClickListener(this.keypadListener);
        ib8.setOnClickListener(this.keypadListener);
        ib9.setOnClickListener(this.keypadListener);
        this.pinIndicator1 = (ToggleButton) this.findViewById(R.id.tb1);
        this.pinIndicator2 = (ToggleButton) this.findViewById(R.id.tb2);
        this.pinIndicator3 = (ToggleButton) this.findViewById(R.id.tb3);
        this.pinIndicator4 = (ToggleButton) this.findViewById(R.id.tb4);
        this.dotsLayout = (LinearLayout) this.findViewById(R.id.ll_dots);
        this.shakeAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.shake);
        // The listener is told when the shake ends.
        this.shakeAnimation.setAnimationListener(new ActivityAnimationEndListener(this));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        // Home starts before super.onBackPressed finishes this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
        super.onBackPressed();
    }

    /**
     * Fields are set up before onCreate; the keypad listener holds this activity so it can update
     * enteredPin and pinHistory.
     */
    public AppLockApplockActivity1() {
        this.homeLock = false;
        this.failedAttempts = 0;
        this.enteredPin = "";
        this.pinHistory = new ArrayList();
        this.showPhoto = true;
        this.digitButtons = new ArrayList();
        this.pendingList = new ArrayList();
        this.keypadListener = new ActivityKeypadClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Unlike the themed screen, clear here does not shake the dots.
        switch (v.getId()) {
            case R.id.ib_clear:
                if (!this.pinHistory.isEmpty()) {
                    this.passwordField.setText("");
                    this.enteredPin = "";
                    this.pinHistory.clear();
                    this.updateIndicators();
                }
                break;
            case R.id.ib_backspace:
                if (!this.pinHistory.isEmpty()) {
                    // ".$" drops the last character, so "472" becomes "47"; removing the last
                    // history entry keeps both lengths equal.
                    this.enteredPin = this.enteredPin.replaceFirst(".$", "");
                    this.pinHistory.remove(this.pinHistory.size() - 1);
                    this.updateIndicators();
                }
        }

    }

    @Override
    @SuppressLint({"NewApi"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero for both resources means no enter or exit animation.
        this.overridePendingTransition(0, 0);
        this.appPrefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        this.setContentView(R.layout.activity_lockactivity_round);
        View rl = this.findViewById(R.id.rll_main_rnd);
        Bitmap ImageBitamp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + this.getPackageName() + "/Background/lock_bg.jpg");
        BitmapDrawable bd = new BitmapDrawable(ImageBitamp);
        // setBackground needs a newer API level, which the NewApi suppression covers.
        rl.setBackground(bd);
        this.homeLockEditor = this.appPrefs.edit();
        // The default of 1 means checkPin never opens the camera screen.
        this.snapshotLimit = this.appPrefs.getInt("snapshotss", 1);
        this.homeLockEnabled = this.appPrefs.getBoolean("apply_homelock", false);
        // The keyguard is turned off only when the home lock is applied.
        if (this.homeLockEnabled) {
            this.disableKeyguard();
        }

        this.settingButton = (ImageView) this.findViewById(R.id.setting);
        this.settingButton.setVisibility(View.VISIBLE);
        this.settingButton.setOnClickListener(new ActivityForgotPasswordClickListener(this));
        AssetManager assetManager = this.getAssets();
        this.typeface = Typeface.createFromAsset(assetManager, "fonts/AvenirLTStd-Medium.otf");
        this.dateLayout = (LinearLayout) this.findViewById(R.id.ll_date);
        this.timeView = (TextView) this.findViewById(R.id.rnd_theme_txt_time);
        TextView titleView = (TextView) this.findViewById(R.id.rnd_theme_textview_titlelock);
        titleView.setTypeface(this.typeface);
        this.amPmView = (TextView) this.findViewById(R.id.rnd_theme_txt_AM_PM);
        this.dateView = (TextView) this.findViewById(R.id.rnd_theme_txt_date);
        this.timeView.setTypeface(this.typeface);
        this.dateView.setTypeface(this.typeface);
        this.amPmView.setTypeface(this.typeface);
        this.homeLock = this.appPrefs.getBoolean("homelock", false);
        SimpleDateFormat date = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault());
        Date dateInstance = Calendar.getInstance().getTime();
        String dateString = date.format(dateInstance);
        String pattern = "hh:mm";
        String patternAM_PM = "aa";
        this.dateView.setText(dateString);
        Calendar instance = Calendar.getInstance();
        date = new SimpleDateFormat(pattern);
        dateString = date.format(instance.getTime());
        date = new SimpleDateFormat(patternAM_PM);
        String dateStringAMPM = date.format(instance.getTime());
        this.timeView.setText(dateString);
        this.amPmView.setText(dateStringAMPM);
        Intent intent = this.getIntent();
        if (intent.getExtras() != null) {
            this.showPhoto = intent.getBooleanExtra("isPhoto", true);
        }

        this.dotsLayout = (LinearLayout) this.findViewById(R.id.ll_dots);
        // Up to 10 simultaneous streams on the music stream. The load listener is set before any
        // load so it sees each completion. onDestroy releases the pool.
        this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        this.soundPool.setOnLoadCompleteListener(new ActivitySoundLoadListener(this));
        this.passwordPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.password = this.passwordPrefs.getString("password", "176");
        // The second read replaces the first, so a missing key yields "123".
        this.password = this.passwordPrefs.getString("password", "123");
        this.prefsEditor = this.passwordPrefs.edit();
        this.passwordField = (EditText) this.findViewById(R.id.lock_editText1);
        this.passwordField.setEnabled(false);
        (new ActivityPrepareTask(this)).execute(new Void[0]);
        (new ActivityLooperTask(this)).execute(new Void[0]);
    }

    @Override
    protected void onDestroy() {
        this.soundPool.release();
        // The pool is released before super.onDestroy so its native resources are freed while this
        // activity is torn down.
        super.onDestroy();
    }
}
