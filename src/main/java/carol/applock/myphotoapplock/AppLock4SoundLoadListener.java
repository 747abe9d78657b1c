/*
 * Sets soundLoaded on the AppLockApplock4 activity when the SoundPool reports a finished load,
 * whatever the status value.
 */
package carol.applock.myphotoapplock;

import android.media.SoundPool;

class AppLock4SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final AppLockApplock4 activity;

    AppLock4SoundLoadListener(AppLockApplock4 activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(SoundPool sp, int sampleId, int status) {
        this.activity.soundLoaded = true;
    }
}
