/*
 * Drives EmailActivity under Robolectric with the extras a caller passes, clicks its send and
 * clear buttons, and inspects the chooser intent it starts. Every test builds the activity through
 * start, which fixes the subject, recipients and database file and varies only the attachments
 * string.
 */
package com.dalralia.minutespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EmailActivityTest {

	/**
	 * Attachment paths come as one string, each path followed by '~', and the recipient list ends
	 * with a comma. setup() runs create, start and resume, so the views are ready when the test
	 * clicks them.
	 */
	private static EmailActivity start(String attachments) {
		final Intent intent = new Intent().putExtra("emailSubject", "Exported Database").putExtra("data", "Database")
				.putExtra("attachments", attachments).putExtra("emailIds", "a@x.org,b@y.org,")
				.putExtra("fileName", "/tmp/MtgMinDB_1.db");
		final ActivityController<EmailActivity> c = Robolectric.buildActivity(EmailActivity.class, intent);
		return c.setup().get();
	}

	@Test
	public void shareSendsTheFileAndExistingAttachmentsToTheChooser() throws Exception {
		// A real temporary file is needed because only attachments that exist are expected to be
		// shared. Of the two paths given, the made-up one must be dropped.
		final File extra = File.createTempFile("att", ".txt");
		final EmailActivity activity = start(extra.getPath() + "~/no/such/file.txt~");
		assertEquals("Exported Database", activity.subjectEdit.getText().toString());
		activity.findViewById(R.id.email_send).performClick();
		final Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
		assertEquals("a@x.org", share.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		final ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		// Two streams are expected: the database file first, then the one attachment that exists
		// on disk.
		assertEquals(2, uris.size());
		assertEquals("/tmp/MtgMinDB_1.db", uris.get(0).getPath());
		assertEquals(extra.getPath(), uris.get(1).getPath());
		// Sending sets RESULT_OK and finishes the screen.
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void singleFileShareAndClear() {
		// With an empty attachments string only the database file is left, so the share uses
		// ACTION_SEND with a single stream rather than ACTION_SEND_MULTIPLE.
		final EmailActivity activity = start("");
		activity.findViewById(R.id.email_clear).performClick();
		assertEquals("", activity.emailIdsEdit.getText().toString());
		assertEquals("", activity.bodyEdit.getText().toString());
		activity.findViewById(R.id.email_send).performClick();
		final Intent share = Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The single stream is a file: URI built from the fileName extra.
		assertEquals("file:///tmp/MtgMinDB_1.db", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
	}
}
