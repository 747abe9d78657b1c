package carol.applock.myphotoapplock;

/**
 * Each three-argument callback replaces the delete button's listener. The other two callbacks do
 * nothing.
 */
class ImagePagerChangeListener implements android.support.v4.view.de {
	final AppLockMyimageActivity activity;

	ImagePagerChangeListener(AppLockMyimageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int value) {
	}

	@Override
	public void a(int position, float offset, int offsetPixels) {
		// Rebinds the delete button to the file for the current scroll value
		activity.deleteButton.setOnClickListener(new DeleteImageClickListener(this, offsetPixels));
	}

	@Override
	public void b(int value) {
	}
}
