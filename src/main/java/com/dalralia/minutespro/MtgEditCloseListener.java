/*
 * Handles the meeting editor's close button. While editing a saved meeting it only leaves edit
 * mode; otherwise it takes the home or back route.
 */
package com.dalralia.minutespro;

import android.view.View;

final class MtgEditCloseListener implements View.OnClickListener {
	MtgEditCloseListener(MtgEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(View v) {
		// The null check comes before the unboxing comparison. An unsaved meeting takes the
		// home/back route instead.
		if ((edit.mstrEditMode && edit.meetingItrnId != null) && (edit.meetingItrnId != 0)) {
			edit.setEditMode(false);
		} else {
			edit.handleHomeOrBack();
		}
	}

	final MtgEdit edit;
	
}
