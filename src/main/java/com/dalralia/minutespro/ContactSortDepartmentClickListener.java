/*
 * Click handler that passes the sort key "dept" to ManageContacts.sortContacts each time the
 * attached view is tapped, re-sorting the contact list.
 */
package com.dalralia.minutespro;

import android.view.View;

final class ContactSortDepartmentClickListener implements View.OnClickListener
{
    final ManageContacts contacts;
    
    ContactSortDepartmentClickListener(final ManageContacts contacts) {
        this.contacts = contacts;
    }
    
    public final void onClick(final View view) {
        this.contacts.sortContacts("dept");
    }
}
