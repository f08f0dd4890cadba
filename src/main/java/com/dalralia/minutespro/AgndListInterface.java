/*
 * Callback that the agenda fragment's host implements to wire up the agenda views after each
 * resume.
 */
package com.dalralia.minutespro;

import android.widget.LinearLayout;

import com.mobeta.android.dslv.DragSortListView;

public interface AgndListInterface {
    public void setup(LinearLayout layout, DragSortListView listView, 
    		LinearLayout rearrangeLayout);
}
