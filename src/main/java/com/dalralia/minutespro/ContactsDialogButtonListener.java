/*
 * Neutral-button handler installed by ContactsDialogShowListener. It reaches the contacts screen
 * through that listener's field and calls handleNeutralClick.
 */
package com.dalralia.minutespro;

import android.view.View;

final class ContactsDialogButtonListener implements View.OnClickListener
{
    final ContactsDialogShowListener listener;
    
    ContactsDialogButtonListener(final ContactsDialogShowListener listener) {
        this.listener = listener;
    }
    
    public final void onClick(final View view) {
        this.listener.contacts.handleNeutralClick();
    }
}
