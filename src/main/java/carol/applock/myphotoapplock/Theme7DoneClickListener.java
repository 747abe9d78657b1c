package carol.applock.myphotoapplock;

import android.app.Activity;
import android.view.View;

import renvedor.suport.act.MyAppLockService;

class Theme7DoneClickListener implements android.view.View.OnClickListener
{
  final AppLockTheme7 theme;

  Theme7DoneClickListener(AppLockTheme7 theme)
  {
    this.theme = theme;
  }

  @Override
  public void onClick(View view)
  {
    // lockTheme is set to 6 only when an activity opens after unlock. setResult(RESULT_OK) runs
    // either way.
    if (this.theme.openActAfterUnlock)
    {
      MyAppLockService.lockTheme = 6;
      this.theme.overridePendingTransition(0, 0);
      this.theme.setResult(Activity.RESULT_OK);
    }
    this.theme.setResult(Activity.RESULT_OK);
    this.theme.finish();
  }
}
