/*
 * Click handler for the fake main screen that opens the lock settings screen through an intent
 * built from the application context.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class FakeMainSettingsListener implements View.OnClickListener {
    final AppLockWhatsAppFakeMainActivity activity;

    FakeMainSettingsListener(AppLockWhatsAppFakeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getApplicationContext(), AppLockSetting.class));
    }
}
