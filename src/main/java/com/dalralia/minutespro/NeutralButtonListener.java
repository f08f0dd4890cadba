/*
 * Dialog button handler whose click does nothing itself; whatever happens on click comes from the
 * dialog's defaults.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class NeutralButtonListener implements OnClickListener {
	final TrackActn owner;

	NeutralButtonListener(TrackActn parent) {
		owner = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}

}
