/*
 * Button handler that emails the exception report under a subject built from the report title
 * string and the app name, then ends the process if exitAfter is set.
 */
package com.dalralia.minutespro;

import android.content.Context;
import android.content.DialogInterface;

final class ExceptionReportListener implements DialogInterface.OnClickListener {
	private final Context context;
	private final String report;
	private final boolean exitAfter;

	ExceptionReportListener(Context context, String report,
			boolean exitAfter) {
		this.context = context;
		this.report = report;
		this.exitAfter = exitAfter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppUtils.sendEmail(context,
				new StringBuilder(context.getString(R.string.excp_report)).append(
						context.getString(R.string.app_name)).toString(),
				report);

		if (exitAfter) {
			android.os.Process.killProcess(android.os.Process.myPid());
			// System.exit with status 10 runs only if killProcess returns.
			System.exit(10);
		}
	}
}
