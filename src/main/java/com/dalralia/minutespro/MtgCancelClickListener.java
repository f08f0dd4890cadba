package com.dalralia.minutespro;

import android.view.View;

final class MtgCancelClickListener implements View.OnClickListener {
	MtgCancelClickListener(MtgEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(View v) {
		// Reloading the agenda from storage drops any unsaved reordering.
		edit.loadAgenda();
		edit.agendaList.setDragEnabled(false);
		edit.rearrangeContainer.removeAllViews();
	}
		
	final MtgEdit edit;
	
}
