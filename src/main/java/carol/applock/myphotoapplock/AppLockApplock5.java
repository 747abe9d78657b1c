/*
 * Shows a four-digit PIN lock screen with the current date and time, and themes its keypad from a
 * background image. onCreate reads launch flags and preferences, binds the views, then has
 * setupViews attach listeners before the background is loaded and cut into twelve tiles that
 * become the rounded key backgrounds. Digit presses go through keyClickListener, and verifyPin
 * compares the four-character input with the stored password. A match removes
 * MyAppLockService.lockedPackage from its lockedPackages set and finishes. Repeated misses can
 * hand off to AppLockCameraView. State is shared with other screens through the static fields of
 * SharedTileStore, AppLockState and MyAppLockService.
 */
package carol.applock.myphotoapplock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import renvedor.suport.act.MyAppLockService;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Acts as the click listener for the clear and delete keys only, because the digit keys use
 * keyClickListener.
 */
public class AppLockApplock5 extends Activity implements OnClickListener {
	
	/**
	 * Read from the "doOpenAct" extra, which defaults to true when the extra is absent.
	 */
	boolean openAfterUnlock;
	SharedPreferences.Editor editor;
	
	Animation shakeAnimation;
	private LinearLayout dateLayout;
	private TextView dateText,timeText,amPmText;
	Typeface font;
	
	TextView	titleText;
	SharedPreferences prefs;
	Bitmap background;
	LinearLayout rootLayout;
	TextView key1,key2,key3,key4,key5,key6,key7,key8,key9,key0,clearButton,deleteButton;
	/**
	 * Counts wrong four-digit entries since the screen opened or since the last camera hand-off.
	 */
	int failCount=0;
	String password;
	boolean isAnswered,isNewTheme,isFromReset;
	/**
	 * Read from the "snapshotss" preference with a default of 1, and only the value 0 enables the
	 * camera hand-off in verifyPin.
	 */
	int snapshotMode;
	
	/**
	 * Request code that onActivityResult matches to recognise a returned image pick.
	 */
	private final int pickImageRequest = 200;
    EditText pinInput;
   	String enteredPin = "";
	/**
	 * Kept in step with enteredPin: clear empties both, and delete trims one entry from each.
	 */
	ArrayList pinDigits = new ArrayList();
	ToggleButton dot1,dot2,dot3,dot4;
	View dotsLayout;
	private boolean shortPassword;
	/**
	 * Starts true, but onCreate overwrites it with false whenever the launch intent carries any
	 * extras and lacks this flag.
	 */
	boolean isFromChangePass=true;
	public static int unlockCount=0;
	public static boolean showLockScreen=true;
	/**
	 * @param originalBitmap source bitmap
	 * @return corner rounded bitmap
	 */
	public static Bitmap roundCorners(Bitmap originalBitmap) {

	    // The output has the full source size, so pixels outside the rounded rectangle stay fully
	    // transparent.
	    Bitmap output = Bitmap.createBitmap(originalBitmap.getWidth(),
	            originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(output);

	    Paint paint = new Paint();
	    // Both the left and top insets use width/15, and the rectangle runs to the far edges. For
	    // a 240-pixel-wide tile the inset is 16 on both the left and top sides.
	    Rect rect = new Rect(originalBitmap.getWidth()/15, originalBitmap.getWidth()/15, 
	    		originalBitmap.getWidth(), originalBitmap.getHeight()); 
	    RectF rectF = new RectF(rect);
	    // Computed in integer arithmetic before the float conversion, so a 240-pixel width gives a
	    // radius of 24 and a 245-pixel width also gives 24.
	    float roundPx = originalBitmap.getWidth()/10;

	    paint.setAntiAlias(true);
	    // Clears the new canvas to transparent so that only the shape drawn next is opaque.
	    canvas.drawARGB(0, 0, 0, 0);
	    paint.setColor(0xff424242);
	    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

	    // SRC_IN keeps bitmap pixels only where the grey rounded rectangle was drawn, which clips
	    // the image to that shape.
	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	    canvas.drawBitmap(originalBitmap, rect, rect, paint);

	    return output;
	}
	
	  private void setupViews() {
		  
	        // setupViews re-reads the password even though onCreate has already read it. A stored
	        // value of three characters or fewer sets shortPassword.
	        password = prefs.getString("password", "123");
			editor = prefs.edit();
			if (password.length() <= 3) {
				shortPassword = true;
			}


			// Every key view must already be bound by onCreate before this runs, because this step
			// attaches the listeners to those fields.
			clearButton.setOnClickListener(this);
			deleteButton.setOnClickListener(this);

			key1.setOnClickListener(keyClickListener);
			key2.setOnClickListener(keyClickListener);
			key3.setOnClickListener(keyClickListener);
			key4.setOnClickListener(keyClickListener);
			key5.setOnClickListener(keyClickListener);
			key6.setOnClickListener(keyClickListener);
			key7.setOnClickListener(keyClickListener);
			key8.setOnClickListener(keyClickListener);
			key9.setOnClickListener(keyClickListener);
			key0.setOnClickListener(keyClickListener);

			dot1 = (ToggleButton) findViewById(R.id.tb1);
			dot2 = (ToggleButton) findViewById(R.id.tb2);
			dot3 = (ToggleButton) findViewById(R.id.tb3);
			dot4 = (ToggleButton) findViewById(R.id.tb4);


			dotsLayout = (LinearLayout) findViewById(R.id.ll_dots);

			shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
			// The listener receives this activity, so code that runs when the shake ends can act
			// on the screen's state.
			shakeAnimation.setAnimationListener(new AppLock5AnimationListener(this));
	  

	    }
	  
	
	final void verifyPin() {
	        // Nothing is checked until exactly four characters are present, so shorter input is
	        // ignored.
	        if (pinInput.getText().length() == 4) {
	            if (pinInput.getText().toString().equals(password)) {
	            	// If the service has no current package or set, the method returns without
	            	// finishing, and the lock screen stays up.
	            	if(MyAppLockService.class==null||MyAppLockService.lockedPackage==null||MyAppLockService.lockedPackages==null)
	            		return;
	            	MyAppLockService.lockedPackages.remove(MyAppLockService.lockedPackage);
	            
	            	finish();
	            } else {
	            	  // Traced from zero, the first three misses raise failCount to 3. The fourth
	            	  // miss, with snapshotMode 0, resets the count, opens the camera screen and
	            	  // finishes this one. With any other mode, failCount just keeps growing.
	            	  if ((!pinInput.getText().toString().equals(password))&&failCount>=3&&snapshotMode==0) {
						failCount=0;
	                    startActivityForResult(new Intent(this, AppLockCameraView.class),999);
	                    finish();
						return;
	                }
	                // A wrong PIN wipes all three input stores and shakes the dots row before
	                // counting the miss.
	                pinInput.setText("");
					 enteredPin="";
					pinDigits.clear();
					dotsLayout.startAnimation(shakeAnimation);
					failCount++;
	            }
	        }
	    }
	 
	    // Splits the background into a grid of 4 rows and 3 columns for the key backgrounds
	    private void splitBackgroundIntoTiles() {
	    	
	    	ArrayList tiles=new ArrayList(16);
	    	 BitmapDrawable bd=new BitmapDrawable(background);
	    	 Bitmap bmpback=bd.getBitmap();
	    	 
	    	 bmpback=Bitmap.createScaledBitmap(bmpback, bmpback.getWidth(), bmpback.getHeight(), true);
	    	 // Gives 4 rows and 3 columns, which makes the 12 tiles needed for keys 1 to 9, clear,
	    	 // 0 and delete.
	    	 int h=(int)Math.sqrt(16);
	         int w=(int) Math.sqrt(9);
	         // Integer division drops leftover pixels, so a 721×1283 image yields 240×320 tiles,
	         // and the last column and rows of pixels are never used.
	         int height=bmpback.getHeight()/h;
	         int width=bmpback.getWidth()/w;
	         int srcy=0;
	         for(int i=0;i<h;i++)
	         {
	        	 int srcx=0;
	        	 for(int j=0;j<w;j++)
	        	 {
	        			 Bitmap bmp=Bitmap.createBitmap(bmpback,srcx,srcy,width,height);
	        			 tiles.add(bmp);
	        			 // Publishes the same list object on each pass, so readers always see the
	        			 // list being filled. onCreate reads it only after this method returns.
	        			 SharedTileStore.tiles=tiles;
	        		 
	        		// Tiles are added row by row, so index 0 is the top-left cell and index 11 is
	        		// the bottom-right cell.
	        		srcx=srcx+width;	
	        	 }
	        	 srcy=srcy+height;
	         }
	    	 
	    }
	 
	 
	 void updateDots() {
	          
	            
	            // Lights one dot per entered digit from the left. A length above 4 matches no
	            // case, so the dots keep their last state.
	            switch (enteredPin.length()) {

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
	     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	         super.onActivityResult(requestCode, resultCode, data);
	         // Handles only a successful pick from request 200 that returned data. Other results
	         // are ignored.
	         if (requestCode == pickImageRequest && resultCode == RESULT_OK
	                     && data != null) {
	                 Uri pickedImageURI = data.getData();
	                 Bitmap bmpPicked;
	                 
					try {
						bmpPicked = MediaStore.Images.Media.getBitmap(this.getContentResolver(),pickedImageURI);
						// Hands the decoded image and its URI to the crop screen through static
						// fields rather than intent extras.
						SharedTileStore.pickedBitmap=bmpPicked;
						AppLockState.pickedImageUri=pickedImageURI;
						startActivity(new Intent(getApplicationContext(),AppLockCropImageActivity.class));
					} catch (IOException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "Error please try again", Toast.LENGTH_SHORT).show();
					}
	        	 
	         }
	 }
	     @SuppressLint("NewApi")
		public void onBackPressed() {
			 // Brings the home screen forward first, so leaving this screen does not reveal the
			 // locked app behind it.
			 Intent intent = new Intent(Intent.ACTION_MAIN);
			   intent.addCategory(Intent.CATEGORY_HOME);
			   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			   startActivity(intent);
	    	 super.onBackPressed();
	     }

	 	 public void onClick(View v) {

		        switch (v.getId()) {
		    
		        case R.id.ImageView10://  CLEAR BUTTON
		          
		            // Clear does nothing when no digit has been entered. Otherwise it empties the
		            // input and shakes the dots row, as a wrong PIN does.
		            if (!pinDigits.isEmpty()) {
		                pinInput.setText("");
						enteredPin="";
						pinDigits.clear();
						dotsLayout.startAnimation(shakeAnimation);
		                updateDots();
		            }
		            break;

		      
		        case R.id.ImageView12://  DELETE BUTTON

		            if (!pinDigits.isEmpty()) {
		            
		                // The regex ".$" removes only the final character, and the matching
		                // pinDigits entry is dropped on the next line.
		                enteredPin= enteredPin.replaceFirst(".$","");
		                pinDigits.remove(pinDigits.size()-1);
		                updateDots();
		            }
		            break;

		        default:

		            break;

		        }

		    }
        protected void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);
		        setContentView(R.layout.activity_them6);
		        Intent intent=getIntent();
				
				// Flags are read only when some extra is present. Without any extras, every field
				// keeps its declared default.
				if(intent.getExtras()!=null){
				isAnswered=intent.getBooleanExtra("isAnswered",false);
				openAfterUnlock=intent.getBooleanExtra("doOpenAct",true);	
				isNewTheme=intent.getBooleanExtra("isnewtheme",false);
				
				isFromReset=intent.getBooleanExtra("isFromReset_without_round_reset",false);
				isFromChangePass=intent.getBooleanExtra("isfromchange_pass",false);
				}
				ImageView settingButton = (ImageView)findViewById(R.id.setting);
				settingButton.setVisibility(View.VISIBLE);
				settingButton.setOnClickListener(new AppLock5ForgotClickListener(this));
 			    
 			    AssetManager assetManager = AppLockApplock5.this.getAssets();
 			   
 			   prefs = PreferenceManager.getDefaultSharedPreferences(this);
			   editor = prefs.edit();
			   // The editor is created here and again after the password is read, and each call
			   // replaces the field.
			   snapshotMode=prefs.getInt("snapshotss",1);
				
 			    font = Typeface.createFromAsset(assetManager,"fonts/AvenirLTStd-Medium.otf");
 			   
 			    dateLayout= (LinearLayout)findViewById(R.id.ll_date);
 			     timeText =(TextView)findViewById(R.id.rnd_theme_txt_time);
 				 amPmText =(TextView)findViewById(R.id.rnd_theme_txt_AM_PM);
 				 dateText =(TextView)findViewById(R.id.rnd_theme_txt_date);
 				   titleText =(TextView)findViewById(R.id.rnd_theme_textview_titlelock);
 				    
 				   titleText.setTypeface(font);
 				   timeText.setTypeface(font);
 				  dateText.setTypeface(font);
 					
 					amPmText.setTypeface(font);
 				
 				// The date and time are formatted once at creation and are not refreshed while the
 				// screen stays open.
 				String currentTimeString = new SimpleDateFormat("EEE, MMMM dd", Locale.getDefault()).format(Calendar.getInstance().getTime());
 				  dateText.setText(currentTimeString);
 				  Calendar c = Calendar.getInstance();
 				// format time and AM/PM
 				   SimpleDateFormat df = new SimpleDateFormat("hh:mm");
 				   String time = df.format(c.getTime());
 				   SimpleDateFormat am_pm=new SimpleDateFormat("aa");
 				  String timesm= am_pm.format(c.getTime());
 				   timeText.setText(time);
 				   amPmText.setText(timesm);

 				
     	        password = prefs.getString("password", "123");
     			editor = prefs.edit();
     			pinInput = (EditText) findViewById(R.id.lock_editText1);
     			// Disabled so the field can only be changed in code, through the on-screen keys,
     			// and not by typing.
     			pinInput.setEnabled(false);
     			rootLayout = (LinearLayout)findViewById(R.id.rel1);
     			 key1= (TextView)findViewById(R.id.imageView1);
     			 key2= (TextView)findViewById(R.id.imageView2);
     			  key3= (TextView)findViewById(R.id.imageView3);
     			  key4= (TextView)findViewById(R.id.imageView4);
     			  key5= (TextView)findViewById(R.id.imageView5);
     			  key6= (TextView)findViewById(R.id.imageView6);
     			  key7= (TextView)findViewById(R.id.ImageView7);
     			  key8= (TextView)findViewById(R.id.ImageView8);
     			  key9= (TextView)findViewById(R.id.ImageView9);
     			  clearButton= (TextView)findViewById(R.id.ImageView10);
     			  key0= (TextView)findViewById(R.id.ImageView11);
     			  deleteButton= (TextView)findViewById(R.id.ImageView12);
     			 
     			 key1.setTypeface(font);
     			 key2.setTypeface(font);
     			  key3.setTypeface(font);
     			key4.setTypeface(font);
     			    key5.setTypeface(font);
     			   key6.setTypeface(font);
     			  key7.setTypeface(font);
     			   key8.setTypeface(font);
     			 key9.setTypeface(font);
     			 clearButton.setTypeface(font);
     			   key0.setTypeface(font);
     			  deleteButton.setTypeface(font);
     			 // Must follow the key lookups above, because setupViews attaches listeners to
     			 // those fields.
     			 setupViews();
    			 new AppLock5InitTask(this).execute(new Void[0]);
				 background=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Android/data/"+getPackageName()+"/Background/lock5_bg.jpg");
				 // Falls back to a built-in background for theme 5 when the stored file is missing
				 // or cannot be decoded.
				 if(background==null)
					 background=AppLockApplock7.defaultBackground(this,5);
				 // Must run before the tiles are read below, because it fills
				 // SharedTileStore.tiles.
				 splitBackgroundIntoTiles();
				 ArrayList tiles = SharedTileStore.tiles;
                // Tile indices 0 to 11 follow the keypad's row-by-row layout: 1 to 9, then clear,
                // 0 and delete.
                BitmapDrawable bd1 =new BitmapDrawable(AppLockApplock5.roundCorners((Bitmap)tiles.get(0)));
                key1.setBackgroundDrawable(bd1);
                BitmapDrawable bd2 =new BitmapDrawable(AppLockApplock5.roundCorners((Bitmap)tiles.get(1)));
                key2.setBackgroundDrawable(bd2);
                BitmapDrawable bd3 =new BitmapDrawable(AppLockApplock5.roundCorners((Bitmap)tiles.get(2)));
                key3.setBackgroundDrawable(bd3);
                BitmapDrawable bd4 =new BitmapDrawable(AppLockApplock5.roundCorners((Bitmap)tiles.get(3)));
                key4.setBackgroundDrawable(bd4);
                BitmapDrawable bd5 =new BitmapDrawable(AppLockApplock5.roundCorners((Bitmap)tiles.get(4)));
                key5.setBackgroundDrawable(bd5);
                BitmapDrawable bd6 =new BitmapDrawable(AppLockApplock5.roundCorners((Bitmap)tiles.get(5)));
                key6.setBackgroundDrawable(bd6);
                BitmapDrawable bd7 =new BitmapDrawable(AppLockApplock5.roundCorners((Bitmap)tiles.get(6)));
                key7.setBackgroundDrawable(bd7);
                BitmapDrawable bd8 =new BitmapDrawable(AppLockApplock5.roundCorners((Bitmap)tiles.get(7)));
                key8.setBackgroundDrawable(bd8);
                BitmapDrawable bd9 =new BitmapDrawable(AppLockApplock5.roundCorners((Bitmap)tiles.get(8)));
                key9.setBackgroundDrawable(bd9);
                BitmapDrawable bd10 =new BitmapDrawable(AppLockApplock5.roundCorners((Bitmap)tiles.get(9)));
                clearButton.setBackgroundDrawable(bd10);
                BitmapDrawable bd11 =new BitmapDrawable(AppLockApplock5.roundCorners((Bitmap)tiles.get(10)));
                key0.setBackgroundDrawable(bd11);
                BitmapDrawable bd12 =new BitmapDrawable(AppLockApplock5.roundCorners((Bitmap)tiles.get(11)));
                deleteButton.setBackgroundDrawable(bd12);
                // The full, unsplit image fills the root layout behind the tiled keys.
                BitmapDrawable bd13 =new BitmapDrawable(background);
                rootLayout.setBackgroundDrawable(bd13);
                
   }
		 
		 /**
		  * Field initialisers run when the activity is constructed, so this listener already
		  * exists when setupViews attaches it in onCreate.
		  */
		 OnClickListener keyClickListener = new AppLock5DigitClickListener(this);

	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}
    @SuppressLint("NewApi")
	protected void onPause() {
		
    	ActivityManager am =((ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE));
		 // Reads the base activity of the front task. If its package name does not contain this
		 // app's package, every activity in this task affinity is closed.
		 ActivityManager.RunningTaskInfo rti=am.getRunningTasks(1).get(0);
		 String app=rti.baseActivity.getPackageName();
		if(!app.contains(getPackageName()))
		{
		Log.d("asd", "ppp "+app);	
		finishAffinity();	
		}
		super.onPause();
	}	 

}
