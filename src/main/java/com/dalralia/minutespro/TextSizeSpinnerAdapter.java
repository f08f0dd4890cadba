/*
 * Spinner adapter that shows the given labels in the spinner_header layout, applying the text size
 * held in Preferences. It applies that size both to the closed spinner and to each dropdown row.
 */
package com.dalralia.minutespro;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

final class TextSizeSpinnerAdapter extends ArrayAdapter {

    final Preferences preferences;

    TextSizeSpinnerAdapter(Preferences preferences, Context context, CharSequence[] items) {
        // ArrayAdapter uses this layout for the dropdown rows as well, since no separate dropdown
        // resource is set.
        super(context, R.layout.spinner_header, items);
        this.preferences = preferences;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // Only a TextView can take the size; any other view is returned unchanged. The size is set
        // on every call, so recycled convertViews also pick up the current textSize.
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, this.preferences.textSize);
        }
        return view;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Same sizing as the dropdown rows, so the closed spinner matches them.
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, this.preferences.textSize);
        }
        return view;
    }
}
