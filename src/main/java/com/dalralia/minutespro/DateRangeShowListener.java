/*
 * Sets up the date range filter dialog once it is shown: TrackActn.initFilterDialog runs, both
 * date pickers get their listeners and day labels, and the neutral button is rewired to
 * DateResetClickListener.
 */
package com.dalralia.minutespro;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnShowListener;

final class DateRangeShowListener implements OnShowListener {
	final TrackActn owner;

	DateRangeShowListener(TrackActn parent) {
		owner = parent;
	}

	@Override
	public final void onShow(DialogInterface dialog) {
		// Must run first, since the lines below read the pickers and day labels from the owner.
		TrackActn.initFilterDialog(owner);
		// Init with listeners after view has been created.
		owner.fromDatePicker.init(owner.fromDatePicker.getYear(), owner.fromDatePicker.getMonth(), owner.fromDatePicker.getDayOfMonth(), owner.fromDateListener);
		// DatePicker's getMonth counts from zero, and that value is what setDayText receives here.
		AppUtils.setDayText(owner.fromDayText, owner.fromDatePicker.getYear(), owner.fromDatePicker.getMonth(), owner.fromDatePicker.getDayOfMonth());
		owner.toDatePicker.init(owner.toDatePicker.getYear(), owner.toDatePicker.getMonth(), owner.toDatePicker.getDayOfMonth(), owner.toDateListener);
		AppUtils.setDayText(owner.toDayText, owner.toDatePicker.getYear(), owner.toDatePicker.getMonth(), owner.toDatePicker.getDayOfMonth());

		// Override the button listeners to avoid dialog cancel by default.
		owner.filterDialog.getButton(Dialog.BUTTON_NEUTRAL).setOnClickListener(new DateResetClickListener(this));
	}
}
