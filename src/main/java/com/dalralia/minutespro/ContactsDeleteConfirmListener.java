/*
 * Confirm-button handler for a contacts dialog. It calls deleteContacts on the contacts screen
 * first and loadContacts second, so the list is rebuilt after the deletion.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class ContactsDeleteConfirmListener implements DialogInterface.OnClickListener
{
    final ManageContacts contacts;
    
    ContactsDeleteConfirmListener(final ManageContacts contacts) {
        this.contacts = contacts;
    }
    
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.contacts.deleteContacts();
        this.contacts.loadContacts();
    }
}
