package com.dalralia.minutespro;

import android.content.DialogInterface;

final class AttendanceIgnoreListener implements DialogInterface.OnClickListener {

	final CopyWizard owner;

	AttendanceIgnoreListener( CopyWizard theOwner ) {
		this.owner = theOwner;
	}

	public final void onClick( DialogInterface dialog, int which ) {
		// do nothing
	}
}
