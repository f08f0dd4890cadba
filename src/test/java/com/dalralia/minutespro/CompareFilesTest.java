/*
 * Tests CompareFiles, which picks upload, download or skip for each of two files and hands the
 * transfer to the sync app with startActivityForResult. The upload test runs AsyncTasks inline so
 * that a copy of the database and a serialized settings map are written before the looper idles;
 * the sync result then dismisses the progress dialog and finishes the screen. The download test
 * covers the default choice set from the server time stamp, a cancelled purchase, and passing the
 * returned dbFile path back to the caller.
 */
package com.dalralia.minutespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CompareFilesTest {

	private static CompareFiles open() {
		return Robolectric.buildActivity(CompareFiles.class, new Intent().putExtra("dbFileTimeStampServer", 5L)).setup().get();
	}

	@Test
	public void uploadGoesToTheSyncAppAndItsResultClosesTheScreen() throws Exception {
		// Runs AsyncTask work on the calling thread, so the export finishes inside the click and
		// its started activity is ready after one idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		new AppSettings(org.robolectric.RuntimeEnvironment.getApplication()).setExportFormat("DOC");
		// Opening and closing the adapter creates the database file whose length is compared
		// below.
		new MeetingTitlesDb(org.robolectric.RuntimeEnvironment.getApplication()).open().close();
		final CompareFiles activity = open();
		activity.firstUpload.setChecked(true);
		activity.secondUpload.setChecked(true);
		activity.findViewById(R.id.compare_ok).performClick();
		assertTrue(activity.progressDialog.isShowing());
		ShadowLooper.idleMainLooper();
		final ShadowActivity.IntentForResult upload = Shadows.shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(2, upload.requestCode);
		assertEquals("com.dalralia.minutes.sync", upload.intent.getComponent().getPackageName());
		assertEquals("upload_files", upload.intent.getStringExtra("SyncFunction"));
		assertTrue(upload.intent.getBooleanExtra("dbUpload", false));
		// Equal lengths show that the file handed to the sync app is a whole copy of the app
		// database.
		assertEquals(activity.getDatabasePath("data").length(), new java.io.File(upload.intent.getStringExtra("dbFile")).length());
		// The settings file holds a serialized Map; the DOC export format set above must come back
		// under exportFormat.
		final ObjectInputStream in = new ObjectInputStream(new FileInputStream(upload.intent.getStringExtra("settingsFile")));
		assertEquals("DOC", ((Map) in.readObject()).get("exportFormat"));
		in.close();
		// RESULT_OK for request code 2 both dismisses the progress dialog and finishes the screen.
		Shadows.shadowOf(activity).receiveResult(upload.intent, Activity.RESULT_OK, null);
		assertFalse(activity.progressDialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void downloadAndPurchaseGoThroughTheSyncApp() {
		final CompareFiles activity = open();
		assertTrue("server copy is newer", activity.firstDownload.isChecked());
		activity.secondSkip.setChecked(true);
		activity.findViewById(R.id.compare_purchase).performClick();
		final ShadowActivity.IntentForResult purchase = Shadows.shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(4, purchase.requestCode);
		assertEquals("purchase_sync", purchase.intent.getStringExtra("SyncFunction"));
		// A cancelled purchase, request code 4, leaves the screen open so the user can still
		// choose.
		Shadows.shadowOf(activity).receiveResult(purchase.intent, Activity.RESULT_CANCELED, null);
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.compare_ok).performClick();
		final ShadowActivity.IntentForResult download = Shadows.shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("download_files", download.intent.getStringExtra("SyncFunction"));
		assertTrue(download.intent.getBooleanExtra("dbDownload", false));
		final Intent files = new Intent().putExtra("dbFile", "/sdcard/MtgMinDB_1.db");
		// The dbFile extra from the sync result is copied into this screen's own result before it
		// finishes.
		Shadows.shadowOf(activity).receiveResult(download.intent, Activity.RESULT_OK, files);
		assertTrue(activity.isFinishing());
		assertEquals("/sdcard/MtgMinDB_1.db", Shadows.shadowOf(activity).getResultIntent().getStringExtra("dbFile"));
	}
}
