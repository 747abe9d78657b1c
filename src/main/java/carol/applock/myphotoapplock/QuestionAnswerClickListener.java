/*
 * Checks the typed security answer against the saved one and, on a match, swaps this screen for
 * the current theme's lock screen.
 */
package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class QuestionAnswerClickListener implements View.OnClickListener {
	final AppLockByQuestionAnswerActivity activity;

	QuestionAnswerClickListener(AppLockByQuestionAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String answer = activity.answerField.getText().toString();
		// Case is ignored; an empty entry is always refused.
		if (answer.equals("") || !answer.equalsIgnoreCase(activity.preferences.getString("answer", ""))) {
			Toast.makeText(activity, "Wrong answer", Toast.LENGTH_LONG).show();
			return;
		}
		// themeIndex must be a valid index into themeScreens; extras from this screen's own intent
		// are passed on.
		Intent intent = new Intent(activity, AppLockByQuestionAnswerActivity.themeScreens[AppLockForgateAndResetPassword.themeIndex]);
		intent.putExtras(activity.getIntent());
		activity.startActivity(intent);
		activity.finish();
	}
}
