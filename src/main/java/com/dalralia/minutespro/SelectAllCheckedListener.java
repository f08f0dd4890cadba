package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class SelectAllCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final AttachmentDialogShowListener owner;

    SelectAllCheckedListener(AttachmentDialogShowListener owner) {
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
