/*
 * Drives the contact list's multi-select action mode. It keeps ManageContacts.selectedIds in step
 * with the checked rows, deletes those contacts from the menu's delete item, and puts the list
 * back into single choice when the mode ends. selectedIds is replaced by a fresh list when the
 * mode is created and again when it is destroyed, so no selection carries over from one mode to
 * the next.
 */
package com.dalralia.minutespro;

import android.app.ListActivity;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.Toast;

import java.util.ArrayList;

final class ContactsMultiChoiceListener implements AbsListView.MultiChoiceModeListener
{
    final ManageContacts contacts;
    
    ContactsMultiChoiceListener(final ManageContacts contacts) {
        this.contacts = contacts;
    }
    
    public final boolean onActionItemClicked(final ActionMode actionMode, final MenuItem menuItem) {
        boolean b = false;
        switch (menuItem.getItemId()) {
            // Any other menu item returns false, telling the framework the click was not handled
            // here.
            default: {
                b = false;
                break;
            }
            case R.id.manage_contacts_multi_delete: {
                // Each id is deleted on its own, so one failure (such as a contact still in use,
                // per the message) only shows a long toast and the loop goes on with the remaining
                // ids.
                for (int i = 0; i < this.contacts.selectedIds.size(); ++i) {
                    try {
                        this.contacts.contactDb.deleteContact(((Long)this.contacts.selectedIds.get(i)).longValue());
                    }
                    catch (Exception ex) {
                        Toast.makeText(this.contacts.activity, (CharSequence)"Cannot delete contact if it is used as a participant in a meeting or assigned an action item", 1).show();
                    }
                }
                // The list is reloaded once after all deletions. finish() then closes the mode,
                // which calls onDestroyActionMode.
                this.contacts.loadContacts();
                b = true;
                actionMode.finish();
                break;
            }
        }
        return b;
    }
    
    public final boolean onCreateActionMode(final ActionMode actionMode, final Menu menu) {
        actionMode.getMenuInflater().inflate(R.menu.manage_contacts_multi, menu);
        this.contacts.selectedIds = new ArrayList<Long>();
        return true;
    }
    
    public final void onDestroyActionMode(final ActionMode actionMode) {
        this.contacts.selectedIds = new ArrayList<Long>();
        ((ListActivity)this.contacts.activity).getListView().post((Runnable)new EnableSingleChoiceRunnable(this));
        Toast.makeText(this.contacts.activity, (CharSequence)this.contacts.activity.getString(R.string.multi_off), 1).show();
    }
    
    public final void onItemCheckedStateChanged(final ActionMode actionMode, final int n, final long n2, final boolean b) {
        // The title uses the list's own checked count, so two checked rows give "2 Selected".
        actionMode.setTitle((CharSequence)(String.valueOf(((ListActivity)this.contacts.activity).getListView().getCheckedItemCount()) + " Selected"));
        if (b) {
            this.contacts.selectedIds.add(n2);
        }
        else {
            // n2 is a long, which cannot widen to int, so it boxes to Long and calls
            // remove(Object). That removes the matching id, not an index.
            this.contacts.selectedIds.remove(n2);
        }
    }
    
    public final boolean onPrepareActionMode(final ActionMode actionMode, final Menu menu) {
        // Returning false tells the framework the menu was not changed in this callback.
        return false;
    }
}
