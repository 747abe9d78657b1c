/*
 * Collects a security question and answer after a passcode has been chosen. On Next, it saves the
 * question, the answer, the passcode from the "pwd" extra, and the "default" and "pin" flags to
 * the default shared preferences, then opens AppLockWhatsAppFakeMainActivity. The launching intent
 * must carry extras; without them the screen shows an error and finishes at once.
 */
package carol.applock.myphotoapplock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class AppLockQuestionActivity extends Activity implements
		View.OnClickListener {
	EditText questionField, answerField;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	ImageView nextButton;
	String password = null;
	boolean openAct, forgotPass;

	@Override
	public void onClick(View v) {
		String question, answer;
		switch (v.getId()) {
		case R.id.next:
			question = questionField.getText().toString();
			answer = answerField.getText().toString();
			// Both fields must be non-empty; the check compares against "" only, so text made of
			// spaces is accepted.
			if (question.equalsIgnoreCase("") || answer.equalsIgnoreCase("")) {
				Toast.makeText(this, "Please Enter One of Value",
						Toast.LENGTH_LONG).show();
			} else {
				if (!question.equalsIgnoreCase("")) {
					prefsEditor.putString("question", question);

					if (!answer.equalsIgnoreCase("")) {
						prefsEditor.putString("answer", answer);
					}
				}
				// password comes from the "pwd" extra read in onCreate, and is null if that extra
				// was absent.
				prefsEditor.putString("password", password);
				prefsEditor.putBoolean("default", true);
				prefsEditor.putBoolean("pin", true);
				prefsEditor.commit();
				// The saved passcode is shown back to the user in the confirmation toast.
				Toast.makeText(getApplicationContext(),
						"Your Passcode has been set " + password,
						Toast.LENGTH_LONG).show();
				startActivity(new Intent(getApplicationContext(),
						AppLockWhatsAppFakeMainActivity.class));
				finish();
				if (openAct)
					;
				else {
					finish();
				}
			}
			prefsEditor.commit();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_question);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		forgotPass = prefs.getBoolean("forgatePass", false);

		questionField = (EditText) findViewById(R.id.question);
		answerField = (EditText) findViewById(R.id.answer);

		// Focus starts on the answer field rather than the question field.
		answerField.requestFocus();

		TextView heading = (TextView) findViewById(R.id.textView1);
		TextView heading1 = (TextView) findViewById(R.id.security);
		TextView desc = (TextView) findViewById(R.id.textView2);

		Typeface regular_face = Typeface.createFromAsset(getAssets(),
				"fonts/AvenirLTStd-Medium.otf");
		heading.setTypeface(regular_face);
		heading1.setTypeface(regular_face);
		answerField.setTypeface(regular_face);
		desc.setTypeface(regular_face);

		nextButton = (ImageView) findViewById(R.id.next);
		nextButton.setOnClickListener(this);

		// getExtras is null when the intent carries no extras at all; in that case password stays
		// null and the screen closes.
		if (getIntent().getExtras() != null) {
			password = getIntent().getStringExtra("pwd");
			// doOpenAct defaults to true when the extra is missing.
			openAct = getIntent().getBooleanExtra("doOpenAct", true);
		} else {
			Toast.makeText(getApplicationContext(), "Error please try again",
					Toast.LENGTH_LONG).show();
			finish();
		}
	}
}
