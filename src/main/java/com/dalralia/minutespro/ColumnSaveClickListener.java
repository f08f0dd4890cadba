/*
 * Positive button handler of the discussion column dialog. When the total label reads exactly 100,
 * it saves both widths, casts the activity to MtgEdit to reload the discussion, and closes the
 * dialog; otherwise it shows a toast and keeps the dialog open.
 */
package com.dalralia.minutespro;

import android.view.View;
import android.widget.Toast;

final class ColumnSaveClickListener implements View.OnClickListener {
	
	final ColumnDialogShowListener owner;

	ColumnSaveClickListener(ColumnDialogShowListener dialog) {
		owner = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (owner.owner.levelTotal.getText().equals("100")) {
			AppSettings settings = owner.owner.settings;
			settings.setDiscDescColWidth(owner.owner.descSeekBar.getProgress());
			settings.setDiscAgndColWidth(owner.owner.agndSeekBar.getProgress());
			((MtgEdit) owner.owner.activity).loadDiscussion();
			owner.owner.dialog.cancel();
		} else {
			Toast.makeText(owner.owner.activity,
					owner.owner.activity.getString(R.string.sum100),
					Toast.LENGTH_SHORT).show();
		}	
	}

}
