/*
 * Runs as a started service that covers the whole screen with a lock overlay and takes it down
 * only after the user enters the right four-digit PIN or the saved pattern. onCreate reads the
 * "lock_theme" preference, inflates one of several layouts, fills in the time and date once, wires
 * the keypad, photo digits or pattern view to this service, and adds the view to the
 * WindowManager. Digit listeners, shake listeners and helper tasks are each constructed with this
 * service, which gives them access to its package-private fields such as enteredPin, pressedKeys,
 * passwordField and the four pin-dot toggles. A correct entry launches the home screen and calls
 * stopSelf, whose onDestroy removes the overlay and detaches the call-state listener.
 */
package carol.applock.myphotoapplock;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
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

import carol.viyu.lockpattern.LockPatternListener;
import carol.viyu.lockpattern.LockPatternUtils;
import carol.viyu.lockpattern.LockPatternView;
import carol.viyu.lockpattern.LockpatternDotView;
import carol.viyu.lockpattern.OnPatternListener;
import carol.viyu.lockpattern.VerifyLockPatternActivity;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the click listener for the backspace and clear buttons and as the listener for both the
 * plain and the dot pattern views, all registered with this instance directly.
 */
public class AppLockHomeLockService extends Service implements View.OnClickListener, OnPatternListener, LockPatternListener {

    /**
     * Set true only when theme 2 is built; nothing in this class sets it back to false, and being
     * static it outlives this service instance.
     */
    public static boolean faceThemeEnabled;
    /**
     * Static copy of the "lock_theme" preference read in onCreate; 0, 1, 2, 8 and 9 each pick a
     * layout, and any other value falls back to the round keypad with an extra background task.
     */
    public static int lockTheme;
    RelativeLayout rootLayout;
    View lockView;
    EditText passwordField;
    LinearLayout dotsLayout;
    ImageButton backspaceButton;
    ImageButton clearButton;
    WindowManager windowManager;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    LayoutInflater inflater;
    Animation shakeAnimation;
    /**
     * Filled by initKeypad or initKeypadAlt with zero added first, so the index equals the digit:
     * get(0) is the zero button and get(7) the seven button. Each call appends ten more entries,
     * so only one of them should run per instance.
     */
    ArrayList keyButtons = new ArrayList();
    String password;
    boolean homeLockEnabled;
    TextView timeView;
    TextView amPmView;
    TextView dateView;
    LinearLayout dateLayout;
    /**
     * Reused for every decoded photo in loadThemeImages, so after it returns it holds only the
     * last file that was found.
     */
    Bitmap thumbBitmap;
    /**
     * Placeholder from the hex_image drawable, shown on any face-theme digit whose photo file is
     * missing.
     */
    Bitmap hexBitmap;
    /**
     * One photo digit per key in theme 2; they stay null in every other theme, so loadThemeImages
     * may only run after initFaceImages has looked them up.
     */
    PanZoomViewDraw zeroImage = null;
    PanZoomViewDraw oneImage = null;
    PanZoomViewDraw twoImage = null;
    PanZoomViewDraw threeImage = null;
    PanZoomViewDraw fourImage = null;
    PanZoomViewDraw fiveImage = null;
    PanZoomViewDraw sixImage = null;
    PanZoomViewDraw sevenImage = null;
    PanZoomViewDraw eightImage = null;
    PanZoomViewDraw nineImage = null;
    /**
     * Full paths of the per-digit photos, built in initFaceImages; the matching File fields below
     * serve only the exists check in loadThemeImages.
     */
    String zeroPath;
    String onePath;
    String twoPath;
    String threePath;
    String fourPath;
    String fivePath;
    String sixPath;
    String sevenPath;
    String eightPath;
    String ninePath;
    File zeroFile;
    File oneFile;
    File twoFile;
    File threeFile;
    File fourFile;
    File fiveFile;
    File sixFile;
    File sevenFile;
    File eightFile;
    File nineFile;
    File backgroundFile;
    int snapshotCount;
    /**
     * Obtained through the application context, while prefs uses the service context; both resolve
     * to the app's default preferences file, so "lock_theme", "homelock" and "password" come from
     * one store.
     */
    SharedPreferences defaultPrefs;
    SharedPreferences.Editor themeEditor;
    TelephonyManager telephonyManager;
    CallStateListener phoneListener;
    VerifyLockPatternActivity verifyActivity = new VerifyLockPatternActivity();
    private int statusCode = 1001;
    /**
     * Built with this service and attached to the ten photo digits in initFaceImages.
     */
    View.OnClickListener imageClickListener = new ImageDigitClickListener(this);
    /**
     * Starts at 10 and drops by one on each wrong plain or dot pattern.
     */
    private int remainingAttempts = 10;
    private ImageView processButton = null;
    private ImageView cancelButton = null;
    private TextView tipView = null;
    /**
     * One entry per accepted digit; backspace removes the last entry, and clear or a wrong PIN
     * empties it. Its emptiness, not the length of enteredPin, decides whether backspace does
     * anything.
     */
    ArrayList pressedKeys = new ArrayList();
    /**
     * The four PIN indicators; refreshPinDots checks the first n of them for an n-digit entry.
     */
    ToggleButton pinDot1;
    ToggleButton pinDot2;
    ToggleButton pinDot3;
    ToggleButton pinDot4;
    int attempts = 0;
    private LockPatternView patternView = null;
    private LockpatternDotView dotPatternView = null;
    private String mainTag = "main";
    public boolean keypadEnabled = true;
    /**
     * Digits typed so far; its length, from 0 to 4, selects which dots refreshPinDots checks.
     */
    String enteredPin = "";
    /**
     * Built with this service and attached to the ten keypad digit buttons in initKeypad and
     * initKeypadAlt.
     */
    View.OnClickListener keypadListener = new PinDigitButtonClickListener(this);
    TextView zeroLabel;
    TextView oneLabel;
    TextView twoLabel;
    TextView threeLabel;
    TextView fourLabel;
    TextView fiveLabel;
    TextView sixLabel;
    TextView sevenLabel;
    TextView eightLabel;
    TextView nineLabel;
    TextView titleView;


    /**
     * Returns null so no client can bind; the service runs only when started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Each branch looks up its views, fills the clock and wires its input before calling addView,
     * so the fields the listeners use are set before the window can receive touches.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Read once here; changing the preference later has no effect until the service is created
        // again.
        lockTheme = defaultPrefs.getInt("lock_theme", 0);

        telephonyManager = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        // The listener is registered for call-state changes only; onDestroy unregisters it with
        // LISTEN_NONE.
        phoneListener = new CallStateListener(this);
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

        windowManager = (WindowManager) this.getSystemService(Service.WINDOW_SERVICE);

        // A full-screen window of the system-error type, which draws above ordinary app windows;
        // because neither FLAG_NOT_FOCUSABLE nor FLAG_NOT_TOUCHABLE is set, the overlay takes
        // touches and key focus instead of the app beneath it.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN;

        inflater = (LayoutInflater) this.getBaseContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE);

        if (lockTheme == 0) {
            // Inflated with a null parent because the view goes straight to the WindowManager
            // rather than into a view group.
            lockView = inflater.inflate(R.layout.activity_lockactivity_round, null);
            themeEditor = defaultPrefs.edit();
            // The "snapshotss" count is only read into snapshotCount; this class never writes it
            // back.
            snapshotCount = defaultPrefs.getInt("snapshotss", 0);

            Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");

            final TextView textView = (TextView) lockView.findViewById(R.id.rnd_theme_textview_titlelock);
            textView.setTypeface(myTypeface);
            dateLayout = (LinearLayout) lockView.findViewById(R.id.ll_date);

            timeView = (TextView) lockView.findViewById(R.id.rnd_theme_txt_time);
            final ImageView settingImage = (ImageView) lockView.findViewById(R.id.setting);
            // Hidden in this theme; the fallback branch inflates the same layout but leaves this
            // icon as the layout defines it.
            settingImage.setVisibility(View.GONE);
            amPmView = (TextView) lockView.findViewById(R.id.rnd_theme_txt_AM_PM);
            dateView = (TextView) lockView.findViewById(R.id.rnd_theme_txt_date);

            timeView.setTypeface(myTypeface);
            dateView.setTypeface(myTypeface);
            amPmView.setTypeface(myTypeface);

            // homeLockEnabled is read only in themes 0, 1 and the fallback.
            homeLockEnabled = defaultPrefs.getBoolean("homelock", false);

            // Date and time are formatted once here and never refreshed by this class, so the
            // clock keeps showing the moment the overlay was built.
            DateFormat date = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault());
            String currentDate = date.format(Calendar.getInstance().getTime());

            dateView.setText(currentDate);

            final Calendar c = Calendar.getInstance();
            // hh gives a 12-hour clock: at 14:05 this shows 02:05, and the aa pattern supplies PM
            // separately. Themes 2, 8 and 9 also upper-case that marker, while this branch leaves
            // it as the locale formats it.
            final String timeStamp = new SimpleDateFormat("hh:mm").format(c.getTime());
            final String amPm = new SimpleDateFormat("aa").format(c.getTime());

            timeView.setText(timeStamp);
            amPmView.setText(amPm);

            dotsLayout = (LinearLayout) lockView.findViewById(R.id.ll_dots);
            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // Stored PIN that checkPasscode compares against the whole text of passwordField.
            password = prefs.getString("password", "");
            prefsEditor = prefs.edit();
            passwordField = (EditText) lockView.findViewById(R.id.lock_editText1);
            passwordField.setEnabled(false); //disale the soft keyboard from showing up

            // Both helpers receive this service and are started before addView; nothing here waits
            // on their results, and addView follows straight after.
            new HomeLockKeypadLoadTask(this).execute();
            new HomeLockBackgroundTask(this).execute();

            windowManager.addView(lockView, params);
        } else if (lockTheme == 1) {
            // Same setup as theme 0 on the layout without the round keypad, except that the
            // settings icon is not looked up and the PIN defaults to "123" when none is saved; its
            // own keypad and background helpers are used.
            lockView = inflater.inflate(R.layout.activity_lockactivity_without_round, null);
            themeEditor = defaultPrefs.edit();
            snapshotCount = defaultPrefs.getInt("snapshotss", 0);

            Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");

            TextView textView = (TextView) lockView.findViewById(R.id.rnd_theme_textview_titlelock);
            textView.setTypeface(myTypeface);
            dateLayout = (LinearLayout) lockView.findViewById(R.id.ll_date);

            timeView = (TextView) lockView.findViewById(R.id.rnd_theme_txt_time);
            amPmView = (TextView) lockView.findViewById(R.id.rnd_theme_txt_AM_PM);
            dateView = (TextView) lockView.findViewById(R.id.rnd_theme_txt_date);

            timeView.setTypeface(myTypeface);
            dateView.setTypeface(myTypeface);
            amPmView.setTypeface(myTypeface);

            homeLockEnabled = defaultPrefs.getBoolean("homelock", false);

            DateFormat date = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault());
            String currentDate = date.format(Calendar.getInstance().getTime());

            dateView.setText(currentDate);

            final Calendar c = Calendar.getInstance();
            final String timeStamp = new SimpleDateFormat("hh:mm").format(c.getTime());
            final String amPm = new SimpleDateFormat("aa").format(c.getTime());

            timeView.setText(timeStamp);
            amPmView.setText(amPm);

            dotsLayout = (LinearLayout) lockView.findViewById(R.id.ll_dots);
            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            password = prefs.getString("password", "123");
            System.out.println("sdfdsfsdfdsfsdfdsff11111111112222");
            prefsEditor = prefs.edit();
            passwordField = (EditText) lockView.findViewById(R.id.lock_editText1);
            passwordField.setEnabled(false); //disale the soft keyboard from showing up

            new HomeLockKeypadAltLoadTask(this).execute();
            new HomeLockBackground1Task(this).execute();

            windowManager.addView(lockView, params);
        } else if (lockTheme == 2) {
            // Set before any view work, so the static flag is already true while the face layout
            // is being built.
            faceThemeEnabled = true;
            themeEditor = defaultPrefs.edit();
            lockView = inflater.inflate(R.layout.new_face_theme_layout, null);
            // Labels for the ten photo digits; this class only stores them.
            zeroLabel = (TextView) lockView.findViewById(R.id.tzero);
            oneLabel = (TextView) lockView.findViewById(R.id.tone);
            twoLabel = (TextView) lockView.findViewById(R.id.ttwo);
            threeLabel = (TextView) lockView.findViewById(R.id.tthree);
            fourLabel = (TextView) lockView.findViewById(R.id.tfour);
            fiveLabel = (TextView) lockView.findViewById(R.id.tfive);
            sixLabel = (TextView) lockView.findViewById(R.id.tsix);
            sevenLabel = (TextView) lockView.findViewById(R.id.tseven);
            eightLabel = (TextView) lockView.findViewById(R.id.teight);
            nineLabel = (TextView) lockView.findViewById(R.id.tnine);

            getAssets();
            // prefs must be assigned before initFaceImages below, which reads the password from it
            // on its first line.
            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");

            TextView textView = (TextView) lockView.findViewById(R.id.rnd_theme_textview_titlelock);
            textView.setTypeface(myTypeface);
            dateLayout = (LinearLayout) lockView.findViewById(R.id.ll_date);

            timeView = (TextView) lockView.findViewById(R.id.rnd_theme_txt_time);
            amPmView = (TextView) lockView.findViewById(R.id.rnd_theme_txt_AM_PM);
            dateView = (TextView) lockView.findViewById(R.id.rnd_theme_txt_date);
            titleView = (TextView) lockView.findViewById(R.id.rnd_theme_textview_titlelock);

            timeView.setTypeface(myTypeface);
            dateView.setTypeface(myTypeface);
            amPmView.setTypeface(myTypeface);

            prefsEditor = prefs.edit();

            // Unlike themes 0 and 1, the count comes from prefs rather than defaultPrefs; both
            // point at the same default preferences file.
            snapshotCount = prefs.getInt("snapshotss", 0);

            DateFormat date = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault());
            String currentDate = date.format(Calendar.getInstance().getTime());

            dateView.setText(currentDate);

            final Calendar c = Calendar.getInstance();
            final String timeStamp = new SimpleDateFormat("hh:mm").format(c.getTime());
            final String amPm = new SimpleDateFormat("aa").format(c.getTime()).toUpperCase();

            timeView.setText(timeStamp);
            amPmView.setText(amPm);

            password = prefs.getString("password", "123");

            prefsEditor = prefs.edit();

            passwordField = (EditText) lockView.findViewById(R.id.lock_editText1);
            passwordField.setEnabled(false); //disale the soft keyboard from showing up

            backspaceButton = (ImageButton) lockView.findViewById(R.id.ib_backspace);
            clearButton = (ImageButton) lockView.findViewById(R.id.ib_clear);
            // Loads the digit photos synchronously, before the face keypad helper is started and
            // before the window is added.
            initFaceImages(lockView);

            new HomeLockFaceKeypadLoadTask(this).execute();

            windowManager.addView(lockView, params);
        } else if (lockTheme == 8) {
            // Pattern theme: no PIN fields are set up, and unlocking goes through
            // onPatternDetected, which this service receives as the view's listener.
            lockView = inflater.inflate(R.layout.activity_set_lockpattern, null);
            patternView = (LockPatternView) lockView.findViewById(R.id.lock_pattern_view);

            Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
            dateLayout = (LinearLayout) lockView.findViewById(R.id.ll_date);
            timeView = (TextView) lockView.findViewById(R.id.rnd_theme_txt_time);
            amPmView = (TextView) lockView.findViewById(R.id.rnd_theme_txt_AM_PM);
            dateView = (TextView) lockView.findViewById(R.id.rnd_theme_txt_date);
            titleView = (TextView) lockView.findViewById(R.id.rnd_theme_textview_titlelock);
            timeView.setTypeface(myTypeface);
            dateView.setTypeface(myTypeface);
            amPmView.setTypeface(myTypeface);

            DateFormat date = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault());
            String currentDate = date.format(Calendar.getInstance().getTime());
            dateView.setText(currentDate);

            final Calendar c = Calendar.getInstance();
            final String timeStamp = new SimpleDateFormat("hh:mm").format(c.getTime());
            final String amPm = new SimpleDateFormat("aa").format(c.getTime()).toUpperCase();
            timeView.setText(timeStamp);
            amPmView.setText(amPm);

            patternView.setOnPatternListener(this);
            // The setup controls in this layout (process, cancel, next, reset, gallery) are
            // hidden, leaving only the pattern grid and the tip text.
            processButton = (ImageView) lockView.findViewById(R.id.process_btn);
            processButton.setVisibility(View.GONE);
            cancelButton = (ImageView) lockView.findViewById(R.id.cancel_btn);
            cancelButton.setVisibility(View.GONE);
            tipView = (TextView) lockView.findViewById(R.id.tip_textview);
            ImageView reset = (ImageView) lockView.findViewById(R.id.reset);
            ImageView next = (ImageView) lockView.findViewById(R.id.next);
            next.setVisibility(View.GONE);
            ImageView gallery = (ImageView) lockView.findViewById(R.id.gallery);
            reset.setVisibility(View.GONE);
            gallery.setVisibility(View.GONE);


            LinearLayout patternLayout = (LinearLayout) lockView.findViewById(R.id.rl);
            // Background read from lock8_bg.jpg in the app's Background folder on external
            // storage; BitmapFactory.decodeFile returns null if the file is missing or cannot be
            // decoded.
            Bitmap themeBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Background/" + "lock8_bg.jpg");
            patternLayout.setBackgroundDrawable(new BitmapDrawable(themeBitmap));

            windowManager.addView(lockView, params);
        } else if (lockTheme == 9) {
            lockView = inflater.inflate(R.layout.activity_pattern_lock_with_black_dot, null);
            themeEditor = defaultPrefs.edit();

            // Records "checkPattern" as true with a synchronous commit before the rest of the view
            // is built.
            themeEditor.putBoolean("checkPattern", true);
            themeEditor.commit();

            dotPatternView = (LockpatternDotView) lockView.findViewById(R.id.lock_pattern_view);
            Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
            dateLayout = (LinearLayout) lockView.findViewById(R.id.ll_date);

            timeView = (TextView) lockView.findViewById(R.id.rnd_theme_txt_time);
            amPmView = (TextView) lockView.findViewById(R.id.rnd_theme_txt_AM_PM);
            dateView = (TextView) lockView.findViewById(R.id.rnd_theme_txt_date);
            titleView = (TextView) lockView.findViewById(R.id.rnd_theme_textview_titlelock);

            timeView.setTypeface(myTypeface);
            dateView.setTypeface(myTypeface);
            amPmView.setTypeface(myTypeface);

            DateFormat date = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault());
            String currentDate = date.format(Calendar.getInstance().getTime());
            dateView.setText(currentDate);

            final Calendar c = Calendar.getInstance();
            final String timeStamp = new SimpleDateFormat("hh:mm").format(c.getTime());
            final String amPm = new SimpleDateFormat("aa").format(c.getTime()).toUpperCase();
            timeView.setText(timeStamp);
            amPmView.setText(amPm);

            // The dot view reports through onDotPatternDetected rather than onPatternDetected.
            dotPatternView.setOnPatternListener(this);

            final ImageView reset = (ImageView) lockView.findViewById(R.id.reset);
            reset.setVisibility(View.GONE);
            final ImageView gallery = (ImageView) lockView.findViewById(R.id.gallery);
            gallery.setVisibility(View.GONE);
            final ImageView cancel_btn = (ImageView) lockView.findViewById(R.id.cancel_btn);
            cancel_btn.setVisibility(View.GONE);
            final ImageView next = (ImageView) lockView.findViewById(R.id.next);
            next.setVisibility(View.GONE);
            tipView = (TextView) lockView.findViewById(R.id.tip_textview);

            LinearLayout patternLayout = (LinearLayout) lockView.findViewById(R.id.rl);
            // Same loading as theme 8, but from lock9_bg.jpg.
            Bitmap themeBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Background/" + "lock9_bg.jpg");
            patternLayout.setBackgroundDrawable(new BitmapDrawable(themeBitmap));

            windowManager.addView(lockView, params);
        } else {
            // Any other theme value uses the round layout like theme 0, without styling the title
            // or hiding the settings icon, and starts an extra BackgroundLoadTask after the
            // fallback background helper.
            lockView = inflater.inflate(R.layout.activity_lockactivity_round, null);
            themeEditor = defaultPrefs.edit();
            snapshotCount = defaultPrefs.getInt("snapshotss", 0);

            Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/AvenirLTStd-Medium.otf");
            dateLayout = (LinearLayout) lockView.findViewById(R.id.ll_date);

            timeView = (TextView) lockView.findViewById(R.id.rnd_theme_txt_time);
            amPmView = (TextView) lockView.findViewById(R.id.rnd_theme_txt_AM_PM);
            dateView = (TextView) lockView.findViewById(R.id.rnd_theme_txt_date);

            timeView.setTypeface(myTypeface);
            dateView.setTypeface(myTypeface);
            amPmView.setTypeface(myTypeface);

            homeLockEnabled = defaultPrefs.getBoolean("homelock", false);

            DateFormat date = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault());
            String currentDate = date.format(Calendar.getInstance().getTime());

            dateView.setText(currentDate);

            final Calendar c = Calendar.getInstance();
            final String timeStamp = new SimpleDateFormat("hh:mm").format(c.getTime());
            final String amPm = new SimpleDateFormat("aa").format(c.getTime());

            timeView.setText(timeStamp);
            amPmView.setText(amPm);

            dotsLayout = (LinearLayout) lockView.findViewById(R.id.ll_dots);
            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            password = prefs.getString("password", "");
            prefsEditor = prefs.edit();
            passwordField = (EditText) lockView.findViewById(R.id.lock_editText1);
            passwordField.setEnabled(false); //disale the soft keyboard from showing up

            new HomeLockKeypadLoadTask(this).execute();
            new HomeLockFallbackBackgroundTask(this).execute();

            new BackgroundLoadTask(this).execute();

            windowManager.addView(lockView, params);
        }
    }

    /**
     * For each digit, decodes its photo with full 8-bit colour and alpha per pixel if the file
     * exists and shows it through setImageBitmap; otherwise it hands hexBitmap to setBitmap.
     * Requires initFaceImages to have set every path, File, view and hexBitmap first, since all of
     * them are dereferenced without null checks.
     */
    public void loadThemeImages() {
        if (zeroFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbBitmap = BitmapFactory.decodeFile(zeroPath, options);
            zeroImage.setImageBitmap(thumbBitmap);
        } else {
            zeroImage.setBitmap(hexBitmap);
        }

        if (oneFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbBitmap = BitmapFactory.decodeFile(onePath, options);
            oneImage.setImageBitmap(thumbBitmap);
        } else {
            oneImage.setBitmap(hexBitmap);
        }

        if (twoFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbBitmap = BitmapFactory.decodeFile(twoPath, options);
            twoImage.setImageBitmap(thumbBitmap);
        } else {
            twoImage.setBitmap(hexBitmap);
        }

        if (threeFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbBitmap = BitmapFactory.decodeFile(threePath, options);
            threeImage.setImageBitmap(thumbBitmap);
        } else {
            threeImage.setBitmap(hexBitmap);
        }

        if (fourFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbBitmap = BitmapFactory.decodeFile(fourPath, options);
            fourImage.setImageBitmap(thumbBitmap);
        } else {
            fourImage.setBitmap(hexBitmap);
        }

        if (fiveFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbBitmap = BitmapFactory.decodeFile(fivePath, options);
            fiveImage.setImageBitmap(thumbBitmap);
        } else {
            fiveImage.setBitmap(hexBitmap);
        }

        if (sixFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbBitmap = BitmapFactory.decodeFile(sixPath, options);
            sixImage.setImageBitmap(thumbBitmap);
        } else {
            sixImage.setBitmap(hexBitmap);
        }

        if (sevenFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbBitmap = BitmapFactory.decodeFile(sevenPath, options);
            sevenImage.setImageBitmap(thumbBitmap);
        } else {
            sevenImage.setBitmap(hexBitmap);
        }

        if (eightFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbBitmap = BitmapFactory.decodeFile(eightPath, options);
            eightImage.setImageBitmap(thumbBitmap);
        } else {
            eightImage.setBitmap(hexBitmap);
        }

        if (nineFile.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            thumbBitmap = BitmapFactory.decodeFile(ninePath, options);
            nineImage.setImageBitmap(thumbBitmap);
        } else {
            nineImage.setBitmap(hexBitmap);
        }
    }

    /**
     * Undoes onCreate: stops call-state updates unless phoneListener.serviceStopped is set, then
     * removes the overlay window added there.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A ringing call that stopped the service keeps its listener, which starts it again once idle.
        if (!phoneListener.serviceStopped) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        // windowManager is always set in onCreate before any branch runs, and every branch adds
        // lockView, so this removal pairs with that addView.
        if (windowManager != null) {
            windowManager.removeView(lockView);
        }
    }

    public static boolean running = false;

    /**
     * Wires the PIN keypad found in view: fills keyButtons in digit order, routes backspace and
     * clear to onClick and the digits to keypadListener, finds the four dots and loads the shake
     * animation that checkPasscode plays on a wrong PIN.
     */
    void initKeypad(View view) {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Reads the password again with a "123" default, replacing whatever onCreate loaded.
        password = prefs.getString("password", "123");
        prefsEditor = prefs.edit();

        passwordField = (EditText) view.findViewById(R.id.lock_editText1);
        passwordField.setEnabled(false); //disable the soft keyboard from showing up

//        Set the buttons and add them to an array.
        ImageButton one = (ImageButton) view.findViewById(R.id.ib_one);
        ImageButton two = (ImageButton) view.findViewById(R.id.ib_two);
        ImageButton three = (ImageButton) view.findViewById(R.id.ib_three);
        ImageButton four = (ImageButton) view.findViewById(R.id.ib_four);
        ImageButton five = (ImageButton) view.findViewById(R.id.ib_five);
        ImageButton six = (ImageButton) view.findViewById(R.id.ib_six);
        ImageButton seven = (ImageButton) view.findViewById(R.id.ib_seven);
        ImageButton eight = (ImageButton) view.findViewById(R.id.ib_eight);
        ImageButton nine = (ImageButton) view.findViewById(R.id.ib_nine);

        ImageButton zero = (ImageButton) view.findViewById(R.id.ib_zero);
        // Zero goes in first so that list positions match digit values.
        keyButtons.add(zero);

        keyButtons.add(one);
        keyButtons.add(two);
        keyButtons.add(three);
        keyButtons.add(four);
        keyButtons.add(five);
        keyButtons.add(six);
        keyButtons.add(seven);
        keyButtons.add(eight);
        keyButtons.add(nine);

        backspaceButton = (ImageButton) view.findViewById(R.id.ib_backspace);
        clearButton = (ImageButton) view.findViewById(R.id.ib_clear);

        // Only these two buttons route to onClick; the digit buttons get keypadListener below.
        backspaceButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        //set click listeners on the keypad digit buttons
        view.findViewById(R.id.ib_zero).setOnClickListener(keypadListener);
        view.findViewById(R.id.ib_one).setOnClickListener(keypadListener);
        view.findViewById(R.id.ib_two).setOnClickListener(keypadListener);
        view.findViewById(R.id.ib_three).setOnClickListener(keypadListener);
        view.findViewById(R.id.ib_four).setOnClickListener(keypadListener);
        view.findViewById(R.id.ib_five).setOnClickListener(keypadListener);
        view.findViewById(R.id.ib_six).setOnClickListener(keypadListener);
        view.findViewById(R.id.ib_seven).setOnClickListener(keypadListener);
        view.findViewById(R.id.ib_eight).setOnClickListener(keypadListener);
        view.findViewById(R.id.ib_nine).setOnClickListener(keypadListener);

        pinDot1 = (ToggleButton) view.findViewById(R.id.tb1);
        pinDot2 = (ToggleButton) view.findViewById(R.id.tb2);
        pinDot3 = (ToggleButton) view.findViewById(R.id.tb3);
        pinDot4 = (ToggleButton) view.findViewById(R.id.tb4);
        dotsLayout = (LinearLayout) view.findViewById(R.id.ll_dots);
        // Played on dotsLayout by checkPasscode after a wrong PIN; its listener is built with this
        // service.
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        shakeAnimation.setAnimationListener(new HomeLockKeypadShakeListener(this));
    }

    /**
     * Same wiring as initKeypad for the alternate layout; the only difference is the listener
     * class attached to the shake animation.
     */
    void initKeypadAlt(View view) {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        password = prefs.getString("password", "123");
        prefsEditor = prefs.edit();

        passwordField = (EditText) view.findViewById(R.id.lock_editText1);
        passwordField.setEnabled(false); //disale the soft keyboard from showing up

//        Set the buttons and add them to an array.
        ImageButton one = (ImageButton) view.findViewById(R.id.ib_one);
        ImageButton two = (ImageButton) view.findViewById(R.id.ib_two);
        ImageButton three = (ImageButton) view.findViewById(R.id.ib_three);
        ImageButton four = (ImageButton) view.findViewById(R.id.ib_four);
        ImageButton five = (ImageButton) view.findViewById(R.id.ib_five);
        ImageButton six = (ImageButton) view.findViewById(R.id.ib_six);
        ImageButton seven = (ImageButton) view.findViewById(R.id.ib_seven);
        ImageButton eight = (ImageButton) view.findViewById(R.id.ib_eight);
        ImageButton nine = (ImageButton) view.findViewById(R.id.ib_nine);

        ImageButton zero = (ImageButton) view.findViewById(R.id.ib_zero);
        keyButtons.add(zero);

        keyButtons.add(one);
        keyButtons.add(two);
        keyButtons.add(three);
        keyButtons.add(four);
        keyButtons.add(five);
        keyButtons.add(six);
        keyButtons.add(seven);
        keyButtons.add(eight);
        keyButtons.add(nine);

        backspaceButton = (ImageButton) view.findViewById(R.id.ib_backspace);
        clearButton = (ImageButton) view.findViewById(R.id.ib_clear);

        backspaceButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        //set click listeners on the keypad digit buttons
        view.findViewById(R.id.ib_zero).setOnClickListener(keypadListener);
        view.findViewById(R.id.ib_one).setOnClickListener(keypadListener);
        view.findViewById(R.id.ib_two).setOnClickListener(keypadListener);
        view.findViewById(R.id.ib_three).setOnClickListener(keypadListener);
        view.findViewById(R.id.ib_four).setOnClickListener(keypadListener);
        view.findViewById(R.id.ib_five).setOnClickListener(keypadListener);
        view.findViewById(R.id.ib_six).setOnClickListener(keypadListener);
        view.findViewById(R.id.ib_seven).setOnClickListener(keypadListener);
        view.findViewById(R.id.ib_eight).setOnClickListener(keypadListener);
        view.findViewById(R.id.ib_nine).setOnClickListener(keypadListener);

        pinDot1 = (ToggleButton) view.findViewById(R.id.tb1);
        pinDot2 = (ToggleButton) view.findViewById(R.id.tb2);
        pinDot3 = (ToggleButton) view.findViewById(R.id.tb3);
        pinDot4 = (ToggleButton) view.findViewById(R.id.tb4);
        dotsLayout = (LinearLayout) view.findViewById(R.id.ll_dots);

        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        shakeAnimation.setAnimationListener(new HomeLockKeypadAltShakeListener(this));
    }

    /**
     * Builds the photo keypad: finds the ten PanZoomViewDraw digits, gives each the same mask,
     * builds each digit's photo path, loads the photos through loadThemeImages, then attaches
     * imageClickListener and sets up the dots and the shake animation. Expects prefs to be
     * assigned already.
     */
    private void initFaceImages(View view) {
        password = prefs.getString("password", "123");
        prefsEditor = prefs.edit();

        password.length();

        ImageButton imageButton = (ImageButton) view.findViewById(R.id.th_one);

        zeroImage = (PanZoomViewDraw) view.findViewById(R.id.img_zero);
        oneImage = (PanZoomViewDraw) view.findViewById(R.id.img_one);
        twoImage = (PanZoomViewDraw) view.findViewById(R.id.img_two);
        // The three digit uses the img_three_new id, and the click wiring below uses that same id.
        threeImage = (PanZoomViewDraw) view.findViewById(R.id.img_three_new);
        fourImage = (PanZoomViewDraw) view.findViewById(R.id.img_four);
        fiveImage = (PanZoomViewDraw) view.findViewById(R.id.img_five);
        sixImage = (PanZoomViewDraw) view.findViewById(R.id.img_six);
        sevenImage = (PanZoomViewDraw) view.findViewById(R.id.img_seven);
        eightImage = (PanZoomViewDraw) view.findViewById(R.id.img_eight);
        nineImage = (PanZoomViewDraw) view.findViewById(R.id.img_nine);

        rootLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout1);

        // One mask bitmap is decoded once and shared by all ten views.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.mask_2);
        hexBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.hex_image);

        zeroImage.setMask(bitmap);
        oneImage.setMask(bitmap);
        twoImage.setMask(bitmap);
        threeImage.setMask(bitmap);
        fourImage.setMask(bitmap);
        fiveImage.setMask(bitmap);
        sixImage.setMask(bitmap);
        sevenImage.setMask(bitmap);
        eightImage.setMask(bitmap);
        nineImage.setMask(bitmap);

        // Each path has the form external storage, then /Android/data/, the package name and th_
        // followed by the digit word and .png.
        zeroPath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/th_zero.png";
        zeroFile = new File(zeroPath);
        onePath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/th_one.png";
        oneFile = new File(onePath);
        twoPath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/th_two.png";
        twoFile = new File(twoPath);
        threePath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/th_three.png";
        threeFile = new File(threePath);
        fourPath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/th_four.png";
        fourFile = new File(fourPath);
        fivePath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/th_five.png";
        fiveFile = new File(fivePath);
        sixPath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/th_six.png";
        sixFile = new File(sixPath);
        sevenPath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/th_seven.png";
        sevenFile = new File(sevenPath);
        eightPath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/th_eight.png";
        eightFile = new File(eightPath);
        ninePath = Environment.getExternalStorageDirectory() + "/Android/data/" + this.getApplicationContext().getPackageName() + "/th_nine.png";
        nineFile = new File(ninePath);

        // Runs only after every path, File and view above is set, because loadThemeImages
        // dereferences all of them.
        loadThemeImages();

        view.findViewById(R.id.img_zero).setOnClickListener(imageClickListener);
        view.findViewById(R.id.img_one).setOnClickListener(imageClickListener);
        view.findViewById(R.id.img_two).setOnClickListener(imageClickListener);
        view.findViewById(R.id.img_three_new).setOnClickListener(imageClickListener);
        view.findViewById(R.id.img_four).setOnClickListener(imageClickListener);
        view.findViewById(R.id.img_five).setOnClickListener(imageClickListener);
        view.findViewById(R.id.img_six).setOnClickListener(imageClickListener);
        view.findViewById(R.id.img_seven).setOnClickListener(imageClickListener);
        view.findViewById(R.id.img_eight).setOnClickListener(imageClickListener);
        view.findViewById(R.id.img_nine).setOnClickListener(imageClickListener);

        pinDot1 = (ToggleButton) view.findViewById(R.id.tb1);
        pinDot2 = (ToggleButton) view.findViewById(R.id.tb2);
        pinDot3 = (ToggleButton) view.findViewById(R.id.tb3);
        pinDot4 = (ToggleButton) view.findViewById(R.id.tb4);
        dotsLayout = (LinearLayout) view.findViewById(R.id.ll_dots);
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        shakeAnimation.setAnimationListener(new HomeLockFaceShakeListener(this));
    }

    /**
     * Handles only backspace and clear; digit presses go to keypadListener or imageClickListener,
     * so any other id falls to the empty default.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            //Back button
            case R.id.ib_backspace:
                // Guarded by pressedKeys, so with no digits pressed it does nothing. The regex
                // ".$" matches the last character: "427" becomes "42", and refreshPinDots then
                // checks two dots.
                if (!pressedKeys.isEmpty()) {
                    enteredPin = enteredPin.replaceFirst(".$", "");
                    pressedKeys.remove(pressedKeys.size() - 1);
                    refreshPinDots();
                }
                break;

            //Clear button
            case R.id.ib_clear:
                // Empties the text field, enteredPin and pressedKeys together and unchecks every
                // dot.
                passwordField.setText("");
                enteredPin = "";
                pressedKeys.clear();
                refreshPinDots();
                break;

            default:
                break;
        }
    }

    /**
     * Acts only when passwordField holds exactly four characters, so shorter entries are ignored
     * and the check takes effect once the fourth digit arrives. Nothing within this class calls
     * it.
     */
    final void checkPasscode() {
        if (passwordField.getText().length() == 4) {

            if (passwordField.getText().toString().equals(password)) {
                // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called from a
                // Service, which has no task of its own; the home screen is launched first, then
                // stopSelf leads to onDestroy, which removes the overlay.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
                stopSelf();
            } else {
                // A wrong PIN clears the entry and shakes the dots; the dots are not redrawn here.
                passwordField.setText("");
                enteredPin = "";
                pressedKeys.clear();
                dotsLayout.startAnimation(shakeAnimation);
            }
        }
    }

    @Override
    public void onPatternStart() {
        //empty implementation
    }

    @Override
    public void onPatternDetected(List pattern) {
        String patternString = LockPatternUtils.patternToString(pattern);
        String savedPattern = LockPatternUtils.getSavedPattern(this);
        if (savedPattern != null && savedPattern.equals(patternString)) {

            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            stopSelf();
        } else {
            // A wrong pattern sets statusCode to 1002, takes one of the remaining attempts, shows
            // the tip text and clears the grid so the user can draw again.
            statusCode = 1002;
            remainingAttempts--;
            tipView.setText("Wrong Pattern!!!!");
            resetPatternView();
        }
    }

    /**
     * Uses patternView, which only theme 8 assigns.
     */
    private void resetPatternView() {
        patternView.clearPattern();
    }

    @Override
    public void onPatternCellAdded(List pattern) {
    }

    @Override
    public void onPatternCleared() {
        //empty implementation
    }

    @Override
    public void onDotPatternCellAdded(List pattern) {
    }

    @Override
    public void onDotPatternDetected(List pattern) {
        Log.d("VerifyLockPatternActivity", "onPatternDetected");
        String patternString = LockPatternUtils.dotPatternToString(pattern);
        String savedPattern = LockPatternUtils.getSavedPattern(this);

        if (savedPattern != null && savedPattern.equals(patternString)) {

            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            stopSelf();

        } else {
            statusCode = 1002;
            remainingAttempts--;
            resetDotPatternView();

        }
    }

    /**
     * Uses dotPatternView, which only theme 9 assigns.
     */
    private void resetDotPatternView() {
        dotPatternView.clearPattern();
    }

    /**
     * Checks the first n of the four dots for an n-character enteredPin: "73" checks dots 1 and 2
     * and unchecks 3 and 4. Lengths above four match no case and leave the dots as they are.
     */
    void refreshPinDots() {
        switch (enteredPin.length()) {

            case 0:
                pinDot1.setChecked(false);
                pinDot2.setChecked(false);
                pinDot3.setChecked(false);
                pinDot4.setChecked(false);
                break;
            case 1:
                pinDot1.setChecked(true);
                pinDot2.setChecked(false);
                pinDot3.setChecked(false);
                pinDot4.setChecked(false);
                break;
            case 2:
                pinDot1.setChecked(true);
                pinDot2.setChecked(true);
                pinDot3.setChecked(false);
                pinDot4.setChecked(false);
                break;
            case 3:
                pinDot1.setChecked(true);
                pinDot2.setChecked(true);
                pinDot3.setChecked(true);
                pinDot4.setChecked(false);
                break;
            case 4:
                pinDot1.setChecked(true);
                pinDot2.setChecked(true);
                pinDot3.setChecked(true);
                pinDot4.setChecked(true);
                break;
            default:
                break;
        }
    }


}
