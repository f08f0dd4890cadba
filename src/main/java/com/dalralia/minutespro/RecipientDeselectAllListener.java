/*
 * Click handler on the recipient dialog's neutral button. It unticks every row in both
 * checkedItems and the list view.
 */
package com.dalralia.minutespro;

import android.view.View;

final class RecipientDeselectAllListener implements View.OnClickListener {
    final RecipientDialogShowListener owner;

    RecipientDeselectAllListener(RecipientDialogShowListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // RecipientSelectAllListener ignores the uncheck, so this loop does the clearing.
        owner.dialog.selectAllCheck.setChecked(false);
        int counter = 0;
        // The loop runs to the list view's row count, so checkedItems must be at least that long.
        while(counter < owner.dialog.emailList.getCount()) {
            owner.dialog.checkedItems[counter] = false;
            owner.dialog.emailList.setItemChecked(counter, false);
            counter++;
        }
    }
}
