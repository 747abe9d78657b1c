/*
 * Sends the user from AppLockDefaultBackground to AppLockSetting when its back control is tapped,
 * closing the background screen.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class DefaultBackgroundBackClickListener implements View.OnClickListener {
    final AppLockDefaultBackground activity;

    DefaultBackgroundBackClickListener(AppLockDefaultBackground activity) {
        this.activity = activity;
    }

    /**
     * The intent is built from the application context but started by the activity, so no new-task
     * flag is needed.
     */
    public void onClick(View arg0) {
        // Finishing here means Back from settings does not return to this screen.
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), AppLockSetting.class));
        this.activity.finish();
    }
}
