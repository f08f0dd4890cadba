/*
 * Starts the sync actions ticked on the CompareFiles screen. When either upload box is ticked, an
 * ExportTask runs behind a progress dialog; either download box triggers a download; and the
 * screen finishes with RESULT_OK only when both skip boxes are ticked.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.view.View;

final class CompareFilesOkListener implements View.OnClickListener {
	
	final CompareFiles owner;
	
	CompareFilesOkListener(CompareFiles activity) {
		owner = activity;
	}

	@Override
	public final void onClick(View view) {
		boolean uploadContacts = false;
		if ((owner.firstUpload.isChecked()) || (owner.secondUpload.isChecked())) {
			uploadContacts = true;
			owner.progressDialog = AppUtils.createProgressDialog(owner.context, ("Please wait while we upload your data to the server..."));
			owner.progressDialog.show();
			// Both tick states go to the task along with both item lists, so it can export one set
			// or both.
			new ExportTask(owner.context, owner.firstUpload.isChecked(), owner.firstItems, owner.secondUpload.isChecked(), owner.secondItems).execute();
		}
		if ((owner.firstDownload.isChecked()) || (owner.secondDownload.isChecked())) {
			// If an upload was also started, the download goes through deferDownload instead of
			// startDownload.
			if (uploadContacts) {
				CompareFiles.deferDownload(owner);
			} else {
				owner.startDownload();
			}
		}
		if ((owner.firstSkip.isChecked()) && (owner.secondSkip.isChecked())) {
			owner.setResult(Activity.RESULT_OK);
			owner.finish();
		}
		
	}
}
