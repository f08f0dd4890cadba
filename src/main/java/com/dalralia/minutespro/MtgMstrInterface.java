/*
 * Sets the contract between the meeting master fragment and its host activity. The fragment calls
 * bindViews from onResume with every view it looked up, giving the host references to them.
 */
package com.dalralia.minutespro;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface MtgMstrInterface {
	/**
	 * Parameters are positional and many share a type. Adding or reordering one means changing the
	 * call in MtgMstrFragment.onResume the same way.
	 */
	public void bindViews(AutoCompleteTextView titleInput,
			AutoCompleteTextView locationInput,
			Button mtgDateChangeButton,
			Button mtgTimeChangeButton,
			Button saveButton,
    		Button cancelButton,
    		Button saveNextButton,
    		TextView headerTitle,
    		TextView headerLocation,
    		TextView headerMtgDate,
    		TextView headerMtgTime,
    		AutoCompleteTextView categoryInput,
    		TextView headerCategory,
    		TextView titleView,
    		TextView locationView,
    		TextView categoryView,
    		TextView mtgDateView,
    		TextView mtgTimeView,
    		Button editButton,
    		LinearLayout followupLayout,
    		TextView followupOptions,
    		CheckBox copyDataCheck,
    		CheckBox exportCalCheck,
    		CheckBox agndOpenActnCheck,
    		Button continueButton);

}
