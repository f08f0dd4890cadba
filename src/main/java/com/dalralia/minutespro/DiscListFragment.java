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
 * Holds the discussion list and headers. The host activity must implement DiscListInterface to
 * receive them.
 */
public class DiscListFragment extends Fragment {

	DiscListInterface listener;

	private LinearLayout rootLayout;
	private DragSortListView listView;
	private TextView discHeaderDesc;
	private TextView discHeaderAgndDesc;
	private LinearLayout rearrangeLayout;
	
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstance ) {
		
		// When the fragment UI is first created, instantiate the bespoke ListView.
		// The third argument keeps the inflated layout from being attached to the container.
		
		this.rootLayout = ( LinearLayout )inflater.inflate( R.layout.disc_list, container, false );
		
		this.listView = ( DragSortListView )rootLayout.findViewById( R.id.mtg_disc );
		
		this.discHeaderDesc = ( TextView )this.rootLayout.findViewById( R.id.disc_header_desc );
		this.discHeaderAgndDesc = ( TextView )this.rootLayout.findViewById( R.id.disc_header_agnddesc );
		this.rearrangeLayout = ( LinearLayout )this.rootLayout.findViewById( R.id.disc_rearrange_layout );
		
		return this.rootLayout;
	}
	
	
	@Override
	public void onActivityCreated( final Bundle savedInstanceState ) {
		
		// After the activity has been created, bind the details to the layout widgets.
		
		super.onActivityCreated( savedInstanceState );
		
		// onAttach sets listener before this runs, and onCreateView has already filled the views.
		this.listener.bindViews( this.rootLayout,
				this.listView,
				this.rearrangeLayout,
				this.discHeaderDesc,
				this.discHeaderAgndDesc );
	}

	
	@Override
	public void onAttach( Activity activity ) {

		// Invoked when the fragment is first associated with its host activity.
		// Obtain a reference to a listener to the activity;
		//	to be used to pass information to the activity.
		
		super.onAttach( activity );
		
		// A host that is not a DiscListInterface fails here at attach, not later at binding.
		try {
			this.listener = ( DiscListInterface )activity;
		} catch ( ClassCastException e ) {
			throw new ClassCastException( activity.toString() + " " + "must implement DiscListInterface" );
		}
		
	}
	
}
