/*
 * Pages a fixed list of ImageViews in a ViewPager. Each page adds the list's view at its index to
 * the container and removes it again on destroy. The view itself is returned as the page key,
 * which is why isViewFromObject compares by identity.
 */
package carol.applock.myphotoapplock;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

class ImagePagerAdapter extends PagerAdapter {
	private List views;
	ImageView imageView;

	/**
	 * Static, so every adapter instance shares it; it holds the index of the page instantiated
	 * most recently, which need not be the page on screen.
	 */
	static int position;

	public ImagePagerAdapter(List views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int index) {
		// Each list element must be an ImageView, or this cast throws ClassCastException.
		imageView = (ImageView) views.get(index);
		position = index;
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int index, Object object) {
		container.removeView((View) views.get(index));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
