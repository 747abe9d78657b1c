/*
 * WebView client for the privacy-policy page. When a page finishes loading it dismisses the
 * activity's progressDialog; when loading fails it shows the error description in a short toast on
 * hostActivity.
 */
package carol.applock.myphotoapplock;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyWebViewClient extends WebViewClient {
    final AppLockPrivacyPolicyActivity activity;
    private final Activity hostActivity;


    PrivacyWebViewClient(AppLockPrivacyPolicyActivity activity, Activity hostActivity) {
        this.activity = activity;
        this.hostActivity = hostActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // progressDialog must already exist when the first page finishes, or this throws
        // NullPointerException.
        activity.progressDialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Overrides the older callback that reports the error as an int code plus a description
        // string.
        Toast.makeText(hostActivity, description, Toast.LENGTH_SHORT).show();
    }
}
