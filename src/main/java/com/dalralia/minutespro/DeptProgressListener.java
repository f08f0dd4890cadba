/*
 * Attached to the department slider by ContactColumnsShowListener, and reaches the labels and
 * sliders through that listener's dialog field.
 */
package com.dalralia.minutespro;

import android.widget.SeekBar;

/**
 * Refreshes the department label while its slider moves, then refreshes the total.
 */
final class DeptProgressListener implements
		SeekBar.OnSeekBarChangeListener {

	final ContactColumnsShowListener host;

	DeptProgressListener(ContactColumnsShowListener column) {
		host = column;
	}

	@Override
	public final void onProgressChanged(SeekBar s, int progress,
			boolean fromUser) {
		// Reads deptSeekBar itself rather than the progress argument.
		host.dialog.deptLevel.setText(String.valueOf(host.dialog.deptSeekBar.getProgress()));
	    // The total adds up all five sliders again on each change rather than adjusting it by the
	    // difference. For example, moving department from 15 to 25 with the other four summing to
	    // 85 shows 110.
	    host.dialog.totalLevel.setText(String.valueOf(host.dialog.nameSeekBar.getProgress() + host.dialog.emailSeekBar.getProgress() + host.dialog.desgSeekBar.getProgress() + host.dialog.orgSeekBar.getProgress() + host.dialog.deptSeekBar.getProgress()));
	}

	@Override
	public final void onStartTrackingTouch(SeekBar s) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar s) {
	}
}
