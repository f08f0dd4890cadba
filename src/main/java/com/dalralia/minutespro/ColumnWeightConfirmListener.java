package com.dalralia.minutespro;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * Confirm button of the meeting column width dialog, saving the widths only when the total label
 * reads "100".
 */
final class ColumnWeightConfirmListener implements OnClickListener {
	final AdjustColumnsDialogShowListener owner;

	ColumnWeightConfirmListener(AdjustColumnsDialogShowListener parent) {
		owner = parent;
	}

	@Override
	public void onClick(View v) {
		// Cancel the dialog only on correct entry.
		if(owner.owner.totalText.getText().equals("100")) {
			// All six widths are saved before the items reload, so the reload uses the new widths.
			owner.owner.prefs.setMtgSubjWidth(owner.owner.colWidthSlider1.getProgress());
			owner.owner.prefs.setMtgDescWidth(owner.owner.colWidthSlider2.getProgress());
			owner.owner.prefs.setMtgAssignedWidth(owner.owner.colWidthSlider3.getProgress());
			owner.owner.prefs.setMtgDuedtWidth(owner.owner.colWidthSlider4.getProgress());
			owner.owner.prefs.setMtgStatusWidth(owner.owner.colWidthSlider5.getProgress());
			owner.owner.prefs.setMtgCommentsWidth(owner.owner.colWidthSlider6.getProgress());
			((MtgEdit) owner.owner.activity).loadActionItems();
			owner.owner.dialog.cancel();
		} else {
			// On a wrong total the dialog stays open so the bars can be adjusted.
			Toast.makeText(owner.owner.activity, owner.owner.activity.getString(R.string.sum100), Toast.LENGTH_SHORT).show();
		}
	}
}
