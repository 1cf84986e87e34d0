/*
 * Collects a subject and a message from two text fields; selfDestruct hands them, with one fixed
 * recipient, to whichever mail app the user picks from a chooser.
 */
package org.ixbedor.oscillationstrial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Mail to the author: the subject and the message typed here are handed to the mail app.
 */
public class SendEmailActivity extends Activity {
	EditText etSubject, etMessage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sendemaillayout);
		etSubject = (EditText) findViewById(R.id.et01);
		etMessage = (EditText) findViewById(R.id.et02);
	}

	/**
	 * The View parameter is the signature a layout onClick attribute needs and goes unused; the
	 * fields it reads are the ones onCreate found.
	 */
	public void selfDestruct(View view) {
		Intent email = new Intent(Intent.ACTION_SEND);
		email.putExtra(Intent.EXTRA_EMAIL, new String[] {"author@sitename.example"});
		email.putExtra(Intent.EXTRA_SUBJECT, etSubject.getText().toString());
		email.putExtra(Intent.EXTRA_TEXT, etMessage.getText().toString());
		// The message/rfc822 type limits the chooser to apps that take mail.
		email.setType("message/rfc822");
		startActivity(Intent.createChooser(email, "Send mail"));
	}
}
