/*
 * Done handler that sets the ManageUser activity's result code to 1 and finishes it, so that code
 * goes back to the caller.
 */
package com.dalralia.minutespro;

import android.view.View;

final class ManageUserDoneListener implements View.OnClickListener
{
    final ManageUser user;
    
    ManageUserDoneListener(final ManageUser user) {
        this.user = user;
    }
    
    public final void onClick(final View view) {
        this.user.setResult(1);
        this.user.finish();
    }
}
