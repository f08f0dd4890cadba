package com.dalralia.minutespro;

import android.content.DialogInterface;

final class AttendanceCancelListener implements DialogInterface.OnClickListener {

	final CopyWizard owner;

	AttendanceCancelListener( CopyWizard theOwner ) {
		this.owner = theOwner;
	}

	public final void onClick( DialogInterface dialog, int which ) {
		dialog.cancel();
	}
}
