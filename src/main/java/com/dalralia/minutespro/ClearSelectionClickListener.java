package com.dalralia.minutespro;

import android.view.View;

final class ClearSelectionClickListener implements View.OnClickListener {
    final AttachmentDialogShowListener owner;

    ClearSelectionClickListener(AttachmentDialogShowListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // If select-all was on, unchecking it already clears every row through
        // SelectAllCheckedListener. The loop covers the case where it was off.
        owner.dialog.selectAllCheck.setChecked(false);
        int counter = 0;
        while(counter < owner.dialog.emailList.getCount()) {
            owner.dialog.checkedItems[counter] = false;
            owner.dialog.emailList.setItemChecked(counter, false);
            counter++;
        }
    }
}
