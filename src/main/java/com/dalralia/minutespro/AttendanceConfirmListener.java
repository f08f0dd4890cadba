/*
 * Saves the attendance chosen in a dialog. For each participant, the tick in
 * MtgEdit.attendanceChecked becomes a "Y" or blank flag joined to the short name, and the result
 * is written under that participant's key through participantDb.saveAttendance.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

import java.util.List;

final class AttendanceConfirmListener implements DialogInterface.OnClickListener {
	
	AttendanceConfirmListener(MtgEdit edit, List keys, List participantShortNames) {
		this.edit = edit;
		this.keys = keys;
		this.labels = participantShortNames;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String attendanceYN;
		String key,colLabel;
		// keys, labels and attendanceChecked are parallel by index. Each key is parsed as a long
		// id.
		for (int i = 0; i < keys.size(); i++) {
			if (edit.attendanceChecked[i])
				attendanceYN = "Y";
			else
				attendanceYN = " ";
			// Fit the short name into two characters followed by the attendance flag
			colLabel = (String) labels.get(i);
			// For example, "A" becomes "A Y", "AB" becomes "ABY" and "ABC" becomes "ABY". Labels
			// of any other length are saved unchanged, with no flag.
			if (colLabel.length() == 1)
				colLabel += " " + attendanceYN;
			else if (colLabel.length() == 2)
				colLabel += attendanceYN;
			else if (colLabel.length() == 3)
				colLabel = colLabel.substring(0, 2) + attendanceYN;
			key = (String) keys.get(i);
			// Long.valueOf throws NumberFormatException on a non-numeric key, which ends the loop
			// with the earlier rows already saved.
			edit.participantDb.saveAttendance(Long.valueOf(key), colLabel);
		}
	}

	final MtgEdit edit;
	/**
	 * String ids, one for each row, in the same order as labels.
	 */
	private final List keys;
	private final List labels;
	
}
