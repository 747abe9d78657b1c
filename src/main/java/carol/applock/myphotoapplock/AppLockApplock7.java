/*
 * Shows a four-digit PIN lock screen. A wallpaper is cut into tiles that serve as key backgrounds,
 * and a clock and date header sits above the keys. onCreate reads intent flags and preferences,
 * binds the views and calls initViews to attach listeners and load the stored password. It then
 * starts Applock7LooperTask, splits the wallpaper into SharedTileStore.images and assigns tiles to
 * the keys. Digits go to Applock7TextKeypadListener, while clear and backspace go to onClick, and
 * both keep enteredPin and pinHistory in step. checkPin unlocks on a match and otherwise shakes
 * the dots or, after repeated failures, may open the camera screen.
 */
package carol.applock.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import renvedor.suport.act.MyAppLockService;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppLockApplock7 extends Activity implements View.OnClickListener {
    private LinearLayout dateLayout;
    /**
     * Set by initViews when the stored password has three or fewer characters, as the fallback
     * "123" does.
     */
    private boolean defaultPassword;
    TextView titleView;
    private TextView dateView;
    private TextView timeView;
    private TextView amPmView;
    EditText passwordField;
    LinearLayout backgroundLayout;
    TextView key1;
    TextView digitKey7;
    TextView digitKey8;
    TextView digitKey9;
    TextView digitKey10;
    TextView digitKey11;
    ToggleButton pinIndicator1;
    ToggleButton pinIndicator2;
    ToggleButton pinIndicator3;
    ToggleButton pinIndicator4;
    TextView digitKey2;
    TextView digitKey13;
    TextView digitKey14;
    TextView clearKey;
    TextView digitKey17;
    TextView backspaceKey;
    TextView digitKey12;
    TextView digitKey15;
    TextView digitKey3;
    TextView digitKey4;
    TextView digitKey5;
    TextView digitKey6;
    View dotsLayout;
    Typeface typeface;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * fromChangePass starts true from the constructor and is replaced only when the starting
     * intent carries extras.
     */
    boolean fromResetWithoutRoundReset, fromChangePass, answered, newTheme, openAct;
    Bitmap backgroundBitmap;
    Animation shakeAnimation;
    /**
     * snapshotLimit comes from the "snapshotss" preference (default 1). failedAttempts counts
     * wrong four-character entries since its last reset, and checkPin compares it with 3.
     */
    int snapshotLimit, failedAttempts = 0;
    String password;
    private final int delay = 200;
    /**
     * enteredPin and pinHistory grow and shrink together, one entry per key press. Clear and
     * backspace rely on them staying the same length.
     */
    String enteredPin = "";
    ArrayList pinHistory = new ArrayList();
    public static int lockRoundFlag = 0;
    public static boolean active = true;

    /**
     * The digit listener is built here with a reference to this activity, so it already exists
     * when initViews attaches it to the keys.
     */
    public AppLockApplock7() {
        this.fromChangePass = true;
        this.keypadListener = new Applock7TextKeypadListener(this);
    }

    View.OnClickListener keypadListener;

    /**
     * Draws a filled round rectangle of radius roundPx into a new ARGB_8888 bitmap of the same
     * size, then draws the source with SRC_IN so only pixels inside that shape survive. With
     * roundPx 0 the shape covers the whole rectangle, so the result keeps every source pixel.
     */
    public static Bitmap toRoundedBitmap(Bitmap bitmapimg) {
        Bitmap roundbitmap = Bitmap.createBitmap(bitmapimg.getWidth(), bitmapimg.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundbitmap);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmapimg.getWidth(), bitmapimg.getHeight());
        RectF rectF = new RectF(rect);
        float roundPx = 0.0F;
        paint.setAntiAlias(true);
        // Starting fully transparent means SRC_IN drops the source wherever the mask was not
        // drawn.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmapimg, rect, rect, paint);
        return roundbitmap;
    }

    /**
     * The bundled wallpaper of a theme: entry n of the assets "set" listing, which the starter
     * copies to Background/lockN_bg.jpg.
     */
    static Bitmap defaultBackground(Context context, int theme) {
        try {
            // The theme number indexes the asset listing of "set", so theme 7 takes the eighth
            // entry. A listing shorter than that throws an index exception, which this catch does
            // not handle.
            InputStream in = context.getAssets().open("set/" + context.getAssets().list("set")[theme]);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void initViews() {
        // A missing "password" key falls back to "123", and its length of 3 sets defaultPassword
        // below.
        this.password = this.prefs.getString("password", "123");
        this.prefsEditor = this.prefs.edit();
        if (this.password.length() <= 3) {
            this.defaultPassword = true;
        }

        // Only these ten digit keys get keypadListener; digitKey5, 6, 7, 12, 13 and 14 get no
        // listener here.
        this.clearKey.setOnClickListener(this);
        this.backspaceKey.setOnClickListener(this);
        this.key1.setOnClickListener(this.keypadListener);
        this.digitKey2.setOnClickListener(this.keypadListener);
        this.digitKey3.setOnClickListener(this.keypadListener);
        this.digitKey4.setOnClickListener(this.keypadListener);
        this.digitKey8.setOnClickListener(this.keypadListener);
        this.digitKey9.setOnClickListener(this.keypadListener);
        this.digitKey10.setOnClickListener(this.keypadListener);
        this.digitKey11.setOnClickListener(this.keypadListener);
        this.digitKey15.setOnClickListener(this.keypadListener);
        this.digitKey17.setOnClickListener(this.keypadListener);

        // The indicators and dots are bound here, so updateIndicators and the shake work only
        // after initViews has run.
        this.pinIndicator1 = (ToggleButton) this.findViewById(R.id.tb1);
        this.pinIndicator2 = (ToggleButton) this.findViewById(R.id.tb2);
        this.pinIndicator3 = (ToggleButton) this.findViewById(R.id.tb3);
        this.pinIndicator4 = (ToggleButton) this.findViewById(R.id.tb4);
        this.dotsLayout = (LinearLayout) this.findViewById(R.id.ll_dots);
        this.shakeAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.shake);
        // The listener is told when the shake ends, so follow-up work waits for the animation.
        this.shakeAnimation.setAnimationListener(new Applock7AnimationEndListener(this));
    }

    /**
     * Acts only when the field holds exactly four characters. On a match, it removes
     * MyAppLockService.lockedPackage from lockedPackages and finishes, but only when both statics
     * are non-null; otherwise the screen stays. A mismatch opens the camera only when at least
     * three earlier failures are counted and snapshotLimit is 0. For example, with snapshotLimit
     * 0, wrong entries one to three each shake and raise failedAttempts to 3, and the fourth
     * resets it and opens AppLockCameraView. With the default 1, every miss just shakes.
     */
    final void checkPin() {
        if (this.passwordField.getText().length() == 4) {
            if (this.passwordField.getText().toString().equals(this.password)) {
                if (MyAppLockService.class != null && MyAppLockService.lockedPackage != null && MyAppLockService.lockedPackages != null) {
                    MyAppLockService.lockedPackages.remove(MyAppLockService.lockedPackage);
                    this.finish();
                }
            } else if (!this.passwordField.getText().toString().equals(this.password) && this.failedAttempts >= 3 && this.snapshotLimit == 0) {
                this.failedAttempts = 0;
                // Sets the static cameraTrigger on AppLockLockActivity_Round before the camera
                // screen starts.
                AppLockLockActivity_Round.cameraTrigger = 1;
                Intent intent = new Intent(this, AppLockCameraView.class);
                this.startActivityForResult(intent, 999);
                this.finish();
            } else {
                // Field, string and history are emptied together so their lengths stay equal;
                // updateIndicators is not called on this path.
                this.passwordField.setText("");
                this.enteredPin = "";
                this.pinHistory.clear();
                this.dotsLayout.startAnimation(this.shakeAnimation);
                ++this.failedAttempts;
            }
        }

    }

    // Cuts the background into a 3 x 6 grid of tiles used as key backgrounds.
    private void splitBitmapTiles() {
        // rows is sqrt(9) = 3 and cols is sqrt(36) = 6, giving 18 tiles added row by row, so tile
        // index = row * 6 + column. A 1080 x 1920 image gives 180 x 640 tiles. Integer division
        // drops leftover pixels at the right and bottom edges.
        ArrayList<Bitmap> images = new ArrayList();
        BitmapDrawable drawable = new BitmapDrawable(this.backgroundBitmap);
        Bitmap imageBitmap = drawable.getBitmap();
        // Scaling to the image's own size keeps the dimensions, so offsets computed from
        // imageBitmap stay inside resizedBitmap.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(imageBitmap, imageBitmap.getWidth(), imageBitmap.getHeight(), true);
        int rows = (int) Math.sqrt(9);
        int cols = (int) Math.sqrt(36);
        int chunkHeight = imageBitmap.getHeight() / rows;
        int chunkWidth = imageBitmap.getWidth() / cols;
        int startY = 0;
        for (int i = 0; i < rows; ++i) {
            int startX = 0;

            for (int j = 0; j < cols; ++j) {
                images.add(Bitmap.createBitmap(resizedBitmap, startX, startY, chunkWidth, chunkHeight));
                // Each pass stores the same list object; onCreate reads it after this method
                // returns.
                SharedTileStore.images = images;
                startX += chunkWidth;
            }
            startY += chunkHeight;
        }
    }

    /**
     * Checks the first n of the four toggles, where n is the length of enteredPin. A length above
     * 4 hits default and leaves them unchanged.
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
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onBackPressed() {
        // Brings the home screen forward instead of the app behind the lock before
        // super.onBackPressed finishes this activity.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
        super.onBackPressed();
    }

    @Override
    @SuppressLint({"NewApi"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_theme8);
        Intent intent = this.getIntent();
        // Extras are read only when present. Otherwise openAct stays false even though its extra
        // defaults to true, and fromChangePass keeps true from the constructor.
        if (intent.getExtras() != null) {
            this.answered = intent.getBooleanExtra("isAnswered", false);
            this.openAct = intent.getBooleanExtra("doOpenAct", true);
            this.newTheme = intent.getBooleanExtra("isnewtheme", false);
            this.fromResetWithoutRoundReset = intent.getBooleanExtra("isFromReset_without_round_reset", false);
            this.fromChangePass = intent.getBooleanExtra("isfromchange_pass", false);
        }

        ImageView imageView = (ImageView) this.findViewById(R.id.setting);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new Applock7ForgotPasswordClickListener(this));
        AssetManager assetManager = this.getAssets();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.prefsEditor = this.prefs.edit();
        // The default of 1 means checkPin never opens the camera screen.
        this.snapshotLimit = this.prefs.getInt("snapshotss", 1);
        this.typeface = Typeface.createFromAsset(assetManager, "fonts/AvenirLTStd-Medium.otf");
        this.dateLayout = (LinearLayout) this.findViewById(R.id.ll_date);
        this.timeView = (TextView) this.findViewById(R.id.rnd_theme_txt_time);
        this.amPmView = (TextView) this.findViewById(R.id.rnd_theme_txt_AM_PM);
        this.dateView = (TextView) this.findViewById(R.id.rnd_theme_txt_date);
        this.titleView = (TextView) this.findViewById(R.id.rnd_theme_textview_titlelock);
        this.titleView.setTypeface(this.typeface);
        this.timeView.setTypeface(this.typeface);
        this.dateView.setTypeface(this.typeface);
        this.amPmView.setTypeface(this.typeface);
        // The date uses the device locale. The 12-hour "hh:mm" time and the "aa" marker are
        // formatted once here from a single Calendar reading.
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
        this.password = this.prefs.getString("password", "123");
        this.prefsEditor = this.prefs.edit();
        this.passwordField = (EditText) this.findViewById(R.id.lock_editText1);
        // Disabling the field keeps the soft keyboard out, so characters arrive only through the
        // key listeners.
        this.passwordField.setEnabled(false);
        this.backgroundLayout = (LinearLayout) this.findViewById(R.id.rel1);
        this.key1 = (TextView) this.findViewById(R.id.textView1);
        this.digitKey2 = (TextView) this.findViewById(R.id.textView2);
        this.digitKey3 = (TextView) this.findViewById(R.id.textView3);
        this.digitKey4 = (TextView) this.findViewById(R.id.textView4);
        this.digitKey5 = (TextView) this.findViewById(R.id.textView5);
        this.digitKey6 = (TextView) this.findViewById(R.id.textView6);
        this.digitKey7 = (TextView) this.findViewById(R.id.textView7);
        this.digitKey8 = (TextView) this.findViewById(R.id.textView8);
        this.digitKey9 = (TextView) this.findViewById(R.id.textView9);
        this.digitKey10 = (TextView) this.findViewById(R.id.textView10);
        this.digitKey11 = (TextView) this.findViewById(R.id.textView11);
        this.digitKey12 = (TextView) this.findViewById(R.id.textView12);
        this.digitKey13 = (TextView) this.findViewById(R.id.textView13);
        this.digitKey14 = (TextView) this.findViewById(R.id.textView14);
        this.digitKey15 = (TextView) this.findViewById(R.id.textView15);
        this.clearKey = (TextView) this.findViewById(R.id.textView16);
        this.digitKey17 = (TextView) this.findViewById(R.id.textView17);
        this.backspaceKey = (TextView) this.findViewById(R.id.textView18);
        // Must follow the findViewById calls above, because initViews attaches listeners to these
        // keys.
        this.initViews();

        new Applock7LooperTask(this).execute(new Void[0]);

        // decodeFile returns null when the file is missing or cannot be decoded. splitBitmapTiles
        // reads this bitmap's size, so the bundled wallpaper takes the place of a missing one.
        this.backgroundBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Android/data/" + this.getPackageName() + "/Background/lock7_bg.jpg");
        // Without this fallback, splitBitmapTiles would read the size of a null bitmap.
        if (this.backgroundBitmap == null) {
            this.backgroundBitmap = defaultBackground(this, 7);
        }
        // Fills SharedTileStore.images, which the lines below read by index.
        this.splitBitmapTiles();
        ArrayList<Bitmap> imagesList = SharedTileStore.images;
        // Keys take the tile at their number minus one. Tiles 5 and 12 are not used, so digitKey6
        // and digitKey13 keep their layout backgrounds.
        Bitmap roundedBitmap1 = toRoundedBitmap(imagesList.get(0));
        BitmapDrawable drawable = new BitmapDrawable(roundedBitmap1);
        this.key1.setBackgroundDrawable(drawable);
        Bitmap roundedBitmap2 = toRoundedBitmap(imagesList.get(1));
        BitmapDrawable drawable1 = new BitmapDrawable(roundedBitmap2);
        this.digitKey2.setBackgroundDrawable(drawable1);
        Bitmap roundedBitmap3 = toRoundedBitmap(imagesList.get(2));
        BitmapDrawable drawable2 = new BitmapDrawable(roundedBitmap3);
        this.digitKey3.setBackgroundDrawable(drawable2);
        Bitmap roundedBitmap4 = toRoundedBitmap(imagesList.get(3));
        BitmapDrawable drawable3 = new BitmapDrawable(roundedBitmap4);
        this.digitKey4.setBackgroundDrawable(drawable3);
        Bitmap roundedBitmap5 = toRoundedBitmap(imagesList.get(4));
        BitmapDrawable drawable4 = new BitmapDrawable(roundedBitmap5);
        this.digitKey5.setBackgroundDrawable(drawable4);
        // digitKey5 is drawn at half opacity and, unlike most keys, gets no click listener in
        // initViews.
        this.digitKey5.setAlpha(0.5f);
        Bitmap roundedBitmap7 = toRoundedBitmap(imagesList.get(6));
        BitmapDrawable drawable7 = new BitmapDrawable(roundedBitmap7);
        this.digitKey7.setBackgroundDrawable(drawable7);
        Bitmap roundedBitmap8 = toRoundedBitmap(imagesList.get(7));
        BitmapDrawable drawable8 = new BitmapDrawable(roundedBitmap8);
        this.digitKey8.setBackgroundDrawable(drawable8);
        Bitmap roundedBitmap9 = toRoundedBitmap(imagesList.get(8));
        BitmapDrawable drawable9 = new BitmapDrawable(roundedBitmap9);
        this.digitKey9.setBackgroundDrawable(drawable9);
        Bitmap roundedBitmap10 = toRoundedBitmap(imagesList.get(9));
        BitmapDrawable drawable10 = new BitmapDrawable(roundedBitmap10);
        this.digitKey10.setBackgroundDrawable(drawable10);
        Bitmap roundedBitmap11 = toRoundedBitmap(imagesList.get(10));
        BitmapDrawable drawable11 = new BitmapDrawable(roundedBitmap11);
        this.digitKey11.setBackgroundDrawable(drawable11);
        Bitmap roundedBitmap12 = toRoundedBitmap(imagesList.get(11));
        BitmapDrawable drawable12 = new BitmapDrawable(roundedBitmap12);
        this.digitKey12.setBackgroundDrawable(drawable12);
        Bitmap roundedBitmap14 = toRoundedBitmap(imagesList.get(13));
        BitmapDrawable drawable14 = new BitmapDrawable(roundedBitmap14);
        this.digitKey14.setBackgroundDrawable(drawable14);
        Bitmap roundedBitmap15 = toRoundedBitmap(imagesList.get(14));
        BitmapDrawable drawable15 = new BitmapDrawable(roundedBitmap15);
        this.digitKey15.setBackgroundDrawable(drawable15);
        Bitmap roundedBitmap16 = toRoundedBitmap(imagesList.get(15));
        BitmapDrawable drawable16 = new BitmapDrawable(roundedBitmap16);
        this.clearKey.setBackgroundDrawable(drawable16);
        Bitmap roundedBitmap17 = toRoundedBitmap(imagesList.get(16));
        BitmapDrawable drawable17 = new BitmapDrawable(roundedBitmap17);
        this.digitKey17.setBackgroundDrawable(drawable17);
        Bitmap roundedBitmap18 = toRoundedBitmap(imagesList.get(17));
        BitmapDrawable drawable18 = new BitmapDrawable(roundedBitmap18);
        this.backspaceKey.setBackgroundDrawable(drawable18);
        // The whole layout shows the full wallpaper, so the key tiles line up with their source
        // area.
        BitmapDrawable drawable19 = new BitmapDrawable(this.backgroundBitmap);
        this.backgroundLayout.setBackgroundDrawable(drawable19);
    }

    @Override
    public void onClick(View v) {
        // Only the clear key (textView16) and backspace key (textView18) reach here; any other id
        // is ignored.
        switch (v.getId()) {
            case R.id.textView16:
                // Does nothing when nothing is entered; otherwise it empties the entry, shakes the
                // dots and redraws the indicators.
                if (!this.pinHistory.isEmpty()) {
                    this.passwordField.setText("");
                    this.enteredPin = "";
                    this.pinHistory.clear();
                    this.dotsLayout.startAnimation(this.shakeAnimation);
                    this.updateIndicators();
                }
                break;
            case R.id.textView18:
                if (!this.pinHistory.isEmpty()) {
                    // ".$" drops the last character, so "472" becomes "47". Removing the last
                    // history entry keeps both lengths equal. passwordField is not changed here.
                    this.enteredPin = this.enteredPin.replaceFirst(".$", "");
                    this.pinHistory.remove(this.pinHistory.size() - 1);
                    this.updateIndicators();
                }
                break;
        }

    }
}
