/*
 * Shows the meeting master screen by inflating mtg_mstr and looking up its inputs, read-only
 * views, header labels, buttons and checkboxes. It then hands all of these views to the host
 * activity. The host must implement MtgMstrInterface: onAttach casts the activity to it, and
 * onResume calls its bindViews. Calls run in the order onAttach, then onCreateView, which fills
 * the fields, then onResume, which passes them on. After a detach and reattach, such as
 * MtgTabListener performs, the view is inflated again, so bindViews always receives the latest
 * views.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MtgMstrFragment extends Fragment {
	/**
	 * Set in onAttach and null before that. onResume depends on attach having already happened.
	 */
	MtgMstrInterface mListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mListener = (MtgMstrInterface) activity;
		} catch (ClassCastException e) {
			// Rethrown with a message naming the activity, so a host without the interface fails
			// at attach time rather than later in onResume.
			throw new ClassCastException(activity.toString()
					+ " must implement MtgMstrInterface");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view itself;
		// container only supplies layout params. The root of mtg_mstr must be a ScrollView, or
		// this cast throws.
		ScrollView view = (ScrollView) inflater.inflate(R.layout.mtg_mstr, container, false);
		titleInput = (AutoCompleteTextView) view.findViewById(R.id.title);
		locationInput = (AutoCompleteTextView) view.findViewById(R.id.location);
		categoryInput = (AutoCompleteTextView) view.findViewById(R.id.category);
		mtgDateChangeButton = (Button) view.findViewById(R.id.mtgdate_change);
		mtgTimeChangeButton = (Button) view.findViewById(R.id.mtgtime_change);
		titleView = (TextView) view.findViewById(R.id.title_view);
		locationView = (TextView) view.findViewById(R.id.location_view);
		categoryView = (TextView) view.findViewById(R.id.category_view);
		mtgDateView = (TextView) view.findViewById(R.id.mtgdate_view);
		mtgTimeView = (TextView) view.findViewById(R.id.mtgtime_view);
		editButton = (Button) view.findViewById(R.id.mstr_edit);
		saveButton = (Button) view.findViewById(R.id.mstr_save);
		cancelButton = (Button) view.findViewById(R.id.mstr_cancel);
		saveNextButton = (Button) view.findViewById(R.id.mstr_savenxt);
		headerTitle = (TextView) view.findViewById(R.id.mtg_mstr_header_title);
		headerLocation = (TextView) view.findViewById(R.id.mtg_mstr_header_location);
		headerCategory = (TextView) view.findViewById(R.id.mtg_mstr_header_category);
		headerMtgDate = (TextView) view.findViewById(R.id.mtg_mstr_header_mtgdate);
		headerMtgTime = (TextView) view.findViewById(R.id.mtg_mstr_header_mtgtime);
		followupLayout = (LinearLayout) view.findViewById(R.id.mtg_followup_ll);
		followupOptions = (TextView) view.findViewById(R.id.mtg_mstr_header_followup_options);
		copyDataCheck = (CheckBox) view.findViewById(R.id.mstr_copydata);
		exportCalCheck = (CheckBox) view.findViewById(R.id.mstr_exportcal);
		agndOpenActnCheck = (CheckBox) view.findViewById(R.id.mstr_agnd_open_actn);
		continueButton = (Button) view.findViewById(R.id.mstr_continue);
		return view;
	}
	
    @Override
    public void onResume() {
        super.onResume();
        // Arguments must follow the exact order of MtgMstrInterface.bindViews. Many parameters
        // share a type, so a swapped pair still compiles and silently binds the wrong view.
        mListener.bindViews(titleInput, locationInput, mtgDateChangeButton, mtgTimeChangeButton, saveButton, cancelButton, saveNextButton,  
        		headerTitle, headerLocation, headerMtgDate, headerMtgTime, categoryInput, headerCategory, 
        		titleView, locationView, categoryView, mtgDateView, mtgTimeView, editButton,
                followupLayout, followupOptions,
        		copyDataCheck, exportCalCheck, agndOpenActnCheck, continueButton);
    }
	
	/**
	 * These fields only carry views from onCreateView to onResume; nothing else in this class
	 * reads them.
	 */
	private AutoCompleteTextView titleInput;
	private AutoCompleteTextView locationInput;
	private AutoCompleteTextView categoryInput;
    private TextView headerTitle;
    private TextView headerLocation;
    private TextView headerMtgDate;
    private TextView headerMtgTime;
    private TextView headerCategory;
    private TextView followupOptions;
    private TextView titleView;
    private TextView locationView;
    private TextView categoryView;
    private TextView mtgDateView;
    private TextView mtgTimeView;
    private LinearLayout followupLayout;
    private Button editButton;
    private Button saveButton;
    private Button saveNextButton;
    private Button continueButton;
	private Button cancelButton;
	private CheckBox copyDataCheck;
	private CheckBox exportCalCheck;
	private CheckBox agndOpenActnCheck;
	private Button mtgDateChangeButton;
	private Button mtgTimeChangeButton;
	
}
