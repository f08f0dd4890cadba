/*
 * Commits an agenda rearrange. It passes the agenda, discussion and action item stores, along with
 * the adapter and meetingItrnId, to RearrangeAgendaItemsTask, then turns off dragging and empties
 * rearrangeContainer.
 */
package com.dalralia.minutespro;

import android.view.View;

final class AgendaRearrangeSaveListener implements View.OnClickListener {
	AgendaRearrangeSaveListener(MtgEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(View v) {
		// The new agenda order is saved in the background, and the rearrange controls are removed
		// without waiting for that to finish.
		new RearrangeAgendaItemsTask((MtgEdit) edit.context,edit.agendaDb,edit.discussionDb,edit.actionItemDb,edit.agendaAdapter,edit.meetingItrnId).execute();
		edit.agendaList.setDragEnabled(false);
		edit.rearrangeContainer.removeAllViews();
	}

	final MtgEdit edit;
	
}
