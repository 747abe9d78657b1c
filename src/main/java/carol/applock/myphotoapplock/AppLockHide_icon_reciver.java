/*
 * Opens the hidden app when a broadcast's phone-number extra equals "*" plus the stored password
 * and the "hide_chap" setting is on. It then starts MyAppLockService and
 * AppLockWhatsAppFakeMainActivity. Both settings are re-read from default shared preferences on
 * every broadcast, so changes apply at once.
 */
package carol.applock.myphotoapplock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import renvedor.suport.act.MyAppLockService;

public class AppLockHide_icon_reciver extends BroadcastReceiver {


    SharedPreferences prefs;

    String password;

    Boolean hideChap;



    @Override
    public void onReceive(Context context, Intent intent) {
        String incomingNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
        Log.d(AppLockHide_icon_reciver.class.getSimpleName(), intent.toString());
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // With no saved password this falls back to "123", making the code "*123".
        password = prefs.getString("password", "123");
        hideChap = prefs.getBoolean("hide_chap", false);

        // Dialing "*" followed by the password opens the hidden app.
        String code = "*" + password;

        if (hideChap && incomingNumber.equals(code)) {
            context.startService(new Intent(context,
                    MyAppLockService.class));

            Intent launch = new Intent();
            launch.setClass(context, AppLockWhatsAppFakeMainActivity.class);
            // A receiver's context is not an activity, so a new task is needed to start one from
            // here.
            launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }
}
