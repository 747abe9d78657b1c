/*
 * Displays the app's saved snapshots in a swipeable pager. onCreate builds one ImageView per item
 * counted by ImageGridAdapter, decoding the file at the same index of
 * AppLockSnapGallary.snapFiles. The pager then opens at AppLockState.selectedImagePosition. Both
 * back paths return to the snapshot gallery.
 */
package carol.applock.myphotoapplock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import carol.applock.util.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppLockMyimageActivity extends Activity {
	ViewPager pager;
	List images;
	ImageView imageView;
	String path;
	ImageButton deleteButton;
	RelativeLayout shareLayout;
	
	@Override
	public void onBackPressed() {
		// Moves the task to the back, opens the gallery, and then finishes, so this viewer does
		// not stay on the back stack.
		moveTaskToBack(true);
		startActivity(new Intent(getApplicationContext(), AppLockSnapGallary.class));
 		finish();	
	}

	Matrix savedMatrix = new Matrix();
	PointF midPoint = new PointF();
	int mode = 6;
	float[] lastEvent = null;
	PointF startPoint = new PointF();
	float oldDist = 0f;
	int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myimage);

		shareLayout = (RelativeLayout) findViewById(R.id.shre);
		ImageGridAdapter gridAdapter = new ImageGridAdapter(this);
		
		images = new ArrayList();
		
		deleteButton = (ImageButton) findViewById(R.id.imageButton1);

		// The count comes from the adapter but the paths come from snapFiles, so both must
		// describe the same list in the same order. index is a field and holds the count after the
		// loop ends.
		for (index = 0; index < gridAdapter.getCount(); index++) {

			imageView = new ImageView(this);
			imageView.setScaleType(ScaleType.CENTER);
			images.add(imageView);
			path = AppLockSnapGallary.snapFiles[index].toString();
			// The decode gets the screen's pixel height and then its width, in that order.
			Bitmap bmImg = BitmapUtils.decodeFile(new File(path), getResources().getDisplayMetrics().heightPixels,
					getResources().getDisplayMetrics().widthPixels);
			imageView.setImageBitmap(bmImg);
		}
		
		ImagePagerAdapter pgAdapter = new ImagePagerAdapter(images);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pgAdapter);
		pager.setCurrentItem(AppLockState.selectedImagePosition);
		pager.setOnPageChangeListener(new ImagePagerChangeListener(this));

		((ImageView)findViewById(R.id.backpressedd111)).setOnClickListener(new SnapGalleryOpenListener(this));

	}
}
