package com.dalralia.minutespro;

import android.widget.CompoundButton;

final class SelectAllCheckedListener2 implements CompoundButton.OnCheckedChangeListener {
	
    SelectAllCheckedListener2(EmailDialogShowListener2 dialogShow) {
		this.dialogShow = dialogShow;
	}

	@Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking does anything here. Unchecking leaves the rows alone, because clearing a
        // single row also unchecks this box. attendanceChecked must cover every row in the list.
        if (isChecked) {
           for (int i = 0; i < dialogShow.edit.adjustColsList.getCount(); i++) {
        	   dialogShow.edit.attendanceChecked[i] = isChecked;
        	   dialogShow.edit.adjustColsList.setItemChecked(i,isChecked);
           }
        }
    }

	final EmailDialogShowListener2 dialogShow;
	
}
