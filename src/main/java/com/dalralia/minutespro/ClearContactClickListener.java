package com.dalralia.minutespro;

import android.view.View;

/**
 * Clears the contact form, but only if the current entries pass the check run through
 * EditContact.access$600.
 */
final class ClearContactClickListener implements View.OnClickListener {
    final EditContact contact;

    ClearContactClickListener(EditContact contact) {
        super();
        this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        // isValid is set to true before the check so that access$600 can veto by clearing it.
        // Nothing below runs unless it stays true.
        contact.isValid = true;
        EditContact.access$600(contact);
        if (contact.isValid) {
            EditContact.access$1100(contact);
            EditContact.access$1300(contact);
            contact.nameEdit.setText("");
            contact.emailEdit.setText("");
            contact.designationEdit.setText("");
            contact.organizationEdit.setText("");
            contact.departmentEdit.setText("");
            EditContact.access$2100(contact);
            // The backing fields are blanked as well as the text boxes, so the next entry starts
            // empty.
            contact.name = "";
            contact.designation = "";
            contact.organization = "";
            contact.department = "";
            contact.emailId = "";
            contact.nameEdit.requestFocus();
        }
    }
}
