/*
 * Confirm handler for the meeting column width dialog. With a total of exactly "100" it stores the
 * six slider positions, reloads the MtgEdit activity's action items and closes the dialog;
 * otherwise it shows the sum100 message and leaves the dialog open.
 */
package com.dalralia.minutespro;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

final class ColumnWeightConfirmListener implements OnClickListener {
	final AdjustColumnsDialogShowListener owner;

	ColumnWeightConfirmListener(AdjustColumnsDialogShowListener parent) {
		owner = parent;
	}

	@Override
	public void onClick(View v) {
		// Cancel the dialog only on correct entry.
		if(owner.host_.totalText.getText().equals("100")) {
			// Sliders 1 to 6 map in order to the subject, description, assigned, due date, status
			// and comments widths.
			owner.host_.prefs.setMtgSubjWidth(owner.host_.colWidthSlider1.getProgress());
			owner.host_.prefs.setMtgDescWidth(owner.host_.colWidthSlider2.getProgress());
			owner.host_.prefs.setMtgAssignedWidth(owner.host_.colWidthSlider3.getProgress());
			owner.host_.prefs.setMtgDuedtWidth(owner.host_.colWidthSlider4.getProgress());
			owner.host_.prefs.setMtgStatusWidth(owner.host_.colWidthSlider5.getProgress());
			owner.host_.prefs.setMtgCommentsWidth(owner.host_.colWidthSlider6.getProgress());
			((MtgEdit) owner.host_.activity).loadActionItems();
			owner.host_.dialog.cancel();
		} else {
			Toast.makeText(owner.host_.activity, owner.host_.activity.getString(R.string.sum100), Toast.LENGTH_SHORT).show();
		}
	}
}
