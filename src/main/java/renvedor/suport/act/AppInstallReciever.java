/*
 * Handles package install and removal broadcasts, but only while the "newapp" preference is true.
 * An install opens AppLockInstallNewAppDialogActivity for the new package name; a removal drops
 * that package through AppLockItemTracker.
 */
package renvedor.suport.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import carol.applock.myphotoapplock.AppLockInstallNewAppDialogActivity;

public class AppInstallReciever extends BroadcastReceiver
{
	boolean newAppEnabled;
	SharedPreferences.Editor preferencesEditor;
	SharedPreferences preferences;
	String packageName;
	
	 @Override
	 public void onReceive(Context context, Intent intent)
	 {
		 preferences=PreferenceManager.getDefaultSharedPreferences(context);
		 packageName=intent.getDataString();
		 // strip the "package:" scheme prefix
		 String prefix=packageName.substring(0, packageName.lastIndexOf(":")+1);
		 // Everything up to and including the last colon is removed, so "package:com.example.app"
		 // becomes "com.example.app".
		 packageName=packageName.replace(prefix, "");
		 
		 preferencesEditor=preferences.edit() ;
		 // The setting is read on every broadcast, so a change takes effect at the next event.
		 newAppEnabled=preferences.getBoolean("newapp", false);
		 if (newAppEnabled) {
			 if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED))
			 {
				 if(intent.getExtras()!=null)
				 {
					 Intent i=new Intent(context, AppLockInstallNewAppDialogActivity.class);
					 i.putExtra("packName", packageName);
					 // A broadcast receiver's context is not an Activity, so starting an activity
					 // from it needs a new task.
					 i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					 context.startActivity(i);
				 }
			} else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
				if (intent.getExtras() != null) {
					final AppLockItemTracker itemTracker = new AppLockItemTracker(
							context);
					Log.d("main", "Removed " + itemTracker.removePackage(packageName));
				}
			}
		 }
	 }
 }
