/*
 * Runs every PinThemeJobs job against Round_Round_Activity as theme 4, with key prefix "ro", zero
 * label zerotxtr and the ten key ids in digit order.
 */
package carol.applock.myphotoapplock;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Lock theme 4; the jobs are in PinThemeJobs. */
@RunWith(RobolectricTestRunner.class)
public class Round_Round_ActivityTest extends PinThemeJobs {

	public Round_Round_ActivityTest() {
		super(4, Round_Round_Activity.class, "ro", R.id.zerotxtr, R.id.img_zeror, R.id.img_oner, R.id.img_twor,
				R.id.img_threer, R.id.img_fourr, R.id.img_fiver, R.id.img_sixr, R.id.img_sevenr, R.id.img_eightr,
				R.id.img_ninieer);
	}
}
