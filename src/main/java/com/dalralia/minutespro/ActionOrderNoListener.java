/*
 * Negative-button handler for the action order dialog on MtgEdit. It only cancels the dialog, so
 * the order setting and the list stay as they were.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class ActionOrderNoListener implements DialogInterface.OnClickListener {
	
	ActionOrderNoListener(MtgEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	    // Cancelling rather than dismissing lets any cancel listener on the dialog run as well.
	    dialog.cancel();
	}

	final MtgEdit edit;
	
}
