/*
 * Finishes setting up the calendar selection dialog once it is on screen, and writes its list
 * view, Select All box and slot span back into the owning ReadCalendarTask so the other listeners
 * can reach them through parent. It sizes the list rows and buttons to the user's text size. It
 * wires Select All and the neutral Clear button, and labels the previous and next buttons with the
 * slot name chosen by the stored import slot preference. It runs from the show listener because
 * the dialog's views can only be reached once the dialog is shown.
 */
package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.CheckBox;

final class CalendarDialogShowListener
		implements DialogInterface.OnShowListener
{
	final ReadCalendarTask parent;
	CalendarDialogShowListener(ReadCalendarTask param)
	{
		parent = param;
	}

	@Override
	public void onShow(DialogInterface dialog)
	{
		// Text size for the dialog's controls
		parent.textSize = AppUtils.getTextSize(parent.activity, 0);

		// The list view is stored on the task so that Clear, Select All and the import step all
		// work on the same rows.
		parent.listView = ((AlertDialog) dialog).getListView();
		parent.listView.setAdapter(AppUtils.textSizeAdapter(parent.listView, parent.textSize));

		// Handle the 'Select All' option selections.
		parent.selectAllBox = (CheckBox) parent.dialog.findViewById(R.id.cal_sel_all);
		parent.selectAllBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.textSize);

		// Nothing to select when the period has no meetings
		if (parent.listView.getCount() == 0) {
            // With no rows there is nothing to select, so the box cannot be ticked.
            parent.selectAllBox.setEnabled(false);
        }
		parent.selectAllBox.setOnCheckedChangeListener(new SelectAllCheckListener(this));

		// Clear the current selections
		parent.dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new ClearAllClickListener(this));

		// Initialize the slot values depending on the user preference
		AppSettings settings = new AppSettings(parent.activity);
		// The preference holds a spinner position as a string, as ImportCalSlotSpinnerListener
		// writes it, so it indexes both the slot name array and the span chosen below; a
		// non-numeric value throws NumberFormatException.
		int index = Integer.valueOf(settings.getImportCalSlot());
		String[] slotTypes = parent.activity.getResources().getStringArray(R.array.import_cal_slot_options);

		// Set appropriate text in the prev and next buttons
		String prevWeek = parent.activity.getString(R.string.prev) + " " + slotTypes[index];
		String nextWeek = parent.activity.getString(R.string.next) + " " + slotTypes[index];

		// Spans are in milliseconds: 1, 7, 30 or 365 days. The last two use a long literal because
		// 30 * 24 * 3600 * 1000 is 2,592,000,000, past the int maximum of 2,147,483,647, while 7
		// days is 604,800,000 and fits. An index outside 0 to 3 leaves slotMillis unchanged.
		switch (index) {
			case 0:
				parent.slotMillis = 24 * 3600 * 1000;
				break;
			case 1:
				parent.slotMillis = 7 * 24 * 3600 * 1000;
				break;
			case 2:
				parent.slotMillis = 30L * 24 * 3600 * 1000;
				break;
			case 3:
				parent.slotMillis = 365L * 24 * 3600 * 1000;
				break;
		}

		Button prevButton = (Button) parent.dialog.findViewById(R.id.cal_prev_week);
		prevButton.setText(prevWeek);
		prevButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.textSize);
		// Both buttons get the slot names and the index so their listeners can name the span in
		// messages and step by slotMillis.
		prevButton.setOnClickListener(new PrevNextWeekClickListener(this, slotTypes, index));

		Button nextButton = (Button) parent.dialog.findViewById(R.id.cal_next_week);
		nextButton.setText(nextWeek);
		nextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.textSize);
		nextButton.setOnClickListener(new NextSlotClickListener(this, slotTypes, index));
	}
}
