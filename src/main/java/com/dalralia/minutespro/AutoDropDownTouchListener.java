/*
 * Opens the completion list of an AutoCompleteTextView on any touch and gives the field focus.
 */
package com.dalralia.minutespro;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

final class AutoDropDownTouchListener implements View.OnTouchListener {
	private final AutoCompleteTextView textView;

	AutoDropDownTouchListener(AutoCompleteTextView atv) {
		this.textView = atv;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		textView.showDropDown();
		textView.requestFocus();
		// Returning false lets the view still handle the touch normally.
		return false;
	}
}
