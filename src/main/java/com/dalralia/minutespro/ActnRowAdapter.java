/*
 * Builds rows for a drag-sortable action item list from a database cursor, using the actn_row
 * layout. After the parent class fills a row, getView styles that row's six text fields. Each call
 * to AppUtils.styleText gets the editor's current text size, a width for that column read from the
 * editor's settings, and that column's layout params. The six params objects come from the caller,
 * so the same object is passed for a given column in every row.
 */
package com.dalralia.minutespro;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobeta.android.dslv.SimpleDragSortCursorAdapter;

final class ActnRowAdapter extends SimpleDragSortCursorAdapter {
	
	final MtgEdit edit;
	
	private final ViewGroup.LayoutParams agndDescParams;

	private final ViewGroup.LayoutParams descParams;

	private final ViewGroup.LayoutParams assgnParams;

	private final ViewGroup.LayoutParams duedtParams;

	private final ViewGroup.LayoutParams statusParams;
	
	private final ViewGroup.LayoutParams commentsParams;

	ActnRowAdapter(MtgEdit edit, Context context, Cursor cursor, String[] strings, int[] is, ViewGroup.LayoutParams agndDescParams, ViewGroup.LayoutParams actnDescParams,
			ViewGroup.LayoutParams assgnParams, ViewGroup.LayoutParams duedtParams, ViewGroup.LayoutParams statusParams, ViewGroup.LayoutParams commentsParams) {
		// The strings and is arrays pair up by index, as in SimpleCursorAdapter: strings[i] names
		// the cursor column that is bound into the view whose id is is[i].
		super(context, R.layout.actn_row, cursor, strings, is);
		this.edit = edit;
		this.agndDescParams = agndDescParams;
		this.descParams = actnDescParams;
		this.assgnParams = assgnParams;
		this.duedtParams = duedtParams;
		this.statusParams = statusParams;
		this.commentsParams = commentsParams;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Styling runs on every call, including when a recycled convertView is reused. Text size
		// and widths are read fresh each time, so a row shown again picks up any changed settings.
		View v = super.getView(position, convertView, parent);
		AppUtils.styleText((TextView) v.findViewById(R.id.actn_row_agnd_desc), edit.textSize, edit.settings.getActnAgendaWidth(), agndDescParams, "");
		AppUtils.styleText((TextView) v.findViewById(R.id.actn_row_desc), edit.textSize, edit.settings.getActnDescWidth(), descParams, "");
		AppUtils.styleText((TextView) v.findViewById(R.id.actn_row_assgn), edit.textSize, edit.settings.getActnAssignedWidth(), assgnParams, "");
		AppUtils.styleText((TextView) v.findViewById(R.id.actn_row_duedt), edit.textSize, edit.settings.getActnDueDateWidth(), duedtParams, "");
		AppUtils.styleText((TextView) v.findViewById(R.id.actn_row_status), edit.textSize, edit.settings.getActnStatusWidth(), statusParams, "");
		AppUtils.styleText((TextView) v.findViewById(R.id.actn_row_comments), edit.textSize, edit.settings.getActnCommentsWidth(), commentsParams, "");
		return v;
	}
	
}
