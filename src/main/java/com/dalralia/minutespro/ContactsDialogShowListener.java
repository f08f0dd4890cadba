/*
 * When the contact dialog appears, this prepares its filter fields through initFilterDialog and
 * then puts ContactsDialogButtonListener on the neutral button. It runs in onShow because
 * AlertDialog.getButton has no button to return before the dialog is shown.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class ContactsDialogShowListener implements DialogInterface.OnShowListener
{
    final ManageContacts contacts;
    
    ContactsDialogShowListener(final ManageContacts contacts) {
        this.contacts = contacts;
    }
    
    public final void onShow(final DialogInterface dialogInterface) {
        this.contacts.initFilterDialog();
        this.contacts.contactDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new ContactsDialogButtonListener(this));
    }
}
