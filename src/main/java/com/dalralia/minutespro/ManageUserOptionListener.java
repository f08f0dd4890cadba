/*
 * Click handler that calls ManageUser.resetPassword each time the attached view is tapped.
 */
package com.dalralia.minutespro;

import android.view.View;

final class ManageUserOptionListener implements View.OnClickListener
{
    final ManageUser user;
    
    ManageUserOptionListener(final ManageUser user) {
        this.user = user;
    }
    
    public final void onClick(final View view) {
        this.user.resetPassword();
    }
}
