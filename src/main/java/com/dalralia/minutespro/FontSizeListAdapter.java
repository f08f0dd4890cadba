/*
 * Builds spinner views from the spinner_header layout through ArrayAdapter and resizes the text of
 * the closed view and of each dropdown row to the preference screen's text size.
 */
package com.dalralia.minutespro;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Display dropdown items in the user selected font size (applies to spinners).
 */
final class FontSizeListAdapter extends ArrayAdapter<CharSequence>
{
	final Preferences preferences;

	FontSizeListAdapter(Preferences preferences, Context context, CharSequence[] entries)
	{
		super(context, R.layout.spinner_header, entries);
		this.preferences = preferences;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		// The size is read from preferences on every call, so rows built after it changes use the
		// new value. Sizes are in pixels, and a view that is not a TextView is returned as built.
		View view = super.getDropDownView(position, convertView, parent);
		if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, preferences.textSize);
        }

		return view;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The closed spinner view gets the same size, so it matches its dropdown rows.
		View view = super.getView(position, convertView, parent);
		if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, preferences.textSize);
        }

		return view;
	}
}
