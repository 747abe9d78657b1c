package carol.applock.myphotoapplock;

import android.media.SoundPool;

class ActivitySoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final AppLockApplockActivity1 activity;
    ActivitySoundLoadListener(AppLockApplockActivity1 activity2) { this.activity = activity2; }

    /**
     * soundLoaded is set for any completed load, whatever the sample id or status.
     */
    @Override
    public void onLoadComplete(SoundPool p1, int p2, int p3) {
        activity.soundLoaded = true;
    }
}
