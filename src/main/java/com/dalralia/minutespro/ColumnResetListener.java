/*
 * Resets the five contact column bars to their default split: 32 for name and 17 each for the
 * other four, which adds up to 100.
 */
package com.dalralia.minutespro;

import android.view.View;

final class ColumnResetListener implements View.OnClickListener {
	
	final ContactColumnsShowListener host;

	ColumnResetListener(ContactColumnsShowListener column) {
		host = column;
	}

	@Override
	public final void onClick(View r) {
		host.dialog.nameSeekBar.setProgress(32);
		host.dialog.emailSeekBar.setProgress(17);
		host.dialog.desgSeekBar.setProgress(17);
		host.dialog.orgSeekBar.setProgress(17);
		host.dialog.deptSeekBar.setProgress(17);
	}

}
