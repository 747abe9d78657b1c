/*
 * Click handler for the fake main screen that opens the privacy policy screen, building its intent
 * from the application context.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class FakeMainPrivacyPolicyListener implements View.OnClickListener {
    final AppLockWhatsAppFakeMainActivity activity;

    FakeMainPrivacyPolicyListener(AppLockWhatsAppFakeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getApplicationContext(), AppLockPrivacyPolicyActivity.class));
    }
}
