/*
 * Opens a time picker from a button and writes the chosen time back to a label. A click reads the
 * label, converting a 12-hour entry to 24-hour form, to seed a new dialog, and onTimeSet displays
 * the result in the preferred format.
 */
package com.dalralia.minutespro;

import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

public final class TimePickerLauncher implements OnTimeSetListener, OnClickListener {
	public TimePickerDialog dialog;
	private Button button;
	private TextView textView;
	private Context context;
	private AppSettings prefs;

	public TimePickerLauncher(Button btn, TextView view, Context cxt)
	{
		button = btn;
		context = cxt;
		textView = view;
		prefs = new AppSettings(context);

		// Each click builds a fresh dialog from the label's current text.
		button.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		int hour, min;
		String timeStr = textView.getText().toString();

		// An empty label starts at the current local time; otherwise the text must split on ':'
		// into hour and minute, e.g. "14:05" gives 14 and 5.
		if(timeStr.equals("")) {
			Calendar c = Calendar.getInstance();

			hour = c.get(Calendar.HOUR_OF_DAY);
			min = c.get(Calendar.MINUTE);
		} else {
			String[] timeParts = {"0", "0"};

			// Set the time on dialog in 24 hour notation no matter what, while we store in prefered choice.
			if(prefs.is24HourFormat()) timeParts = timeStr.split(":");
			else timeParts = AppUtils.to24HourTime(timeStr).split(":");
			hour = Integer.valueOf(timeParts[0]);
			min = Integer.valueOf(timeParts[1]);
		}

		// The preference also sets whether the dialog itself displays in 12- or 24-hour style.
		dialog = new TimePickerDialog(context, this, hour, min, prefs.is24HourFormat());
		dialog.show();
	}

	@Override
	public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		AppUtils.showTime(textView, hourOfDay, minute, prefs.is24HourFormat());
		// On the settings screen the label is the default calendar time, stored as "HH:MM".
		if (textView.getId() == R.id.caltime) prefs.setCalTime(String.format("%02d:%02d", hourOfDay, minute));
	}
}
