package renvedor.suport.act;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

	final AppLockActivity activity;

	SoundLoadListener(AppLockActivity appLockActivity) {
		activity = appLockActivity;
	}

	@Override
	public void onLoadComplete(SoundPool paramSoundPool, int paramInt1,
			int paramInt2) {
		// Set on any load completion, whatever sample id or status is reported.
		activity.modeFlag = true;
	}

}
