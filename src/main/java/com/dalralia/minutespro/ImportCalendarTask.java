package com.dalralia.minutespro;

import android.os.AsyncTask;
import android.widget.Toast;

/**
 * Inserts the checked calendar events as meetings: the title becomes the subject, with the event's
 * location and "yyyy-MM-dd HH:mm" time. When calendar contacts are imported (setting), the
 * organizer becomes a contact and an attendee of the meeting.
 */
final class ImportCalendarTask extends AsyncTask<Void, Void, Integer> {
	private final MeetingMinutesActivity activity;
	private final String[][] eventData;
	private final boolean[] checked;
	private final MeetingTitlesDb meetingDb;
	private final MeetingsDb iterationDb;
	private final AttendeesDb participantDb;
	private final ContactDao contactDb;
	private final boolean importContacts;

	ImportCalendarTask(MeetingMinutesActivity activity, String[][] eventData, boolean[] checked,
			MeetingTitlesDb meetingDb, MeetingsDb iterationDb, AttendeesDb participantDb, ContactDao contactDb) {
		this.activity = activity;
		this.eventData = eventData;
		this.checked = checked;
		this.meetingDb = meetingDb;
		this.iterationDb = iterationDb;
		this.participantDb = participantDb;
		this.contactDb = contactDb;
		this.importContacts = new AppSettings(activity).isImportCalContacts();
	}

	@Override
	protected Integer doInBackground(Void... params) {
		int count = 0;
		for (int i = 0; i < this.checked.length; i++) {
			// Rows are {event_id, date_time, title, location, "0", "0", organizer}
			if (!this.checked[i] || this.eventData[i][0] == null) {
				continue;
			}
			final String title = this.eventData[i][2] == null ? "" : this.eventData[i][2];
			final String location = this.eventData[i][3] == null ? "" : this.eventData[i][3];
			final long itrId = this.iterationDb.insertIteration(this.meetingDb.getSubjectId(title), "", location,
					this.eventData[i][1], "");
			final String organizer = this.eventData[i][6];
			if (this.importContacts && itrId > 0 && organizer != null && organizer.length() > 0) {
				long partId = this.contactDb.findByEmail(organizer);
				if (partId == 0) {
					partId = this.contactDb.addContact(organizer, organizer, "", "", "");
				}
				this.participantDb.insertParticipant(itrId, partId, "A");
			}
			count++;
		}
		return count;
	}

	@Override
	protected void onPostExecute(Integer count) {
		Toast.makeText(this.activity, count + " meeting(s) imported", Toast.LENGTH_SHORT).show();
		this.activity.filterState.reloadList();
	}
}
