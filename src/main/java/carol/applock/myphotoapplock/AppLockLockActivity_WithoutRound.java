/*
 * A four-dot PIN lock screen that verifies the stored PIN, runs a three-stage PIN change, or edits
 * the lock background, depending on intent extras. onCreate reads the extras and preferences,
 * draws the background from a file on external storage, and shows the clock. It then calls
 * initKeypad, which wires the ten digit buttons to one shared listener. Entered digits are kept in
 * pinInput, pressedKeys and passwordField, and updateDots mirrors their count. The flags
 * isChangingPassword, isNewPassword and isConfirming select the stage: old PIN, then new PIN, then
 * confirmation, which hands off to AppLockQuestionActivity. onPause closes the app's activities
 * once another package's task is in front.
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
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The activity handles only the clear and backspace buttons itself; digit buttons go to
 * digitListener.
 */
public class AppLockLockActivity_WithoutRound extends Activity implements
               View.OnClickListener {
    View       dotsLayout;
    EditText   passwordField;

    private TextView timeText;

    SoundPool soundPool;

    String confirmPassword;

    boolean isConfirming;
    /**
     * It starts as true, so a launch without extras opens in the old-PIN stage. With extras,
     * onCreate replaces it with "isfromchange_pass", which defaults to false.
     */
    boolean isChangingPassword = true;
    boolean soundLoaded;
    boolean isNewPassword;
    boolean openActivityAfter;
    private boolean shortPassword;
    public static boolean enabled =  true;

    private ImageButton clearButton, backspaceButton;
    ToggleButton dot1, dot2, dot3, dot4;

    Animation shakeAnimation;

    /**
     * It counts wrong entries in verifyPassword. The camera branch fires only once this is at
     * least 3, so the fourth wrong entry is the first that can fire it, and doing so resets the
     * count to 0.
     */
    int wrongAttempts = 0;
    boolean isAnswered;

    String password;
    
    private LinearLayout dateLayout;

    private TextView amPmText, dateText;
    
    
    TextView titleText;

    ImageView settingButton;

    ImageView applyButton;

    ImageView resetButton;
    ImageView galleryButton;
    
    File backgroundFile;
    

    /**
     * It is read from "snapshotss" with a default of 1, and the camera branch in verifyPassword
     * needs it to be exactly 0.
     */
    int snapshotCount;
    boolean isFromReset;
    boolean isNewTheme;

    /**
     * It is static so that setBackgroundImage can reach it without an instance. onCreate sets it
     * and onDestroy nulls it, so the method works only while an instance is alive.
     */
    static LinearLayout mainLayout;
    SharedPreferences prefs;
    SharedPreferences.Editor prefEditor;

    Typeface font;

    public static int lockType = 0;

    public static void setBackgroundImage(Bitmap bitmap) {
        AppLockLockActivity_WithoutRound.mainLayout
                       .setBackgroundDrawable(new BitmapDrawable(bitmap));
    }

    /**
     * This must run after onCreate has assigned prefs, because it reads the stored PIN from them.
     * A stored PIN of three characters or fewer sets shortPassword. For example, the default "123"
     * has length 3, so shortPassword becomes true.
     */
    private void initKeypad() {

        password = prefs.getString("password","123");
        prefEditor=prefs.edit();
        if(password.length()<=3)
        {
            shortPassword=true;
        }
        
        ImageButton oneButton = (ImageButton) findViewById(R.id.ib_one);
        ImageButton twoButton = (ImageButton) findViewById(R.id.ib_two);
        ImageButton threeButton = (ImageButton) findViewById(R.id.ib_three);

        ImageButton fourButton = (ImageButton) findViewById(R.id.ib_four);
        ImageButton fiveButton = (ImageButton) findViewById(R.id.ib_five);
        ImageButton sixButton = (ImageButton) findViewById(R.id.ib_six);

        ImageButton sevenButton = (ImageButton) findViewById(R.id.ib_seven);
        ImageButton eightButton = (ImageButton) findViewById(R.id.ib_eight);
        ImageButton nineButton = (ImageButton) findViewById(R.id.ib_nine);
       
        ImageButton zeroButton = (ImageButton) findViewById(R.id.ib_zero);

        // All ten digit buttons share the single listener instance that holds this activity.
        zeroButton.setOnClickListener(digitListener);
        
        oneButton.setOnClickListener(digitListener);
        twoButton.setOnClickListener(digitListener);
        threeButton.setOnClickListener(digitListener);

        fourButton.setOnClickListener(digitListener);
        fiveButton.setOnClickListener(digitListener);
        sixButton.setOnClickListener(digitListener);

        sevenButton.setOnClickListener(digitListener);
        eightButton.setOnClickListener(digitListener);
        nineButton.setOnClickListener(digitListener);

        
        dot1 = (ToggleButton) findViewById(R.id.tb1);
        dot2 = (ToggleButton) findViewById(R.id.tb2);
        dot3 = (ToggleButton) findViewById(R.id.tb3);
        dot4 = (ToggleButton) findViewById(R.id.tb4);
        // dotsLayout is the view that shakes on every rejected or cleared entry.
        dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);
        
        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                       R.anim.shake);

        // What happens after a shake is left to the end listener, which also holds this activity.
        shakeAnimation.setAnimationListener(new WithoutRoundAnimationEndListener(this));

    }

    /**
     * This field initializer runs at construction, before onCreate, so the listener receives the
     * activity before any views are looked up.
     */
    View.OnClickListener digitListener = new WithoutRoundKeypadClickListener(this);

    /**
     * It acts only once four digits are in. On a match it clears the entry and switches to the
     * new-PIN stage. On a mismatch it clears and shakes but does not call updateDots itself.
     */
    final void checkOldPassword(){
        if (passwordField.getText().length() == 4) {
            if (passwordField.getText().toString().equals(password) ){
                    pinInput = "";
                    passwordField.setText("");
                    pressedKeys.clear();
                    updateDots();
                    isNewPassword=true;
                    isChangingPassword=false;
                    titleText.setText("Please Enter New Password");
            } 
            else {
                passwordField.setText("");
                pinInput = "";
                pressedKeys.clear();
                dotsLayout.startAnimation(shakeAnimation);
            }
        }
    }
    
    /**
     * It keeps the first four-digit entry in confirmPassword and switches the flags from the
     * new-PIN stage to the confirm stage.
     */
    final void readNewPassword(){
        if(passwordField.getText().length()==4)
        {  
              confirmPassword=passwordField.getText().toString(); 
               pinInput = "";
               passwordField.setText("");
               pressedKeys.clear();
               updateDots();
               isNewPassword=false;
               isConfirming=true;
               titleText.setText("Please Confirm Passowrd");
                isConfirming=true;
        }
    }
    /**
     * When the entry matches confirmPassword, it passes the new PIN as "pwd" to
     * AppLockQuestionActivity and finishes. The PIN is not written to preferences here.
     */
    final void confirmNewPassword(){
        if(passwordField.getText().length()==4)
        {
            if(passwordField.getText().toString().equals(confirmPassword))
            {
                  Intent questionIntent=new Intent(this,AppLockQuestionActivity.class);
                  questionIntent.putExtra("pwd",passwordField.getText().toString().trim());
                  questionIntent.putExtra("doOpenAct", openActivityAfter);
                  startActivity(questionIntent);
                  finish();
            }

            else
            {     
                Toast.makeText(getApplicationContext(),"Password is Not Match", 2000).show();
                passwordField.setText("");
                pinInput = "";
                pressedKeys.clear();
                dotsLayout.startAnimation(shakeAnimation);
                
            }
                
        }
    }
    /**
     * Branches are tried in a fixed order: shortPassword first, then reset mode, then a correct
     * PIN, then the camera condition, and finally a plain wrong attempt.
     */
    final void verifyPassword(){
        if (passwordField.getText().length() == 4) {

            // While the stored PIN is short, any four digits go to the question screen, and this
            // activity stays open.
            if (shortPassword) {
                Intent questionIntent = new Intent(this, AppLockQuestionActivity.class);
                questionIntent.putExtra("pwd", passwordField.getText().toString().trim());
                questionIntent.putExtra("doOpenAct", openActivityAfter);
                startActivity(questionIntent);
            }

            else {
                // In reset mode, whatever four digits are entered become the new PIN. It is saved
                // together with the "default" and "pin" flags, and commit writes it synchronously
                // before the toast.
                if (isFromReset) {

                    password = passwordField.getText().toString();
                    Intent mainIntent = new Intent(getApplicationContext(),
                                   AppLockWhatsAppFakeMainActivity.class);
                    
                    startActivity(mainIntent);

                    overridePendingTransition(0, 0);
                    setResult(RESULT_OK);
                    prefEditor.putString("password", password);
                    prefEditor.putBoolean("default", true);
                    prefEditor.putBoolean("pin", true);
                    prefEditor.commit();
                    Toast.makeText(
                                   getApplicationContext(),
                                   "Your Password Reset To" + password,
                                   2000).show();
                    finish();
                }

                else if (passwordField.getText().toString().equals(password)) {

                    // openActivityAfter comes from the "doOpenAct" extra, which defaults to true
                    // when extras exist and to false otherwise. Either way, a correct PIN finishes
                    // with RESULT_OK.
                    if (openActivityAfter) {

                        Intent mainIntent = new Intent(
                                       getApplicationContext(),
                                       AppLockWhatsAppFakeMainActivity.class);
                        
                        startActivity(mainIntent);

                        overridePendingTransition(0, 0);
                        setResult(RESULT_OK);

                    }
                    setResult(RESULT_OK);
                    finish();
                }

                else if (!passwordField.getText().toString()
                               .equals(confirmPassword)
                               && wrongAttempts >= 3 && snapshotCount == 0) {
                 
                    
                    wrongAttempts = 0;

                    // It raises a static flag on AppLockLockActivity_Round before the camera
                    // screen opens.
                    AppLockLockActivity_Round.cameraTrigger = 1;
                    Intent intent = new Intent(this, AppLockCameraView.class);
                    startActivityForResult(intent, 999);
                    finish();
                } else {
                    passwordField.setText("");
                    pinInput = "";
                    pressedKeys.clear();
                    dotsLayout.startAnimation(shakeAnimation);
                    wrongAttempts++;
                }
            }
        }
    }
    /**
     * pinInput's length drives updateDots, and pressedKeys holds one entry per key press. Clear
     * and backspace do nothing while pressedKeys is empty.
     */
    String pinInput = "";
    boolean doAnimate = false;
    ArrayList pressedKeys = new ArrayList();
    String currentScreen = "main";

    /**
     * Checks as many PIN dots as digits have been entered.
     */
    void updateDots() {

        // Lengths above four fall into default and leave the dots as they were.
        switch (pinInput.length()) {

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
         default:
                 break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 1000 that carries data is handled. The file path is
        // looked up but discarded; only the Uri travels on, through AppLockState flags, to the
        // crop activity.
        if (requestCode == 1000 && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Cursor cursor = this.getContentResolver().query(selectedImage,
                           filePathColumn, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    cursor.getString(columnIndex);
                }
                cursor.close();
            }
            AppLockState.pickedImageUri = selectedImage;
            AppLockState.forWithoutRoundTheme = true;
            AppLockState.pickThemeBackground = true;
            AppLockState.lock1Selected = true;
            startActivity(new Intent(this,
                           AppLockCropImageActivityBg.class));

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing empties all three stores, then shakes and resets the dots.
            case R.id.ib_clear:
                if (!pressedKeys.isEmpty()) {
                    passwordField.setText("");
                    pinInput = "";
                    pressedKeys.clear();
                    dotsLayout.startAnimation(shakeAnimation);
                    updateDots();
                }
                break;
            case R.id.ib_backspace:
                if (!pressedKeys.isEmpty()) {
                    // The pattern ".$" matches the last character, so "123" becomes "12". The
                    // matching entry in pressedKeys is dropped next.
                    pinInput = pinInput.replaceFirst(".$", "");
                    pressedKeys.remove(pressedKeys.size() - 1);
                    updateDots();
                }
                break;
            default:
               break;
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // This keeps the screen on while the lock is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        
        setContentView(R.layout.activity_lockactivity_without_round);

        
          backgroundFile = new File(
				 Environment.getExternalStorageDirectory()
	                        + "/Android/data/"
	                        +  getApplicationContext().getPackageName()+"/Background/lock1_bg.jpg");


          // The same path as backgroundFile is decoded and drawn behind the layout.
          findViewById(R.id.rll_main_rnd).setBackground(new BitmapDrawable( BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
          + "/Android/data/" + getPackageName() +"/Background/lock1_bg.jpg")));

          Intent intent = getIntent();
          // Extras are read only when the intent carries any, otherwise the field defaults stay.
          if (intent.getExtras() != null) {
              isAnswered = intent.getBooleanExtra("isAnswered", false);
              openActivityAfter = intent.getBooleanExtra("doOpenAct", true);
              isNewTheme = intent.getBooleanExtra("isnewtheme", false);
              isFromReset = intent.getBooleanExtra(
                             "isFromReset_without_round_reset", false);
              isChangingPassword = intent.getBooleanExtra(
                    "isfromchange_pass", false);
          }
          settingButton=(ImageView) findViewById(R.id.setting);

          settingButton.setOnClickListener(new WithoutRoundForgotPasswordClickListener(this));

        // The pool allows 10 streams on the music stream, and load completion is reported to a
        // listener that holds this activity.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new WithoutRoundSoundLoadListener(this));

        AssetManager am = this.getAssets();

        prefs=PreferenceManager
                       .getDefaultSharedPreferences(this);

        
        font = Typeface.createFromAsset(am, "fonts/AvenirLTStd-Medium.otf");
        
        mainLayout=(LinearLayout)findViewById(R.id.rll_main_rnd);
        
        applyButton = (ImageView) findViewById(R.id.apply);

        resetButton = (ImageView) findViewById(R.id.reset);
        
        galleryButton = (ImageView) findViewById(R.id.gallery);

        

        dateLayout = (LinearLayout) findViewById(R.id.ll_date);
        timeText = (TextView) findViewById(R.id.rnd_theme_txt_time);
        amPmText = (TextView) findViewById(R.id.rnd_theme_txt_AM_PM);

        dateText = (TextView) findViewById(R.id.rnd_theme_txt_date);

        titleText = (TextView) findViewById(R.id.rnd_theme_textview_titlelock);

        timeText.setTypeface(font);
        dateText.setTypeface(font);
        amPmText.setTypeface(font);

        titleText.setTypeface(font);


        prefEditor=prefs.edit();

    
        snapshotCount = prefs.getInt("snapshotss", 1);

        // The date is a short weekday name, the full month and the day. The time uses the 12-hour
        // "hh:mm", and "aa" gives the AM/PM marker separately.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMMM dd",
                Locale.getDefault());

        String currentDate = sdf.format(Calendar.getInstance().getTime());
        dateText.setText(currentDate);

        Calendar calendar = Calendar.getInstance();
        sdf = new SimpleDateFormat("hh:mm");
        String currentTime = sdf.format(calendar.getTime());

        sdf = new SimpleDateFormat("aa");
        String am_pm = sdf.format(calendar.getTime());
        timeText.setText(currentTime);
        amPmText.setText(am_pm);
        password = prefs.getString("password", "123");
        // The change flow hides the clock and date and asks for the old PIN first.
        if(isChangingPassword){
            titleText.setText("Please Enter Old Password");
            timeText.setVisibility(LinearLayout.INVISIBLE);
            amPmText.setVisibility(LinearLayout.INVISIBLE);
            dateText.setVisibility(LinearLayout.INVISIBLE);
        }
        

        // Theme-editing mode disables settings and shows the apply, reset and gallery buttons.
        if (isNewTheme) {
            settingButton.setEnabled(false);
            applyButton.setVisibility(ImageView.VISIBLE);
            resetButton.setVisibility(ImageView.VISIBLE);
            galleryButton.setVisibility(ImageView.VISIBLE);
        }


        applyButton.setOnClickListener(new WithoutRoundDoneClickListener(this));

          resetButton.setOnClickListener(new WithoutRoundDefaultWallpaperClickListener(this));

          galleryButton.setOnClickListener(new WithoutRoundPickImageClickListener(this));
        
        prefEditor=prefs.edit();
        passwordField = (EditText) findViewById(R.id.lock_editText1);
        // The field is disabled, so text reaches it only through the keypad listeners.
        passwordField.setEnabled(false);

        backspaceButton = (ImageButton) findViewById(R.id.ib_backspace);
        clearButton = (ImageButton) findViewById(R.id.ib_clear);
        clearButton.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);
        

        // The keypad is wired only after prefs and the views it needs exist.
        initKeypad();
        
        new WithoutRoundLoadTask(this).execute();

       
    }

    @Override
    protected void onDestroy() {
        // This releases the sound pool and clears the static layout reference, so it no longer
        // points at this destroyed instance.
        soundPool.release();
        mainLayout = null;
        System.gc();
        super.onDestroy();
       
    }
    
    
    /**
     * Closes all activities of this app when another app's task is in front.
     */
    @SuppressLint("NewApi") 
    @Override
    protected void onPause() {
            ActivityManager am = (ActivityManager)getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
    
            // The first in the list of RunningTasks is always the foreground task.
            ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);
            
            String foregroundTaskPackageName = foregroundTaskInfo.baseActivity.getPackageName();
            
            // The test uses contains rather than equals, so any package name that includes this
            // one counts as the app's own.
            if(!foregroundTaskPackageName.contains(getPackageName())) {
                Log.d("asd", "ppp "+foregroundTaskPackageName);
                finishAffinity();
            }


        super.onPause();
    }
}
