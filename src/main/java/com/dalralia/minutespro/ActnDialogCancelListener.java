/*
 * Button handler that calls cancel on its dialog, which closes it and runs any OnCancelListener
 * the dialog has.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class ActnDialogCancelListener implements DialogInterface.OnClickListener {

	final CopyWizard owner;

	ActnDialogCancelListener( CopyWizard theOwner ) {
		this.owner = theOwner;
	}

	public final void onClick( DialogInterface dialog, int which ) {
		// just cancel the dialog
		dialog.cancel();
	}
}
