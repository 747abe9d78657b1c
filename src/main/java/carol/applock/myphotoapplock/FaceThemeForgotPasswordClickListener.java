/*
 * Moves from the face theme lock screen to AppLockForgateAndResetPassword when the forgot-password
 * control is tapped, using the activity itself as the launching context.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class FaceThemeForgotPasswordClickListener implements View.OnClickListener {
    /**
     * The lock screen that starts the reset screen and is then closed.
     */
    final AppLockNew_Face_Theme_Activity activity;


    FaceThemeForgotPasswordClickListener(AppLockNew_Face_Theme_Activity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        // This screen is finished, so Back from the reset screen does not return here.
        activity.startActivity(new Intent(activity, AppLockForgateAndResetPassword.class));
        activity.finish();
    }
}
