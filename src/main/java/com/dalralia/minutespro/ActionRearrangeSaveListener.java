/*
 * Commits a rearrange of MtgEdit's action items. It hands the database, the adapter and
 * meetingItrnId to RearrangeActionItemsTask, then turns off dragging and empties
 * rearrangeContainer.
 */
package com.dalralia.minutespro;

import android.view.View;

final class ActionRearrangeSaveListener implements View.OnClickListener {
	ActionRearrangeSaveListener(MtgEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(View v) {
		// The new action item order is saved in the background, and the rearrange controls are
		// removed without waiting for it.
		new RearrangeActionItemsTask((MtgEdit) edit.context,edit.actionItemDb,edit.actionItemAdapter,edit.meetingItrnId).execute();
		edit.actionItemList.setDragEnabled(false);
		edit.rearrangeContainer.removeAllViews();
	}

	final MtgEdit edit;
	
}
