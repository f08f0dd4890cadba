/*
 * Cancels whichever dialog reported the click, whatever button index is passed in which.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	DialogDismissListener(MtgEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

	final MtgEdit edit;
	
}
