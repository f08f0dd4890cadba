/*
 * Dialog button handler with an empty click body, so a click leaves only the dialog's own default
 * handling.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Empty dialog button listener.
 */
final class EmptyButtonListener implements OnClickListener {
	final TrackActn owner;

	EmptyButtonListener(TrackActn parent) {
		owner = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
