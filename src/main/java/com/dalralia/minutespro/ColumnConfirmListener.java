/*
 * Saves the contact column widths from the five seek bars of the contact columns dialog, but only
 * when their shown total reads exactly 100. It then reloads the calling screen's list and closes
 * the dialog; otherwise it shows a toast and leaves the dialog open.
 */
package com.dalralia.minutespro;

import android.view.View;
import android.widget.Toast;

final class ColumnConfirmListener implements View.OnClickListener {

	final ContactColumnsShowListener host;

	ColumnConfirmListener(ContactColumnsShowListener column) {
		host = column;
	}

	@Override
	public final void onClick(View v) {
		if (host.dialog.totalLevel.getText().equals("100")) {
			AppSettings settings = host.dialog.settings;
			settings.setNameColWidth(host.dialog.nameSeekBar.getProgress());
			settings.setEmailColWidth(host.dialog.emailSeekBar.getProgress());
			settings.setDesgColWidth(host.dialog.desgSeekBar.getProgress());
			settings.setOrgColWidth(host.dialog.orgSeekBar.getProgress());
			settings.setDeptColWidth(host.dialog.deptSeekBar.getProgress());
			// Only ManageContacts and MtgEdit are refreshed; other hosts just get the settings
			// saved.
			if (host.dialog.activity instanceof ManageContacts) {
				((ManageContacts) host.dialog.activity).loadContacts();
			} else if (host.dialog.activity instanceof MtgEdit) {
				((MtgEdit) host.dialog.activity).loadParticipants();
			}
			host.dialog.dialog.cancel();
		} else {
			Toast.makeText(host.dialog.activity,
					host.dialog.activity.getString(R.string.sum100),
					Toast.LENGTH_SHORT).show();
		}	
	}
}
