/*
 * Shows every meeting except the one named by the "mMtgItrnID" extra, so the user can pick a copy
 * source. onCreate opens five database adapters, then fills two parallel lists from one meeting
 * query: the itr_id values and the "title - date" labels. A tap passes the picked itr_id, the
 * target id and the open adapters to CopyWizard. The adapters stay open until onDestroy, because
 * the wizard works through them after onCreate has returned.
 */
package com.dalralia.minutespro;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the other meetings. The one picked is the source that CopyWizard copies into the meeting
 * given by the "mMtgItrnID" extra; the wizard finishes this activity when it is done.
 */
public class MeetingSelector extends ListActivity implements AdapterView.OnItemClickListener {
	private Long targetItrId;
	/**
	 * Kept parallel to the adapter's labels. A skipped row adds to neither list, so list position
	 * i always maps to meetingIds.get(i).
	 */
	private final List<Long> meetingIds = new ArrayList<Long>();
	MeetingsDb meetingDb;
	AttendeesDb participantDb;
	AgendaItemsDb agendaDb;
	DiscDao discussionDb;
	ActionItemDb actionItemDb;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.applyTheme(new AppSettings(this), false, this);
		setTitle(R.string.ed_select_meeting);
		// Falls back to 0 when the extra is missing. Then no row is skipped unless a meeting has
		// itr_id 0.
		targetItrId = getIntent().getLongExtra("mMtgItrnID", 0L);
		meetingDb = new MeetingsDb(this);
		meetingDb.open();
		participantDb = new AttendeesDb(this);
		participantDb.open();
		agendaDb = new AgendaItemsDb(this);
		agendaDb.open();
		discussionDb = new DiscDao(this);
		discussionDb.open();
		actionItemDb = new ActionItemDb(this);
		actionItemDb.open();
		final List<String> labels = new ArrayList<String>();
		// The date bounds "00000000" to "99999999" and the "%" patterns match every meeting that
		// has a title. "diff DESC" lists the meeting furthest in the future first. Column 0 is
		// _id, 1 the title and 4 the formatted date_time.
		final Cursor c = meetingDb.queryMeetings("00000000", "99999999", "%", "%", "", "diff DESC", "%");
		while (c.moveToNext()) {
			if (c.getLong(0) != targetItrId.longValue()) {
				meetingIds.add(c.getLong(0));
				labels.add(c.getString(1) + " - " + c.getString(4));
			}
		}
		c.close();
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
		getListView().setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The click position indexes meetingIds directly, which works because the label list was
		// built in the same order.
		new CopyWizard(this, targetItrId, meetingDb, participantDb, agendaDb, discussionDb, actionItemDb).startCopy(meetingIds.get(position));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		meetingDb.close();
		participantDb.close();
		agendaDb.close();
		discussionDb.close();
		actionItemDb.close();
	}
}
