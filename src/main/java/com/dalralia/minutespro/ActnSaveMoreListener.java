/*
 * Save-and-add-another for MtgActn. After a valid save it empties every input view and its
 * matching field, sets the status radios back to open, and shows the link label instead of the
 * search field. It then refreshes the label through showAgndLink and puts focus on the
 * description.
 */
package com.dalralia.minutespro;

import android.view.View;

/**
 * Saves the action and clears the form for the next entry.
 */
final class ActnSaveMoreListener implements View.OnClickListener {
    ActnSaveMoreListener(MtgActn actn) {
        actn_ = actn;
    }

    @Override
    public final void onClick(final android.view.View v) {
        actn_.valid = true;
        actn_.validateInput();
        if (actn_.valid) {
            actn_.saveActn();
            actn_.actnEdit.setText("");
            actn_.assignedEdit.setText("");
            actn_.dueDateText.setText("");
            // Both radios are set explicitly, so the cleared form never shows closed as checked.
            actn_.openRadio.setChecked(true);
            actn_.closedRadio.setChecked(false);
            // The ids go back to 0L along with the text fields.
            actn_.actnId = 0L;
            actn_.personId = 0L;
            actn_.assignedName = "";
            actn_.actnDesc = "";
            actn_.status = "";
            actn_.dueDate = "";
            actn_.comments = "";
            actn_.commentsEdit.setText("");
            actn_.agndLinkText.setText("");
            actn_.agndLinkEdit.setText("");
            // Visibility is reset before showAgndLink runs, so that call starts from the label
            // view.
            actn_.agndLinkText.setVisibility(View.VISIBLE);
            actn_.agndLinkEdit.setVisibility(View.GONE);
            actn_.showAgndLink();
            actn_.actnEdit.requestFocus();
        }
    }

    final MtgActn actn_;
}
