/*
 * Flips the new-app setting: the boolean stored under "newapp" and AppLockSetting.tbNewApp_check
 * are both set to the opposite of the current field value, so they stay matching.
 */
package carol.applock.myphotoapplock;

import android.view.View;

class NewAppToggleClickListener implements android.view.View.OnClickListener
{
  final AppLockSetting setting;

  NewAppToggleClickListener(AppLockSetting setting)
  {
    this.setting = setting;
  }

  @Override
  public void onClick(View view)
  {
    if (this.setting.tbNewApp_check)
    {
      this.setting.editor.putBoolean("newapp", false);
      this.setting.editor.commit();
      this.setting.tbNewApp_check = false;
    } else {
      this.setting.editor.putBoolean("newapp", true);
      this.setting.editor.commit();
      this.setting.tbNewApp_check = true;
    }
  }
}
