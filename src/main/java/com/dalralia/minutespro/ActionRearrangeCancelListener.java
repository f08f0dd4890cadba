/*
 * Ends a rearrange of MtgEdit's action items without saving anything: the items are reloaded,
 * dragging is turned off and rearrangeContainer is emptied.
 */
package com.dalralia.minutespro;

import android.view.View;

final class ActionRearrangeCancelListener implements View.OnClickListener {
	ActionRearrangeCancelListener(MtgEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(View v) {
		// Reloading the action items from storage drops any unsaved reordering.
		edit.loadActionItems();
		edit.actionItemList.setDragEnabled(false);
		edit.rearrangeContainer.removeAllViews();
	}
		
	final MtgEdit edit;

}
