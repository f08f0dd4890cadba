/*
 * Date picker listener bound to one TrackActn that forwards every change to AppUtils.setDayText
 * for the owner's 'to' day label; the picker view argument is never read.
 */
package com.dalralia.minutespro;

import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;

/**
 * Copies each date picker change into the owner's toDayText, passing the zero-based month
 * unchanged.
 */
final class TrackToDateChangedListener implements OnDateChangedListener {
	final TrackActn owner;

	TrackToDateChangedListener(TrackActn parent) {
		owner = parent;
	}

	@Override
	public final void onDateChanged(DatePicker v, int year, int month, int day) {
		AppUtils.setDayText(owner.toDayText, year, month, day);
	}
}
