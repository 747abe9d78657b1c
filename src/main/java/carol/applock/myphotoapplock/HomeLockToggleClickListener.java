/*
 * Toggles home lock based on AppLockSetting.tbHomeLock_check, keeping the stored preference, the
 * in-memory flag and the running services in step. Turning it off starts MyAppLockService, stops
 * AppLockMyHomeLockService and reloads the locked-app list. Turning it on starts the home-lock
 * service, resets CkeckHomeLock to 0 and opens theme selection.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

import renvedor.suport.act.AppLockItemTracker;
import renvedor.suport.act.MyAppLockService;

class HomeLockToggleClickListener implements android.view.View.OnClickListener
{
  final AppLockSetting setting;

  HomeLockToggleClickListener(AppLockSetting setting)
  {
    this.setting = setting;
  }

  @Override
  public void onClick(View view)
  {
    if (this.setting.tbHomeLock_check)
    {
      this.setting.startService(new Intent(this.setting, MyAppLockService.class));
      this.setting.stopService(new Intent(this.setting, AppLockMyHomeLockService.class));
      // Replaces the service's static lockedPackages with a list freshly loaded by
      // AppLockItemTracker, and only then sets unlockRequested.
      MyAppLockService.lockedPackages = new AppLockItemTracker(this.setting.getApplicationContext()).loadLockedApps();
      MyAppLockService.unlockRequested = true;
      this.setting.editor.putBoolean("tbHomeLock_check", false);
      this.setting.editor.commit();
      this.setting.tbHomeLock_check = false;
    } else {
      this.setting.startService(new Intent(this.setting, AppLockMyHomeLockService.class));
      this.setting.editor.putBoolean("tbHomeLock_check", true);
      this.setting.editor.commit();
      this.setting.tbHomeLock_check = true;
      this.setting.editor.putInt("CkeckHomeLock", 0);
      this.setting.editor.commit();
      this.setting.openThemeSelection();
    }
  }
}
