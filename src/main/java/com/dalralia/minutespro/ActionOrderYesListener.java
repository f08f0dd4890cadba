/*
 * Confirming handler on the shared MtgEdit screen. It switches off due-date ordering, reloads the
 * action items and then starts the rearrange, in that order.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

final class ActionOrderYesListener implements DialogInterface.OnClickListener {
	ActionOrderYesListener(MtgEdit edit) {
		this.edit = edit;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The due-date order (setActnOrder) is turned off and the list reloaded in stored order before the
		// action items are rearranged, so the rearrange already sees it off.
		edit.settings.setActnOrder(false);
		edit.loadActionItems();
		edit.rearrangeActionItems();
	}

	final MtgEdit edit;
	
}
