/*
 * Finishes setting up the discussion dialog once shown, when its list view, check box and buttons
 * can be looked up. It applies the wizard's text size in pixels and stores the list and the
 * select-all box in the wizard for the other discussion listeners.
 */
package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.CheckBox;

final class DiscussionShowListener implements DialogInterface.OnShowListener {
    final CopyWizard wizard;

    DiscussionShowListener(CopyWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public final void onShow(final DialogInterface dialog) {
        wizard.dialogList = ((AlertDialog) dialog).getListView();
        wizard.dialogList.setAdapter(AppUtils.textSizeAdapter(wizard.dialogList, wizard.textSize));
        wizard.discussionAllBox = (CheckBox) wizard.dialog.findViewById(R.id.email_sel_all);
        wizard.discussionAllBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, wizard.textSize);

        wizard.discussionAllBox.setOnCheckedChangeListener(new DiscussionSelectAllListener(DiscussionShowListener.this));
        // Replacing the neutral button's own listener sends Clear to DiscussionDeselectAllListener
        // and keeps the dialog open.
        wizard.dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new DiscussionDeselectAllListener(DiscussionShowListener.this));
    }
}
