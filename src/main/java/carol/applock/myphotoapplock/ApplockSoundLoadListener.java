/*
 * Sets the lock activity's soundLoaded flag once SoundPool reports that a sample load has
 * finished, whatever the sample id or status.
 */
package carol.applock.myphotoapplock;

import android.media.SoundPool;

class ApplockSoundLoadListener implements SoundPool.OnLoadCompleteListener {
	final AppLockApplock2 activity;

	ApplockSoundLoadListener(AppLockApplock2 applock) {
		this.activity = applock;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		activity.soundLoaded = true;
	}

}
