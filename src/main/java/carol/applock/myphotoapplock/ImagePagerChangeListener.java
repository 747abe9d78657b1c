/*
 * Keeps the image viewer's delete button pointed at the page being scrolled. Each onPageScrolled
 * call replaces the button's listener with a DeleteImageClickListener for the current position;
 * the other two callbacks do nothing.
 */
package carol.applock.myphotoapplock;

class ImagePagerChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final AppLockMyimageActivity activity;

	ImagePagerChangeListener(AppLockMyimageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int value) {
	}

	/**
	 * ViewPager reports position as the leftmost page on screen, so during a drag the button
	 * targets that page.
	 */
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		// Rebinds the delete button to the file of the page shown
		activity.deleteButton.setOnClickListener(new DeleteImageClickListener(this, position));
	}

	@Override
	public void onPageScrollStateChanged(int value) {
	}
}
