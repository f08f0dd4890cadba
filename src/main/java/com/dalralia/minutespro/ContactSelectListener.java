/*
 * Fills the contact editing screen from a tapped list entry. Each of the five contact values is
 * stored on the screen's field and also shown in its matching input box, so the stored values and
 * the visible text start out equal.
 */
package com.dalralia.minutespro;

import android.view.View;
import android.widget.AdapterView;

final class ContactSelectListener implements AdapterView.OnItemClickListener {
    final EditContact contact;

    ContactSelectListener(EditContact contact) {
        this.contact = contact;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long arg3) {
        // The adapter must hold ContactItem objects, or this cast fails.
        ContactItem item = (ContactItem) adapterView.getItemAtPosition(position);
        contact.name = item.getName();
        // The listed name carries a three-character suffix that is dropped here
        contact.name = contact.name.substring(0, contact.name.length() - 3);
        contact.nameEdit.setText(contact.name);
        contact.emailId = item.getEmail();
        contact.emailEdit.setText(contact.emailId);
        contact.designation = item.getDesg();
        contact.designationEdit.setText(contact.designation);
        contact.organization = item.getOrg();
        contact.organizationEdit.setText(contact.organization);
        contact.department = item.getDept();
        contact.departmentEdit.setText(contact.department);
    }
}
