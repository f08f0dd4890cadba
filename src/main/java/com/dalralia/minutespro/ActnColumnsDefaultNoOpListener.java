/*
 * Click handler for the Default button of ActnColumnWidthDialog. It keeps the dialog it was given
 * but changes no slider, setting or view.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

/**
 * Button handler that does nothing. The dialog still closes because AlertDialog buttons dismiss it
 * by default.
 */
final class ActnColumnsDefaultNoOpListener implements DialogInterface.OnClickListener
{
    final ActnColumnWidthDialog screen;
    
    ActnColumnsDefaultNoOpListener(final ActnColumnWidthDialog screen) {
        this.screen = screen;
    }
    
    public final void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
