/*
 * Show handler for the email recipient dialog. It stores the list view and the select-all box on
 * EmailAttachmentDialog and applies the text size to both. It then attaches
 * RecipientSelectAllListener and RecipientDeselectAllListener, and both of them reach the dialog
 * through this object.
 */
package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListAdapter;

final class RecipientDialogShowListener implements DialogInterface.OnShowListener {
    final EmailAttachmentDialog dialog;

    RecipientDialogShowListener(EmailAttachmentDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Wiring is done here because the dialog's list view and neutral button exist only once the
     * dialog is shown.
     */
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        dialog.emailList = ((AlertDialog)dialogInterface).getListView();
        // textSizeAdapter builds an adapter at the dialog's text size from the list, and that
        // adapter replaces the list's current one.
        ListAdapter attachmentAdp = AppUtils.textSizeAdapter(dialog.emailList, dialog.textSize);
        dialog.emailList.setAdapter(attachmentAdp);
        dialog.selectAllCheck = (CheckBox)dialog.emailDialog.findViewById(R.id.email_sel_all);
        dialog.selectAllCheck.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialog.textSize);
        dialog.selectAllCheck.setOnCheckedChangeListener(new RecipientSelectAllListener(this));
        Button clearChoice = dialog.emailDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        // A View listener set directly on the neutral button replaces the default handling, so
        // clearing does not close the dialog.
        clearChoice.setOnClickListener(new RecipientDeselectAllListener(this));
    }
}
