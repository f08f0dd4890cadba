package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

/**
 * Swaps the dialog's list adapter for the AppUtils.textSizeAdapter once the dialog is shown.
 */
final class TextSizeDialogListener implements DialogInterface.OnShowListener {
	private final float textSize;

	TextSizeDialogListener(float textSize) {
		this.textSize = textSize;
	}

	@Override
	public final void onShow(DialogInterface alertDialog) {
		final ListView listView = ((AlertDialog) alertDialog).getListView();
		listView.setAdapter(AppUtils.textSizeAdapter(listView, textSize));
	}
}
