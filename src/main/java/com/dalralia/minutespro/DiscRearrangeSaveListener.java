/*
 * Saves the order shown in MtgEdit's discussion list through RearrangeDiscussionItemsTask, given
 * the database, the adapter and the meeting id. It then leaves reorder mode in the same way as the
 * cancel listener.
 */
package com.dalralia.minutespro;

import android.view.View;

final class DiscRearrangeSaveListener implements View.OnClickListener {
	DiscRearrangeSaveListener(MtgEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(View v) {
		// The new discussion order is saved in the background, and the rearrange controls are
		// removed without waiting for it.
		new RearrangeDiscussionItemsTask((MtgEdit) edit.context,edit.discussionDb,edit.discussionAdapter,edit.meetingItrnId).execute();
		edit.discussionList.setDragEnabled(false);
		edit.rearrangeContainer.removeAllViews();
	}
	
	final MtgEdit edit;

}
