package carol.applock.myphotoapplock;

import android.app.Activity;
import android.view.View;

import renvedor.suport.act.MyAppLockService;

class Theme6DoneClickListener implements android.view.View.OnClickListener
{
  final AppLockThem6 theme;

  Theme6DoneClickListener(AppLockThem6 theme)
  {
    this.theme = theme;
  }

  @Override
  public void onClick(View view)
  {
    // lockTheme is set to 5 only when an activity opens after unlock. setResult(RESULT_OK) runs
    // either way.
    if (this.theme.openActOnUnlock)
    {
      MyAppLockService.lockTheme = 5;
      this.theme.overridePendingTransition(0, 0);
      this.theme.setResult(Activity.RESULT_OK);
    }
    this.theme.setResult(Activity.RESULT_OK);
    this.theme.finish();
  }
}
