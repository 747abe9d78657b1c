/*
 * Click handler for the fake main screen that opens the app list activity, using the activity
 * itself as the intent's context.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

import renvedor.suport.act.ApplistActivity;

class FakeMainAppListListener implements View.OnClickListener {
    final AppLockWhatsAppFakeMainActivity activity;

    FakeMainAppListListener(AppLockWhatsAppFakeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ApplistActivity.class));
    }
}
