/*
 * Dialog button handler whose onClick body is empty, so pressing its button runs no contacts code.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class EmptyContactsClickListener implements DialogInterface.OnClickListener
{
    final ManageContacts contacts;
    
    EmptyContactsClickListener(final ManageContacts contacts) {
        this.contacts = contacts;
    }
    
    public final void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
