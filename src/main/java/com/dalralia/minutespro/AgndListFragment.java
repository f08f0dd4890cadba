/*
 * Inflates the agenda list layout and passes its root, drag-sort list and rearrange row to the
 * hosting activity through AgndListInterface. onAttach captures the host, onCreateView finds the
 * views, and onResume calls setup each time the fragment resumes.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mobeta.android.dslv.DragSortListView;

public class AgndListFragment extends android.app.Fragment {

    AgndListInterface listener;
    private LinearLayout layout;
    private DragSortListView listView;
    private LinearLayout rearrangeLayout;
	
    @Override
	public void onAttach(Activity a) {
		super.onAttach(a);
		// A host that does not implement the interface fails here at attach time rather than later
		// in onResume.
		try {
		    listener = (AgndListInterface) a;
		} catch (ClassCastException e) {
		    throw new ClassCastException(a.toString() + " must implement AgndListInterface");
		}
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = (LinearLayout) inflater.inflate(R.layout.agnd_list, container, false);
        listView = (DragSortListView) layout.findViewById(R.id.mtg_agnd);
        rearrangeLayout = (LinearLayout) layout.findViewById(R.id.agnd_rearrange_layout);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        listener.setup(layout, listView, rearrangeLayout);
    }
}
