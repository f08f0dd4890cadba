/*
 * Keeps the editor's attendanceChecked array in step with a multi-choice dialog, where which is
 * the index of the tapped attendee.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class AttendeeMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	AttendeeMultiChoiceListener(MtgEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
		if (isChecked)
			edit.attendanceChecked[which] = true;
		else {
			// Unticking any one attendee also unticks attendanceCheckBox, but ticking one does not
			// set it back.
			edit.attendanceChecked[which] = false;
			edit.attendanceCheckBox.setChecked(false);
		}
	}

	final MtgEdit edit;
	
}
