/*
 * Stores whether the header-row box is ticked, then opens a file selector for a single CSV file.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class ImportActionsContinueListener implements DialogInterface.OnClickListener {
	ImportActionsContinueListener(MtgEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The flag is stored before the selector opens, so it is already in place whichever code
		// handles the chosen file.
		edit.importHeaderRow = edit.headerRowCheckBox.isChecked();
		AppUtils.openFileSelector(edit.context,edit.settings.getFileBrowser(),".csv", null, null, "single", "file/csv", 10);
	}

	final MtgEdit edit;
	
}
