/*
 * Decodes images from content URIs or files at a reduced size, and rotates file photos upright.
 * Each decoder reads the image twice. The first pass only fills the Options with the source size.
 * BitmapSamplingUtils.calculateInSampleSize then turns that size and the requested one into
 * inSampleSize, and the second pass decodes with that factor.
 */
package carol.applock.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import carol.applock.myphotoapplock.BitmapSamplingUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes photos for the crop screens, sampled down by powers of two to about the requested size.
 */
public class BitmapUtils {

	public static Bitmap decodeUri(Context context, Uri uri, int size) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// A content stream can't be rewound, so the URI is opened again for the real decode below.
		InputStream in = context.getContentResolver().openInputStream(uri);
		// With inJustDecodeBounds set this returns no bitmap and only fills options with the image
		// size.
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		// The same value is passed as width and height, so the limit is a square of size pixels.
		options.inSampleSize = BitmapSamplingUtils.calculateInSampleSize(options, size, size);
		options.inJustDecodeBounds = false;
		in = context.getContentResolver().openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		return bitmap;
	}

	/**
	 * Parameters come as height then width, while calculateInSampleSize takes width then height.
	 */
	public static Bitmap decodeFile(File file, int reqHeight, int reqWidth) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		options.inSampleSize = BitmapSamplingUtils.calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	/** Turns the bitmap upright by the file's EXIF orientation; unreadable EXIF leaves it as is. */
	public static Bitmap correctOrientation(File file, Bitmap bitmap) {
		int degrees = 0;
		try {
			// A file without the tag reads as ORIENTATION_NORMAL and so keeps 0 degrees.
			int orientation = new ExifInterface(file.getPath()).getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			// Only the three plain rotations are handled; any other value, including the mirrored
			// ones, leaves degrees at 0.
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				degrees = 90;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				degrees = 180;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				degrees = 270;
			}
		} catch (IOException e) {
		}
		// The same object comes back unchanged here, so callers can't count on getting a new
		// bitmap.
		if (degrees == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// Rotation builds a new bitmap; the last argument turns on filtering.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
