/*
 * Back control for the privacy-policy screen. It calls the activity's onBackPressed, so it behaves
 * the same as the system back key.
 */
package carol.applock.myphotoapplock;

import android.view.View;

class PrivacyBackClickListener implements View.OnClickListener {
    final AppLockPrivacyPolicyActivity activity;


    PrivacyBackClickListener(AppLockPrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
