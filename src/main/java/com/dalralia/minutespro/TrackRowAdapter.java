/*
 * Cursor adapter for the action item tracking list. SimpleCursorAdapter binds each track_actn_row
 * from the cursor columns in from to the views in to, then getView restyles the six cells with the
 * owner's text size and the column widths stored in settings.
 */
package com.dalralia.minutespro;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

final class TrackRowAdapter extends SimpleCursorAdapter {
	final TrackActn owner;
	/**
	 * Layout params handed in by the owner, one per column; each is passed to styleText for that
	 * column's cell in every row.
	 */
	private final LayoutParams subjectParams;
	private final LayoutParams descParams;
	private final LayoutParams assignedParams;
	private final LayoutParams dueDateParams;
	private final LayoutParams statusParams;
	private final LayoutParams commentsParams;

	TrackRowAdapter(TrackActn parent, Context context, Cursor cursor, String[] from, int[] to, LayoutParams subjParams, LayoutParams descParams, LayoutParams assignParams, LayoutParams dtParams, LayoutParams statusParams, LayoutParams commentsParams) {
		super(context, R.layout.track_actn_row, cursor, from, to);
		owner = parent;
		this.subjectParams = subjParams;
		this.descParams = descParams;
		this.assignedParams = assignParams;
		this.dueDateParams = dtParams;
		this.statusParams = statusParams;
		this.commentsParams = commentsParams;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// super.getView does the binding and view reuse; styling comes after it, so recycled views
		// are styled too.
		View view = super.getView(position, convertView, parent);
		// Widths are read from settings on every call, so widths saved by the confirm handler
		// apply to rows built afterwards.
		AppUtils.styleText((TextView) view.findViewById(R.id.track_actn_row_subj), owner.textSize, owner.settings.getTrackSubjWidth(), subjectParams, "");
		AppUtils.styleText((TextView) view.findViewById(R.id.track_actn_row_desc), owner.textSize, owner.settings.getTrackDescWidth(), descParams, "");
		AppUtils.styleText((TextView) view.findViewById(R.id.track_actn_row_assigned), owner.textSize, owner.settings.getTrackAssignedWidth(), assignedParams, "");
		AppUtils.styleText((TextView) view.findViewById(R.id.track_actn_row_duedt), owner.textSize, owner.settings.getTrackDuedtWidth(), dueDateParams, "");
		AppUtils.styleText((TextView) view.findViewById(R.id.track_actn_row_status), owner.textSize, owner.settings.getTrackStatusWidth(), statusParams, "");
		AppUtils.styleText((TextView) view.findViewById(R.id.track_actn_row_comments), owner.textSize, owner.settings.getTrackCommentsWidth(), commentsParams, "");
		return view;
	}
}
