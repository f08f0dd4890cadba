package com.dalralia.minutespro;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Custom date picker dialog launcher.
 */
public final class DatePickerLauncher implements OnDateSetListener, OnClickListener {
	/** The date picker dialog shown on click. */
	public DatePickerDialog dialog;
	private Button button;
	private TextView textView;
	/** The context. */
	private Context context;
	private AppSettings prefs;

	/**
	 * Instantiates a new date picker launcher.
	 *
	 * @param btn the launch button
	 * @param view the textview to display date on
	 * @param cxt the context
	 */
	public DatePickerLauncher(Button btn, TextView view, Context cxt) {
		button = btn;
		context = cxt;
		textView = view;
		prefs = new AppSettings(context);

		// The launcher registers itself on the button, so building one is enough to wire it up.
		button.setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		String dateStr = textView.getText().toString();
		int year, month, day;

		// An empty label opens the dialog on today's date; otherwise the label is parsed with the
		// current date format setting.
		if(dateStr.equals("")) {
			Calendar c = Calendar.getInstance();

			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
		} else {
			String fmt = prefs.getDateFormat();
			// parts holds year, one-based month and day, in that order.
			int[] parts = AppUtils.parseDate(dateStr, fmt);

			year = parts[0];
			// The stored month starts with one, but the dialog needs zero as a start.
			month = parts[1] - 1;
			day = parts[2];
		}

		// A new dialog is built on every click, so this field always holds the latest one.
		dialog = new DatePickerDialog(context, this, year, month, day);
		dialog.show();
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int day) {
		// The format is read at set time, so a changed setting applies to the next pick.
		String fmt = prefs.getDateFormat();

		// The dialog's month starts with zero, but the stored one starts with one.
		month++;
		AppUtils.showDate(textView, year, month, day, fmt);
	}
}
