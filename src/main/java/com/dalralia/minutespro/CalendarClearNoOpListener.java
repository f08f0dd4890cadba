/*
 * A placeholder click handler for a dialog's neutral button. It holds the ReadCalendarTask it was
 * built for and does nothing when clicked.
 */
package com.dalralia.minutespro;

import android.content.DialogInterface;

/**
 *	Does nothing; the neutral button's click handler is replaced
 *	once the dialog is shown.
 */
final class CalendarClearNoOpListener implements DialogInterface.OnClickListener
{
	final ReadCalendarTask parent;
	CalendarClearNoOpListener(ReadCalendarTask param)
	{
		parent = param;
	}

	/**
	 * Clicks stop reaching this method once onShow replaces the button's handler.
	 */
	@Override
	public void onClick(DialogInterface dialog, int id) {}
}
