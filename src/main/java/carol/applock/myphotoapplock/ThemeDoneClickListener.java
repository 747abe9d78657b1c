/*
 * Closes the theme editor with RESULT_OK. When openActivityAfter is set, it first sets
 * MyAppLockService.lockTheme to 2 and clears the transition animation. setResult is then called
 * again on both paths, so the result is RESULT_OK either way.
 */
package carol.applock.myphotoapplock;

import android.app.Activity;
import android.view.View;

import renvedor.suport.act.MyAppLockService;

class ThemeDoneClickListener implements View.OnClickListener {
    final AppLockNew_Face_Theme_Activity activity;


    ThemeDoneClickListener(AppLockNew_Face_Theme_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.openActivityAfter) {
            MyAppLockService.lockTheme = 2;
            activity.overridePendingTransition(0, 0);
            activity.setResult(Activity.RESULT_OK);
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
