/*
 * Positive button handler for the track column width dialog. It accepts only when the total label
 * reads exactly "100", then saves the six bar positions as widths, refreshes the list and closes
 * the dialog; any other total shows a toast and keeps the dialog open.
 */
package com.dalralia.minutespro;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

final class ColumnAdjustConfirmListener implements OnClickListener {
	final ColumnAdjustShowListener owner;

	ColumnAdjustConfirmListener(ColumnAdjustShowListener listener) {
		owner = listener;
	}

	@Override
	public void onClick(View v) {
		// Cancel the dialog only on correct entry.
		if(owner.owner.totalText.getText().equals("100")) {
			owner.owner.settings.setTrackSubjWidth(owner.owner.subjSeekBar.getProgress());
			owner.owner.settings.setTrackDescWidth(owner.owner.descSeekBar.getProgress());
			owner.owner.settings.setTrackAssignedWidth(owner.owner.assignedSeekBar.getProgress());
			owner.owner.settings.setTrackDuedtWidth(owner.owner.duedtSeekBar.getProgress());
			owner.owner.settings.setTrackStatusWidth(owner.owner.statusSeekBar.getProgress());
			owner.owner.settings.setTrackCommentsWidth(owner.owner.commentsSeekBar.getProgress());
			// Refresh only after all six widths are stored, so rebuilt rows read the new values.
			owner.owner.refreshList();
			owner.owner.adjustDialog.cancel();
		} else {
			Toast.makeText(owner.owner.context, "Sum should be 100..", Toast.LENGTH_SHORT).show();
		}
	}
}
