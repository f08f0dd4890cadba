/*
 * Click handler that passes the sort key "name" to ManageContacts.sortContacts each time the
 * attached view is tapped, re-sorting the contact list.
 */
package com.dalralia.minutespro;

import android.view.View;

final class ContactSortNameClickListener implements View.OnClickListener
{
    final ManageContacts contacts;
    
    ContactSortNameClickListener(final ManageContacts contacts) {
        this.contacts = contacts;
    }
    
    public final void onClick(final View view) {
        this.contacts.sortContacts("name");
    }
}
