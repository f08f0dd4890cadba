/*
 * Compares modification times and drives the companion sync app through activity results: request
 * 2 is an upload, 3 a download and 4 a purchase, and onActivityResult handles all three. The local
 * settings time is the newest lastModified of any file in the app's shared_prefs folder. Each
 * row's radio group is preset to whichever copy is newer. When both an upload and a download are
 * wanted, downloadPending makes the download start only after the upload result returns.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.Date;

/**
 * Sync compare screen: shows when the local database ("first") and settings ("second") last
 * changed against the server copies (extras dbFileTimeStampServer, settingsFileTimeStampServer)
 * and lets each be uploaded, downloaded or skipped through the companion sync app. Downloaded
 * files go back to the caller in the result Intent.
 */
public class CompareFiles extends Activity {
	Context context;
	RadioButton firstUpload, secondUpload, firstDownload, secondDownload, firstSkip, secondSkip;
	/**
	 * Times in milliseconds since the epoch. File.lastModified gives 0 for a missing file, so 0
	 * means there is no local copy.
	 */
	long firstItems, secondItems;
	Dialog progressDialog;
	/**
	 * Set by deferDownload and cleared when the upload result arrives and the download is started.
	 */
	private boolean downloadPending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.applyTheme(new AppSettings(this), false, this);
		context = this;
		setContentView(R.layout.compare_files);
		firstUpload = (RadioButton) findViewById(R.id.compare_first_upload);
		firstDownload = (RadioButton) findViewById(R.id.compare_first_download);
		firstSkip = (RadioButton) findViewById(R.id.compare_first_skip);
		secondUpload = (RadioButton) findViewById(R.id.compare_second_upload);
		secondDownload = (RadioButton) findViewById(R.id.compare_second_download);
		secondSkip = (RadioButton) findViewById(R.id.compare_second_skip);
		firstItems = getDatabasePath(DbHelper.DATABASE_NAME).lastModified();
		final File[] prefs = new File(getFilesDir().getParentFile(), "shared_prefs").listFiles();
		// listFiles returns null when the folder is absent; the loop then does nothing and
		// secondItems stays 0.
		for (int i = 0; prefs != null && i < prefs.length; i++) secondItems = Math.max(secondItems, prefs[i].lastModified());
		// A missing extra reads as 0, which describe prints as none and which makes any existing
		// local copy the newer one. If both sides are 0, Skip is chosen.
		final long firstServer = getIntent().getLongExtra("dbFileTimeStampServer", 0);
		final long secondServer = getIntent().getLongExtra("settingsFileTimeStampServer", 0);
		((TextView) findViewById(R.id.compare_first_times)).setText(describe(firstItems, firstServer));
		((TextView) findViewById(R.id.compare_second_times)).setText(describe(secondItems, secondServer));
		// The newer side is proposed; equal copies are skipped.
		(firstItems > firstServer ? firstUpload : firstItems < firstServer ? firstDownload : firstSkip).setChecked(true);
		(secondItems > secondServer ? secondUpload : secondItems < secondServer ? secondDownload : secondSkip).setChecked(true);
		((Button) findViewById(R.id.compare_ok)).setOnClickListener(new CompareFilesOkListener(this));
		((Button) findViewById(R.id.compare_close)).setOnClickListener(new CompareFilesCloseListener(this));
		((Button) findViewById(R.id.compare_purchase)).setOnClickListener(new SyncPurchaseListener(this));
	}

	/**
	 * A time of 0 prints as "none"; any other time is printed with Date.toString in the device's
	 * default time zone.
	 */
	private String describe(long local, long server) {
		return "This device: " + (local == 0 ? "none" : new Date(local).toString()) + "\nServer: "
				+ (server == 0 ? "none" : new Date(server).toString());
	}

	/** Asks the companion app for the server copies chosen for download (request 3). */
	final void startDownload() {
		final Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setComponent(new ComponentName("com.dalralia.minutes.sync", "com.dalralia.minutes.sync.MainActivity"));
		intent.putExtra("SyncFunction", "download_files");
		// Each flag mirrors whether that row's Download button is checked, so a row set to Upload
		// or Skip sends false.
		intent.putExtra("dbDownload", firstDownload.isChecked());
		intent.putExtra("settingsDownload", secondDownload.isChecked());
		startActivityForResult(intent, 3);
	}

	/** A download chosen together with an upload waits until the upload has come back. */
	static void deferDownload(CompareFiles owner) {
		owner.downloadPending = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An upload result closes the progress dialog, if it is showing, whether or not the upload
		// succeeded.
		if (requestCode == 2) {
			if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
			Toast.makeText(this, resultCode == RESULT_OK ? "Upload complete" : "Upload failed", Toast.LENGTH_SHORT).show();
			// A deferred download starts whatever the upload's outcome, and the screen stays open
			// for the download's result.
			if (downloadPending) {
				downloadPending = false;
				startDownload();
			} else if (resultCode == RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
		} else if (requestCode == 3) {
			// The companion app's result Intent goes to this screen's caller unchanged. On failure
			// the screen stays open so the user can retry.
			if (resultCode == RESULT_OK) {
				setResult(RESULT_OK, data);
				finish();
			} else {
				Toast.makeText(this, "Download failed", Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == 4) {
			// A purchase result only shows a toast and leaves the screen open.
			Toast.makeText(this, resultCode == RESULT_OK ? "Purchase complete" : "Purchase not completed", Toast.LENGTH_SHORT).show();
		}
	}
}
