/*
 * ContactsMultiChoiceListener posts this when multi-select ends. It sets the contact list back to
 * choice mode 1, which is ListView.CHOICE_MODE_SINGLE.
 */
package com.dalralia.minutespro;

import android.app.ListActivity;

final class EnableSingleChoiceRunnable implements Runnable
{
    final ContactsMultiChoiceListener listener;
    
    EnableSingleChoiceRunnable(final ContactsMultiChoiceListener listener) {
        this.listener = listener;
    }
    
    public final void run() {
        ((ListActivity)this.listener.contacts.activity).getListView().setChoiceMode(1);
    }
}
