package com.dalralia.minutespro;

import android.view.View;

final class SaveContactListener implements View.OnClickListener {
    final EditContact contact;

    SaveContactListener(EditContact contact) {
        super();
        this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        // This uses the same validation handshake as clearing. The screen closes with RESULT_OK
        // only if isValid is still true after access$600.
        contact.isValid = true;
        EditContact.access$600(contact);
        if (contact.isValid) {
            EditContact.access$1100(contact);
            contact.setResult(-1);
            contact.finish();
        }
    }
}
