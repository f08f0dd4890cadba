/*
 * Reads the intent's extras once in onCreate and shows them in three editable boxes and a file
 * label. Sending, opening the file, clearing and closing each get a listener that holds this
 * activity, whose boxes and its attachments and fileName fields are package-visible.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The mail and share form every export opens: recipients, subject and body are prefilled from the
 * extras emailIds, emailSubject and data; fileName is the exported file and attachments a
 * "~"-separated list of further files.
 */
public class EmailActivity extends Activity {
	Context context;
	EditText emailIdsEdit, subjectEdit, bodyEdit;
	String attachments = "";
	String fileName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.applyTheme(new AppSettings(this), false, this);
		// Kept so code holding this activity can use it as a Context.
		context = this;
		setContentView(R.layout.email_activity);
		final Intent intent = getIntent();
		// A missing extra makes attachments null, replacing the empty initial value.
		attachments = intent.getStringExtra("attachments");
		// A missing fileName also becomes null, and the file label then shows nothing.
		fileName = intent.getStringExtra("fileName");
		emailIdsEdit = (EditText) findViewById(R.id.email_ids);
		subjectEdit = (EditText) findViewById(R.id.email_subject);
		bodyEdit = (EditText) findViewById(R.id.email_body);
		emailIdsEdit.setText(intent.getStringExtra("emailIds"));
		subjectEdit.setText(intent.getStringExtra("emailSubject"));
		final String data = intent.getStringExtra("data");
		// Without data the body starts empty. With it, data "Board - Minutes" gives "Please find
		// attached: Board - Minutes".
		bodyEdit.setText(data == null ? "" : "Please find attached: " + data);
		((TextView) findViewById(R.id.email_file)).setText(fileName);
		((Button) findViewById(R.id.email_send)).setOnClickListener(new ShareEmailClickListener(this));
		((Button) findViewById(R.id.email_open)).setOnClickListener(new OpenFileClickListener(this));
		((Button) findViewById(R.id.email_clear)).setOnClickListener(new ClearEmailFormListener(this));
		((Button) findViewById(R.id.email_close)).setOnClickListener(new CloseEmailListener(this));
	}
}
