package com.dalralia.minutespro;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;

// Get the list view fragment references once it has been created

public interface DiscListInterface {
	/**
	 * Called once the fragment's views exist; the fragment owns these views.
	 */
	public void bindViews( LinearLayout rootLayout,
			DragSortListView listView,
			LinearLayout rearrangeLayout,
			TextView discHeaderDesc,
			TextView discHeaderAgndDesc );
}
