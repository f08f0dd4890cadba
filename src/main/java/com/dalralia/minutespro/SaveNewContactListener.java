/*
 * Save & New handler for EditContact. The order is check, save, confirm, then reset. The text
 * boxes are cleared before startNewContact runs, and the backing fields are blanked after it.
 */
package com.dalralia.minutespro;

import android.view.View;

/**
 * Save & New: saves the contact and clears the form for the next one, but only if the current
 * entries pass the check run through EditContact.validate.
 */
final class SaveNewContactListener implements View.OnClickListener {
    final EditContact contact;

    SaveNewContactListener(EditContact contact) {
        this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        // isValid is set to true before the check so that validate can veto by clearing it.
        // Nothing below runs unless it stays true.
        contact.isValid = true;
        contact.validate();
        if (contact.isValid) {
            contact.saveContact();
            contact.showSaved();
            contact.nameEdit.setText("");
            contact.emailEdit.setText("");
            contact.designationEdit.setText("");
            contact.organizationEdit.setText("");
            contact.departmentEdit.setText("");
            // Runs between clearing the boxes and blanking the fields. Whatever it sets in
            // between, the five backing fields end up empty.
            contact.startNewContact();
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
