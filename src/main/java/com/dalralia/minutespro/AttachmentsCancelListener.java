/*
 * Cancel-button handler that closes the dialog it belongs to and changes nothing in the
 * CopyWizard.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

/**
 * cancel() also runs any cancel listener, unlike dismiss().
 */
final class AttachmentsCancelListener implements DialogInterface.OnClickListener {

	final CopyWizard owner;

	AttachmentsCancelListener( CopyWizard theOwner ) {
		this.owner = theOwner;
	}

	public final void onClick( DialogInterface dialog, int which ) {
		dialog.cancel();
	}
}
