/*
 * Handles the discussion dialog's Clear button. It unchecks the select-all box and every row, both
 * in the list and in discussionSelected, and leaves the dialog open.
 */
package com.dalralia.minutespro;

import android.view.View;

final class DiscussionDeselectAllListener implements View.OnClickListener {
    final DiscussionShowListener showListener;

    DiscussionDeselectAllListener(DiscussionShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public final void onClick(View v) {
        // This fires DiscussionSelectAllListener with false, which it ignores.
        showListener.wizard.discussionAllBox.setChecked(false);
        for (int c = 0; c < showListener.wizard.dialogList.getCount(); c++) {
            showListener.wizard.discussionSelected[c] = false;
            showListener.wizard.dialogList.setItemChecked(c, false);
        }
    }
}
