/*
 * Click handler that calls ManageUser.createUser each time the attached view is tapped.
 */
package com.dalralia.minutespro;

import android.view.View;

final class ManageUserActionListener implements View.OnClickListener
{
    final ManageUser user;
    
    ManageUserActionListener(final ManageUser user) {
        this.user = user;
    }
    
    public final void onClick(final View view) {
        this.user.createUser();
    }
}
