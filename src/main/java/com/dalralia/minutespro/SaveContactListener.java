package com.dalralia.minutespro;

import android.app.Activity;
import android.view.View;

final class SaveContactListener implements View.OnClickListener {
    final EditContact contact;

    SaveContactListener(EditContact contact) {
        this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        // This uses the same validation handshake as clearing. The screen closes with RESULT_OK
        // only if isValid is still true after validate.
        contact.isValid = true;
        contact.validate();
        if (contact.isValid) {
            contact.saveContact();
            contact.setResult(Activity.RESULT_OK);
            contact.finish();
        }
    }
}
