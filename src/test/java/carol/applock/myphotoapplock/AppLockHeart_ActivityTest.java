/*
 * Runs the shared PinThemeJobs tests against AppLockHeart_Activity for theme 3. It passes he,
 * zerotxt and the key ids in digit order from zero to nine.
 */
package carol.applock.myphotoapplock;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Lock theme 3; the jobs are in PinThemeJobs. */
@RunWith(RobolectricTestRunner.class)
public class AppLockHeart_ActivityTest extends PinThemeJobs {

	public AppLockHeart_ActivityTest() {
		super(3, AppLockHeart_Activity.class, "he", R.id.zerotxt, R.id.img_zero, R.id.img_one, R.id.img_two,
				R.id.img_three, R.id.img_four, R.id.img_five, R.id.img_six, R.id.img_seven, R.id.img_eight,
				R.id.img_niniee);
	}
}
