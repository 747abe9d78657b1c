/*
 * Marks AppLockApplock3's sounds as ready by setting soundLoaded on any load-complete callback,
 * without checking the sample id or status arguments.
 */
package carol.applock.myphotoapplock;

import android.media.SoundPool;

class SoundLoadListener3 implements SoundPool.OnLoadCompleteListener {
    final AppLockApplock3 applock;

    SoundLoadListener3(AppLockApplock3 third) {
        this.applock = third;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int i, int i2) {
        this.applock.soundLoaded = true;
    }
}
