/*
 * Ticks every attendance row when the dialog's select-all box is checked, setting both
 * MtgEdit.attendanceChecked and the checks on the list.
 */
package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class AttendanceSelectAllListener implements CompoundButton.OnCheckedChangeListener {
	
    AttendanceSelectAllListener(AttendanceDialogShowListener dialogShow) {
		this.dialogShow = dialogShow;
	}

	@Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking does anything here. Unchecking leaves the rows alone, because clearing a
        // single row also unchecks this box. attendanceChecked must cover every row in the list.
        if (isChecked) {
           for (int i = 0; i < dialogShow.edit.adjustColsList.getCount(); i++) {
        	   dialogShow.edit.attendanceChecked[i] = isChecked;
        	   // The view and the array are set together, so the ticks on screen agree with what
        	   // AttendanceConfirmListener later saves.
        	   dialogShow.edit.adjustColsList.setItemChecked(i,isChecked);
           }
        }
    }

	/**
	 * Gives access to MtgEdit through its edit field.
	 */
	final AttendanceDialogShowListener dialogShow;
	
}
