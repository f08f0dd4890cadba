/*
 * Cancels the dialog whose button was clicked, leaving editor state such as importHeaderRow as it
 * was.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class ImportActionsCancelListener implements DialogInterface.OnClickListener {
	ImportActionsCancelListener(MtgEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.cancel();
	}
	
	final MtgEdit edit;

}
