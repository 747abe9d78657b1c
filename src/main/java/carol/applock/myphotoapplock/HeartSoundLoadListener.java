/*
 * Sets soundLoaded on AppLockHeart_Activity whenever its SoundPool finishes loading a sample; the
 * listener only ever sets the flag to true.
 */
package carol.applock.myphotoapplock;

import android.media.SoundPool;

class HeartSoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final AppLockHeart_Activity activity;

    HeartSoundLoadListener(AppLockHeart_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(SoundPool arg0, int sampleId, int status) {
        // Set on every completed load, whatever sampleId or status reports.
        activity.soundLoaded = true;
    }
}
