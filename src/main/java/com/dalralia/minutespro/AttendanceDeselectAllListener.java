/*
 * Clears every attendance tick, both in MtgEdit.attendanceChecked and on the list, and unticks
 * select-all while the dialog stays open.
 */
package com.dalralia.minutespro;

import android.view.View;

final class AttendanceDeselectAllListener implements View.OnClickListener {
	
	AttendanceDeselectAllListener(AttendanceDialogShowListener dialogShow) {
		this.dialogShow = dialogShow;
	}

	@Override
	public final void onClick(View v) {
		// Unchecking the box clears nothing by itself, since the select-all listener ignores
		// false. The loop does the clearing.
		dialogShow.edit.attendanceCheckBox.setChecked(false);
		// adjustColsList is set in AttendanceDialogShowListener.onShow, which is also where this
		// listener is attached.
		for (int i = 0; i < dialogShow.edit.adjustColsList.getCount(); i++) {
			dialogShow.edit.attendanceChecked[i] = false;
			dialogShow.edit.adjustColsList.setItemChecked(i,false);
		}
	}
	
	final AttendanceDialogShowListener dialogShow;
	
}
