/*
 * Ends an agenda rearrange on MtgEdit without saving: the agenda is reloaded, dragging on
 * agendaList is turned off and rearrangeContainer is emptied, in that order.
 */
package com.dalralia.minutespro;

import android.view.View;

final class AgendaRearrangeCancelListener implements View.OnClickListener {
	AgendaRearrangeCancelListener(MtgEdit edit) {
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
