/*
 * Resets both discussion column bars to 50, a total of 100; the seek listeners then refresh the
 * labels.
 */
package com.dalralia.minutespro;

import android.view.View;

final class ColumnDefaultClickListener implements View.OnClickListener {
	
	final ColumnDialogShowListener owner;

	ColumnDefaultClickListener(ColumnDialogShowListener dialog) {
		owner = dialog;
	}

	@Override
	public final void onClick(View r) {
		owner.owner.descSeekBar.setProgress(50);
		owner.owner.agndSeekBar.setProgress(50);
	}

}
