package carol.applock.myphotoapplock;

import android.media.SoundPool;

class WithoutRoundSoundLoadListener implements
		SoundPool.OnLoadCompleteListener {
	final AppLockLockActivity_WithoutRound activity;

	WithoutRoundSoundLoadListener(AppLockLockActivity_WithoutRound activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		// Sets soundLoaded whenever a sample load completes, for any sampleId or status.
		activity.soundLoaded = true;

	}
}
