/*
 * Validates the meeting and, only when validation leaves saveOk set, saves it and moves the user
 * to the participants tab.
 */
package com.dalralia.minutespro;

import android.view.View;

final class ContinueClickListener implements View.OnClickListener {
	ContinueClickListener(MtgEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(View v) {
		edit.validateMeeting();
		if (edit.saveOk) {
			edit.saveMeeting();
			// A tab count of one means only the first tab exists, so the other five are added
			// once. The tabs must be added before select() is called.
			if (edit.actionBar.getTabCount() == 1) {
				edit.actionBar.addTab(edit.participantsTab);
				edit.actionBar.addTab(edit.agendaTab);
				edit.actionBar.addTab(edit.discussionTab);
				edit.actionBar.addTab(edit.actionItemsTab);
				edit.actionBar.addTab(edit.attachmentsTab);
			}
			edit.participantsTab.select();
		}
	}

	final MtgEdit edit;
	
}
