package com.dalralia.minutespro;

import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.CheckBox;

final class ImportActionsShowListener implements DialogInterface.OnShowListener {
	ImportActionsShowListener(MtgEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void onShow(DialogInterface dialog) {
        // This reuses the email_sel_all checkbox from the dialog layout and relabels it.
        // ImportActionsContinueListener reads it as the header-row flag.
        edit.headerRowCheckBox = (CheckBox) edit.importActionItemsDialog.findViewById(R.id.email_sel_all);
        edit.headerRowCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, edit.textSize);
        edit.headerRowCheckBox.setText("My data has a header row");
    }
	
	final MtgEdit edit;
	
}
