/*
 * Records ticks from the EmailAttachmentDialog recipient list into checkedItems, indexed by row.
 * RecipientConfirmListener later reads checkedItems to build the address list.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;
import android.widget.CheckBox;

/**
 * Keeps checkedItems in step with the multi-choice list.
 */
final class RecipientChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final EmailAttachmentDialog dialog;

    RecipientChoiceListener(EmailAttachmentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        // selectAllCheck is looked up again from emailDialog on each click, so this handler does
        // not depend on the show listener having stored it.
        dialog.selectAllCheck = (CheckBox)dialog.emailDialog.findViewById(R.id.email_sel_all);
        // Unchecking any item clears select-all; RecipientSelectAllListener ignores that uncheck, so
        // the other items stay checked.
        if(isChecked) {
            dialog.checkedItems[which] = true;
        } else {
            dialog.checkedItems[which] = false;
            dialog.selectAllCheck.setChecked(false);
        }
    }
}
