/*
 * Callback contract for filling one row of a drag-sortable list, given the row container, the list
 * and the row's text and comment views.
 */
package com.dalralia.minutespro;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;

public interface RowBinder {

	public void bindRow(LinearLayout rowContainer, DragSortListView list,
			TextView txtAgendaDesc, TextView txtDesc, TextView txtAssigned,
			TextView txtDueDt, TextView txtStatus, LinearLayout commentsView,
			TextView txtComments);
	
}
