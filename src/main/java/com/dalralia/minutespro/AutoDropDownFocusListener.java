/*
 * Opens the completion list of an AutoCompleteTextView when the watched view gains focus while its
 * window is visible, so suggestions appear without typing.
 */
package com.dalralia.minutespro;

import android.view.View;
import android.widget.AutoCompleteTextView;

final class AutoDropDownFocusListener implements View.OnFocusChangeListener {
	private final AutoCompleteTextView textView;

	AutoDropDownFocusListener(AutoCompleteTextView atv) {
		this.textView = atv;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (view.getWindowVisibility() == View.VISIBLE && hasFocus) {
			textView.showDropDown();
		}
	}
}
