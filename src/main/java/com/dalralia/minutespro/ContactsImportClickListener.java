/*
 * Import-button handler. It copies the header-row checkbox state into hasHeaderRow, then opens a
 * single-file selector limited to ".csv" through AppUtils.openFileSelector, using the file browser
 * chosen in settings.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class ContactsImportClickListener implements DialogInterface.OnClickListener
{
    final ManageContacts contacts;
    
    ContactsImportClickListener(final ManageContacts contacts) {
        this.contacts = contacts;
    }
    
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.contacts.hasHeaderRow = this.contacts.headerRowCheckBox.isChecked();
        AppUtils.openFileSelector(this.contacts.activity, this.contacts.settings.getFileBrowser(), ".csv", null, null, "single", "file/csv", 3);
    }
}
