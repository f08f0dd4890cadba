package com.dalralia.minutespro;

import android.view.View;

final class ManageUserToggleListener implements View.OnClickListener
{
    final ManageUser user;
    
    ManageUserToggleListener(final ManageUser user) {
        this.user = user;
    }
    
    public final void onClick(final View view) {
        // Chooses between the two ManageUser actions by the current editMode flag: startEdit when
        // not editing, savePassword when editing.
        if (!this.user.editMode) {
            this.user.startEdit();
        }
        else {
            this.user.savePassword();
        }
    }
}
