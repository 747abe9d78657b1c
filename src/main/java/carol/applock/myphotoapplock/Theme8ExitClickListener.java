/*
 * Exit button for the theme 8 lock screen, which always finishes the screen with RESULT_OK. When
 * doOpenAct is set, it first sets the service's lock theme to 7 and asks for no transition
 * animation.
 */
package carol.applock.myphotoapplock;

import android.app.Activity;
import android.view.View;

import renvedor.suport.act.MyAppLockService;

class Theme8ExitClickListener implements View.OnClickListener {
    final AppLockTheme8 theme;

    Theme8ExitClickListener(AppLockTheme8 theme) {
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        if(theme.doOpenAct) {
            MyAppLockService.lockTheme=7;
            theme.overridePendingTransition(0, 0);
            theme.setResult(Activity.RESULT_OK);
        }
        theme.setResult(Activity.RESULT_OK);
        theme.finish();
    }
}
