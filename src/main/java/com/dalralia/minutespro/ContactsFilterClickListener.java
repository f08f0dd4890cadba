/*
 * Dialog click handler for the contacts filter that hands both steps to the ManageContacts screen
 * it holds. It ignores which button was pressed, so it behaves the same on any button it is
 * attached to.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class ContactsFilterClickListener implements DialogInterface.OnClickListener
{
    final ManageContacts contacts;
    
    ContactsFilterClickListener(final ManageContacts contacts) {
        this.contacts = contacts;
    }
    
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // Takes the filter inputs, then reloads the list with them.
        this.contacts.readFilter();
        this.contacts.loadContacts();
    }
}
