package com.dalralia.minutespro;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;

/**
 * Holds the action item list and its column headers. The host activity must implement RowBinder to
 * receive the views.
 */
public class ActnListFragment extends Fragment {

	// Listener to alert the host activity when the layout has been created,
	//	and so pass the references to the list view.
	RowBinder listener;

	// Layouts and Views within the layout:
	private LinearLayout rootLayout;
	private DragSortListView listView;
	private TextView agndDescHeader;
	private TextView descHeader;
	private TextView assignedHeader;
	private TextView duedtHeader;
	private TextView statusHeader;
	private TextView commentsHeader;
	private LinearLayout rearrangeLayout;
	
	@Override
	public void onAttach( Activity activity ) {

		// Invoked when the fragment is first associated with its host activity.
		// Obtain a reference to a listener to the activity;
		//	to be used to pass information to the activity.
		
		super.onAttach( activity );
		
		// A host that is not a RowBinder fails here at attach, not later in onResume.
		try {
			this.listener = ( RowBinder )activity;
		} catch ( ClassCastException e ) {
			throw new ClassCastException( activity.toString() + " " + "must implement ActnListInterface" );
		}
		
	}
	
	
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstance ) {
		
		// When the fragment UI is first created, instantiate the bespoke ListView.
		// The third argument keeps the inflated layout from being attached to the container.
		
		this.rootLayout = ( LinearLayout )inflater.inflate( R.layout.actn_list, container, false );
		
		// The views are looked up once here and handed to the host only in onResume, so the host
		// can't use them before resume.
		this.listView = ( DragSortListView )rootLayout.findViewById( R.id.mtg_actn );
		
		this.agndDescHeader = ( TextView )this.rootLayout.findViewById( R.id.actn_header_agnd_desc );
		this.descHeader = ( TextView )this.rootLayout.findViewById( R.id.actn_header_desc );
		this.assignedHeader = ( TextView )this.rootLayout.findViewById( R.id.actn_header_assigned );
		this.duedtHeader = ( TextView )this.rootLayout.findViewById( R.id.actn_header_duedt );
		this.statusHeader = ( TextView )this.rootLayout.findViewById( R.id.actn_header_status );
		this.commentsHeader = ( TextView )this.rootLayout.findViewById( R.id.actn_header_comments );
		this.rearrangeLayout = ( LinearLayout )this.rootLayout.findViewById( R.id.actn_rearrange_layout );
		
		return this.rootLayout;
	}
	
	
	@Override
	public void onResume() {

		// Send references to the layout and its views to the listener activity.
		
		super.onResume();
		
		// This runs on every resume, so the host receives the same references again each time and
		// must accept repeated binding. Argument order follows bindRow: rearrangeLayout comes
		// before commentsHeader.
		this.listener.bindRow( this.rootLayout,
				this.listView,
				this.agndDescHeader,
				this.descHeader,
				this.assignedHeader,
				this.duedtHeader,
				this.statusHeader,
				this.rearrangeLayout,
				this.commentsHeader );
	}
		
}
