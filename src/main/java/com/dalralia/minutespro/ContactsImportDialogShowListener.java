/*
 * When the import dialog appears, this finds its checkbox (the view with id email_sel_all) and
 * keeps it in headerRowCheckBox for ContactsImportClickListener to read. It sets the text size in
 * raw pixels, since unit 0 is TypedValue.COMPLEX_UNIT_PX, and relabels the box as the header-row
 * option.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;
import android.widget.CheckBox;

final class ContactsImportDialogShowListener implements DialogInterface.OnShowListener
{
    final ManageContacts contacts;
    
    ContactsImportDialogShowListener(final ManageContacts contacts) {
        this.contacts = contacts;
    }
    
    public final void onShow(final DialogInterface dialogInterface) {
        (this.contacts.headerRowCheckBox = (CheckBox)this.contacts.importDialog.findViewById(R.id.email_sel_all)).setTextSize(0, this.contacts.textSize);
        this.contacts.headerRowCheckBox.setText((CharSequence)"My data has a header row");
    }
}
