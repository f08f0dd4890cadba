package com.dalralia.minutespro;

import android.view.View;

final class EditModeClickListener implements View.OnClickListener {
	EditModeClickListener(MtgEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(View v) {
		// Enters edit mode. MtgEditCloseListener is where edit mode is turned off again.
		edit.setEditMode(true);
	}
	
	final MtgEdit edit;

}
