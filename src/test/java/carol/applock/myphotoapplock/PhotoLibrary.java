package carol.applock.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test support: MediaStore's images table under the "media" authority (rows inserted through the
 * ContentResolver, photos written with Bitmap.compress under external storage), and the check that
 * a written file is the crop screens' 6:10 crop of such a photo.
 */
public class PhotoLibrary extends ContentProvider {

	SQLiteDatabase db;

	public static void install() {
		// Robolectric registers the provider under the "media" authority, the one MediaStore URIs
		// use, and onCreate runs as part of create.
		Robolectric.buildContentProvider(PhotoLibrary.class).create("media");
	}

	public static Uri addPhoto(String bucket, long dateTaken) throws IOException {
		return addPhoto(bucket, dateTaken, Color.BLUE);
	}

	/** A 1200x1000 photo: a red left quarter, the middle half in the given colour, a green right quarter. */
	public static Uri addPhoto(String bucket, long dateTaken, int middle) throws IOException {
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/" + bucket);
		dir.mkdirs();
		// Naming the file after dateTaken keeps photos in one bucket apart, provided their dates
		// differ.
		File file = new File(dir, dateTaken + ".jpg");
		Bitmap photo = Bitmap.createBitmap(1200, 1000, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(photo);
		canvas.drawColor(middle);
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		// The bands cover x 0 to 300 in red and 900 to 1200 in green, leaving 300 to 900 in the
		// given colour. A centred full-height 6:10 crop of the 1000-pixel height is 600 wide, so
		// it spans exactly 300 to 900.
		canvas.drawRect(0, 0, 300, 1000, paint);
		paint.setColor(Color.GREEN);
		canvas.drawRect(900, 0, 1200, 1000, paint);
		FileOutputStream out = new FileOutputStream(file);
		photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
		out.close();
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, file.getPath());
		values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
		values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
		return RuntimeEnvironment.getApplication().getContentResolver()
				.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	/** The file is the middle of addPhoto's photo, 6:10, scaled to the given width. */
	public static void assertCropOfPhoto(File file, int width, int middle) {
		Bitmap written = BitmapFactory.decodeFile(file.getPath());
		assertEquals(width, written.getWidth());
		// The height may differ from width*10/6 by up to 3 pixels to allow for rounding; for
		// example, width 360 expects about 600.
		assertEquals(width * 10 / 6, written.getHeight(), 3);
		int w = written.getWidth();
		int h = written.getHeight();
		// Four points at 10% in from each corner plus the centre must all be the middle colour, so
		// the crop cannot reach into either side band.
		int[][] points = { { w / 10, h / 10 }, { w * 9 / 10, h / 10 }, { w / 2, h / 2 },
				{ w / 10, h * 9 / 10 }, { w * 9 / 10, h * 9 / 10 } };
		for (int[] p : points) {
			int pixel = written.getPixel(p[0], p[1]);
			assertTrue(file + " at " + p[0] + "," + p[1] + ": " + Integer.toHexString(pixel),
					Math.abs(Color.red(pixel) - Color.red(middle)) < 40
							&& Math.abs(Color.green(pixel) - Color.green(middle)) < 40
							&& Math.abs(Color.blue(pixel) - Color.blue(middle)) < 40);
		}
	}

	@Override
	public boolean onCreate() {
		// A null path gives an in-memory database, so rows last only as long as this provider
		// instance.
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT,"
				+ " datetaken INTEGER)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// A URI for one row carries its id as a fourth segment, for example
		// external/images/media/5. It is then queried by _id, and the caller's selection is
		// ignored.
		if (uri.getPathSegments().size() > 3) {
			selection = "_id = ?";
			selectionArgs = new String[] { uri.getLastPathSegment() };
		}
		return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// The returned URI is the table URI with the new row id appended, the same shape that
		// query recognises as a single row.
		return Uri.withAppendedPath(uri, "" + db.insert("images", null, values));
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// Looks up the row's file path in the _data column and hands back that file read-only.
		Cursor cursor = query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		cursor.moveToFirst();
		File file = new File(cursor.getString(0));
		cursor.close();
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Nothing is ever deleted or updated, and both calls report zero rows changed.
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
