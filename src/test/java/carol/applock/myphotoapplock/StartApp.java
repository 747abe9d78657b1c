/*
 * Walks the app's screens one hop at a time: the first intent is resolved and built, then whatever
 * that activity started becomes the next intent, up to ten screens. Each screen is idled, its
 * shown texts are printed depth-first by printTexts, and its decor view is drawn into a bitmap
 * under the native graphics mode.
 */
package carol.applock.myphotoapplock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, under Robolectric: the manifest's launcher activity, or the
 * activity class or intent action given as -Dstart=..., then each activity that one starts. For
 * every screen it prints the class and the visible texts and saves a PNG under target/screens/.
 * Run: mvn -q test -Dtest=StartApp [-Dstart=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		String start = System.getProperty("start", "");
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		Intent intent;
		// An empty property means the manifest's launch intent.
		if (start.isEmpty()) {
			intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
		} else if (start.contains(".") && !start.startsWith("android.")) {
			intent = new Intent().setClassName(pkg, start);
		} else {
			intent = new Intent(start);
		}
		// The screens.dir property overrides target/screens.
		File dir = new File(System.getProperty("screens.dir", "target/screens"));
		dir.mkdirs();
		// The ten-step cap ends chains where screens keep starting one another; a null intent,
		// when nothing was started, ends the walk sooner.
		for (int step = 1; intent != null && step <= 10; step++) {
			// Implicit intents are resolved to one activity first; when none answers, the run
			// prints that and stops.
			if (intent.getComponent() == null) {
				ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
				if (info == null) {
					System.out.println("No activity answers " + intent);
					return;
				}
				intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
			}
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// Runs posted main-looper work so the screen is settled before it is read and drawn.
			shadowOf(android.os.Looper.getMainLooper()).idle();
			System.out.println("Screen " + step + ": " + type.getName());
			View root = activity.getWindow().getDecorView();
			printTexts(root);
			// Math.max keeps both sides at least 1, since createBitmap rejects a zero width or
			// height.
			Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File(dir, step + "-" + type.getSimpleName() + ".png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("  saved " + png);
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

	static void printTexts(View view) {
		// A hidden view is skipped together with all its children.
		if (!view.isShown()) {
			return;
		}
		// Buttons and other TextView subclasses are printed too; empty texts are not.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  text: " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
