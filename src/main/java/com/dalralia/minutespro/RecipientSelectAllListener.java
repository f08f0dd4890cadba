package com.dalralia.minutespro;

import android.widget.CompoundButton;

/**
 * Reacts to the select-all box of the email recipient dialog, reaching the dialog through
 * RecipientDialogShowListener. Both the deselect button and unticking a single row clear this box,
 * and this handler lets both pass without touching any row.
 */
final class RecipientSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    final RecipientDialogShowListener owner;

    RecipientSelectAllListener(RecipientDialogShowListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only checking selects every row, in both checkedItems and the list view; an uncheck (also
        // the one that unticking a single row causes) leaves the rows as they are.
        if(!isChecked) {
            return;
        }
        int counter = 0;
        while(counter < owner.dialog.emailList.getCount()) {
            owner.dialog.checkedItems[counter] = isChecked;
            owner.dialog.emailList.setItemChecked(counter, isChecked);
            counter++;
        }
    }
}
