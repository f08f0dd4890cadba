package com.dalralia.minutespro;

import android.view.View;

final class ManageUserToggleListener implements View.OnClickListener
{
    final ManageUser user;
    
    ManageUserToggleListener(final ManageUser user) {
        this.user = user;
    }
    
    public final void onClick(final View view) {
        // Chooses between the two ManageUser actions by the current editMode flag: access$800 when
        // not editing, access$900 when editing.
        if (!this.user.editMode) {
            ManageUser.access$800(this.user);
        }
        else {
            ManageUser.access$900(this.user);
        }
    }
}
