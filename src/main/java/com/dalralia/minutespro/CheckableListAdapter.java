/*
 * Shows a list of objects as multiple-choice rows using the platform's
 * simple_list_item_multiple_choice layout, with the text size taken from the meeting editor.
 */
package com.dalralia.minutespro;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import java.util.List;

final class CheckableListAdapter extends ArrayAdapter {
	CheckableListAdapter(MtgEdit edit, Context context, List objects) {
		super(context, android.R.layout.simple_list_item_multiple_choice, objects);
		this.edit = edit;
	}

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	// That platform layout's root is a CheckedTextView, so the cast holds. The size is set in
    	// raw pixels from edit.textSize on every call, so recycled rows follow changes.
    	View view = super.getView(position, convertView, parent);
    	((CheckedTextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, edit.textSize);
    	return view;
    }

    final MtgEdit edit;
    
}
