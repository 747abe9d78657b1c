/*
 * Sets soundLoaded on AppLockNew_Face_Theme_Activity each time its SoundPool finishes loading a
 * sample; nothing in this listener ever sets the flag back to false.
 */
package carol.applock.myphotoapplock;

import android.media.SoundPool;

class FaceThemeSoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final AppLockNew_Face_Theme_Activity activity;


    FaceThemeSoundLoadListener(AppLockNew_Face_Theme_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Set on every completed load, whatever sampleId is, and even when a nonzero status
        // reports a failed load.
        activity.soundLoaded = true;
    }
}
