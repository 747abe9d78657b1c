/*
 * Follows the first-run path from the starter, through the round PIN lock, to the question screen.
 * The PIN entered on the lock is saved only when both a question and an answer are given, together
 * with both texts and the default and pin flags.
 */
package carol.applock.myphotoapplock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppLockQuestionActivityTest {

	@Test
	public void firstPinIsStoredWithItsQuestionAndAnswer() {
		Activity starter = Robolectric.buildActivity(AppLockStarterActivity.class).setup().get();
		Intent lockIntent = shadowOf(starter).getNextStartedActivity();
		// The lock is built from the starter's next started intent as it is, so any extras on that
		// intent reach the lock screen.
		Activity lock = Robolectric.buildActivity(AppLockLockActivity_Round.class, lockIntent).setup().get();
		for (int key : new int[] { R.id.ib_six, R.id.ib_zero, R.id.ib_four, R.id.ib_one }) {
			lock.findViewById(key).performClick();
		}
		Intent questionIntent = shadowOf(lock).getNextStartedActivity();
		assertEquals(AppLockQuestionActivity.class.getName(), questionIntent.getComponent().getClassName());
		Activity question = Robolectric.buildActivity(AppLockQuestionActivity.class, questionIntent).setup().get();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(question);

		((EditText) question.findViewById(R.id.question)).setText("First pet?");
		question.findViewById(R.id.next).performClick();
		// With only the question filled in, the screen shows a toast and stays open, and password
		// is still unset. This shows the lock screen does not save the PIN itself.
		assertEquals("Please Enter One of Value", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs.contains("password"));
		assertNull(shadowOf(question).getNextStartedActivity());
		assertFalse(question.isFinishing());

		((EditText) question.findViewById(R.id.answer)).setText("Rex");
		question.findViewById(R.id.next).performClick();
		assertEquals("6041", prefs.getString("password", null));
		assertEquals("First pet?", prefs.getString("question", null));
		assertEquals("Rex", prefs.getString("answer", null));
		assertTrue(prefs.getBoolean("default", false) && prefs.getBoolean("pin", false));
		assertEquals(AppLockWhatsAppFakeMainActivity.class.getName(),
				shadowOf(question).getNextStartedActivity().getComponent().getClassName());
		assertTrue(question.isFinishing());
	}
}
