package com.dalralia.minutespro;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {
	SaveClickListener(MtgEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(View v) {
		edit.validateMeeting();
		// validateMeeting sets saveOk, and the remaining steps run only when the save succeeded.
		if (edit.saveOk) {
			edit.saveMeeting();
			edit.clearEditMode();
			edit.loadMeetingState();
		}
	}

	final MtgEdit edit;
	
}
