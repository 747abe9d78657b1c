/*
 * Sets the lock activity's soundLoaded flag to true when the sound pool reports a finished load,
 * whatever the sample id or status.
 */
package renvedor.suport.act;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

	final AppLockActivity activity;

	SoundLoadListener(AppLockActivity appLockActivity) {
		activity = appLockActivity;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId,
			int status) {
		activity.soundLoaded = true;
	}

}
