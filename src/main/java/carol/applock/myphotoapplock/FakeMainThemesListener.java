/*
 * Click handler for the fake main screen that opens the lock themes screen. Its intent is built
 * from the application context and carries the clear-top and clear-task flags in addition to any
 * it already has.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class FakeMainThemesListener implements View.OnClickListener {
    final AppLockWhatsAppFakeMainActivity activity;

    FakeMainThemesListener(AppLockWhatsAppFakeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.getApplicationContext(), AppLockLockThemesActivity.class);
        // The flags are ORed into any flags already on the intent.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
    }
}
