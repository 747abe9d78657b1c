/*
 * Picks a power-of-two BitmapFactory sample size from the outWidth and outHeight already in
 * options, so that the decoded bitmap does not shrink below the requested size.
 */
package carol.applock.myphotoapplock;

import android.graphics.BitmapFactory;

public class BitmapSamplingUtils {
    public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {

		int inSampleSize = 1;
		int w = options.outWidth;
		int h = options.outHeight;
		// An image that already fits within both bounds keeps size 1.
		if (h > reqHeight || w > reqWidth) {

			final int halfHeight = h / 2;
			final int halfWidth = w / 2;

			// Doubling stops once either half-dimension would reach its bound. For example,
			// 4000x3000 with 500x500 requested gives halves 2000 and 1500: the size goes 1 to 2 to
			// 4, then 1500/4 = 375 fails, so it returns 4.
			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) {

				inSampleSize *= 2;
			}

			return inSampleSize;
		}

		return inSampleSize;
	}
}
