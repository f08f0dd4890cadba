/*
 * Contract between PartListFragment and its host. The layout, the list and the name, email, desg,
 * org and dept header views arrive already inflated.
 */
package com.dalralia.minutespro;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Implemented by any activity hosting PartListFragment. setupParticipantList receives the
 * fragment's views on every onResume.
 */
public interface PartListInterface {
    public void setupParticipantList(LinearLayout layout, ListView listView, TextView nameHeader,
    		TextView emailHeader, TextView desgHeader, TextView orgHeader, TextView deptHeader);
}
