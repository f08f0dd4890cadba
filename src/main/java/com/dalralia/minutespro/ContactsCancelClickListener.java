/*
 * Dialog button handler that cancels the dialog whose button was pressed. The contacts screen it
 * holds is left untouched.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class ContactsCancelClickListener implements DialogInterface.OnClickListener
{
    final ManageContacts contacts;
    
    ContactsCancelClickListener(final ManageContacts contacts) {
        this.contacts = contacts;
    }
    
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.cancel();
    }
}
