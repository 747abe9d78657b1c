/*
 * Shows the privacy policy in a full-screen WebView with a back button. When ConnectivityChecker
 * reports a connection, it loads the remote policy page. Otherwise it loads the copy bundled in
 * assets and asks the user to connect. A progress dialog is shown before either load, and here it
 * is dismissed only when loadUrl throws.
 */
package carol.applock.myphotoapplock;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

public class AppLockPrivacyPolicyActivity extends Activity{

	WebView		webView;
	ImageView 	backButton;
	ProgressDialog progressDialog;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_privacy_policy);
	
		// Not cancelable, so the back key cannot dismiss the dialog while it is showing.
		progressDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setMessage("Please wait...");
		progressDialog.setCancelable(false);
		
		backButton = (ImageView) findViewById(R.id.fback);
		
		webView = (WebView) findViewById(R.id.webView1);
		
		
		
		backButton.setOnClickListener(new PrivacyBackClickListener(this));
		
		// JavaScript is enabled for both the remote page and the bundled page.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PrivacyWebViewClient(this, this));

		
		if(ConnectivityChecker.getInstance(getApplicationContext()).
				isConnected(getApplicationContext())){
			progressDialog.show();
			try{
				webView.loadUrl("http://policy.example/privacy_policy.html");
			}catch(Exception e){
				progressDialog.dismiss();
			}
		}else{
			progressDialog.show();
			try{
				webView.loadUrl("file:///android_asset/Privacypolicy.html");
			}catch(Exception e){
				progressDialog.dismiss();
			}
			
			
			Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();
			
		}
		
	}	
}
