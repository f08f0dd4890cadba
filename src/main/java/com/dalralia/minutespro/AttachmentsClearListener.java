/*
 * Empty click handler for a CopyWizard dialog button; pressing it changes no selection and no
 * stored data.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

/**
 * Does nothing; the builder button still closes the dialog.
 */
final class AttachmentsClearListener implements DialogInterface.OnClickListener {

	final CopyWizard owner;

	AttachmentsClearListener( CopyWizard theOwner ) {
		this.owner = theOwner;
	}

	public final void onClick( DialogInterface dialog, int which ) {
		// do nothing
	}
}
