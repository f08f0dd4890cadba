/*
 * Leaves the drag-to-reorder mode of MtgEdit's discussion list without saving: it reloads the
 * items, turns dragging off and empties rearrangeContainer.
 */
package com.dalralia.minutespro;

import android.view.View;

final class DiscRearrangeCancelListener implements View.OnClickListener {
	DiscRearrangeCancelListener(MtgEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(View v) {
		// Reloading the discussion items from storage drops any unsaved reordering.
		edit.loadDiscussion();
		edit.discussionList.setDragEnabled(false);
		edit.rearrangeContainer.removeAllViews();
	}

	final MtgEdit edit;
	
}
