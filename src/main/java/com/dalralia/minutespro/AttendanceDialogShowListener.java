/*
 * Finishes the attendance dialog once it appears. It hands the list view to MtgEdit, sizes the
 * list and the select-all box to edit.textSize, and attaches the select-all and deselect-all
 * listeners, which reach MtgEdit through this object.
 */
package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

final class AttendanceDialogShowListener implements DialogInterface.OnShowListener {
	AttendanceDialogShowListener(MtgEdit edit) {
		this.edit = edit;
	}

	@Override
    public final void onShow(final DialogInterface dialog) {
		// This work is done on show, when the dialog's list, checkbox and buttons already exist.
		// adjustColsList is kept for the select and deselect listeners.
		ListView lv = ((AlertDialog) dialog).getListView();
    	edit.adjustColsList = lv;
    	// The adapter from AppUtils.textSizeAdapter replaces the one the list was built with.
    	lv.setAdapter(AppUtils.textSizeAdapter(lv,edit.textSize));
        // Looked up among the dialog's own views, so the dialog layout must contain
        // R.id.email_sel_all.
        edit.attendanceCheckBox = (CheckBox) edit.attendanceDialog.findViewById(R.id.email_sel_all);
        // COMPLEX_UNIT_PX means textSize is taken as pixels.
        edit.attendanceCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, edit.textSize);
        edit.attendanceCheckBox.setOnCheckedChangeListener(new AttendanceSelectAllListener(this));
        // Setting a listener on the button itself replaces the dialog's own click handling, so
        // deselect-all keeps the dialog open.
        final Button buttonNeutral = edit.attendanceDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        buttonNeutral.setOnClickListener(new AttendanceDeselectAllListener(this));
	}
	
	/**
	 * Shared with the two listeners created here, which read MtgEdit through it.
	 */
	final MtgEdit edit;
	
}
