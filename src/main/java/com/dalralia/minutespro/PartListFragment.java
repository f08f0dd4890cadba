/*
 * Participant list fragment. onAttach casts the host to PartListInterface. onCreateView inflates
 * part_list and looks up the list and its five column headers. onResume hands all of these views
 * to the host. Because the hand-off repeats on every resume, the host sets the list up again each
 * time the fragment comes back into view.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Only inflates its views. The host activity wires them up through
 * PartListInterface.setupParticipantList.
 */
public class PartListFragment extends android.app.Fragment {

    PartListInterface listener;
    private LinearLayout layout;
    private ListView listView;
    private TextView nameHeader;
    private TextView emailHeader;
    private TextView desgHeader;
    private TextView orgHeader;
    private TextView deptHeader;

    @Override
	public void onAttach(Activity a) {
		super.onAttach(a);
		try {
		    // A host that lacks the interface fails here, at attach, instead of later in onResume.
		    listener = (PartListInterface) a;
		} catch (ClassCastException e) {
		    throw new ClassCastException(a.toString() + " must implement PartListInterface");
		}
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the framework
        // adds the returned view itself.
        layout = (LinearLayout) inflater.inflate(R.layout.part_list, container, false);
        listView = (ListView) layout.findViewById(R.id.part_list);
        nameHeader = (TextView) layout.findViewById(R.id.part_header_name);
        emailHeader = (TextView) layout.findViewById(R.id.part_header_email);
        desgHeader = (TextView) layout.findViewById(R.id.part_header_desg);
        orgHeader = (TextView) layout.findViewById(R.id.part_header_org);
        deptHeader = (TextView) layout.findViewById(R.id.part_header_dept);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        listener.setupParticipantList(layout, listView, nameHeader, emailHeader, desgHeader, orgHeader, deptHeader);
    }
}
