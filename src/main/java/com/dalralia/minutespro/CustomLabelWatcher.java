/*
 * Saves each edit of a custom-label text field straight into labels.settings. One watcher is made
 * per field with that field's view id, and afterTextChanged maps the id to the matching setter.
 */
package com.dalralia.minutespro;

import android.text.Editable;
import android.text.TextWatcher;

// Watch for changes made to the values of the custom labels:

final class CustomLabelWatcher implements TextWatcher {
	/**
	 * Owner whose settings object receives every saved label.
	 */
	final CustomLabels labels;
	/**
	 * View id of the watched field, fixed at construction; it picks the setter in
	 * afterTextChanged.
	 */
	private final int fieldId;
	
	CustomLabelWatcher ( CustomLabels theLabels, int id ) {
		super();
		this.labels = theLabels;
		this.fieldId = id;		
	}

	/**
	 * Runs after every change, so each keystroke stores the full current text, and clearing the
	 * field stores an empty string. An id with no case here saves nothing.
	 */
	public final void afterTextChanged( Editable s ) {
				// Need to know the view id to know which field was changed;
				//	save the edit:
				switch (fieldId) {
				
				// Every case passes s.toString(), so the setting receives a String copy of the
				// text rather than the live Editable, which keeps changing.
				case R.id.default_export_agnd:
					labels.settings.setDefaultExportAgnd(s.toString());
					// Each case ends with break so one edit never reaches a later setter.
					break;
				case R.id.default_export_minutes:
					labels.settings.setDefaultExportMinutes(s.toString());
					break;
				case R.id.default_title:
					labels.settings.setDefaultTitle(s.toString());
					break;
				case R.id.default_date:
					labels.settings.setDefaultDate(s.toString());
					break;
				case R.id.default_time:
					labels.settings.setDefaultTime(s.toString());
					break;
				case R.id.default_location:
					labels.settings.setDefaultLocation(s.toString());
					break;
				case R.id.default_category:
					labels.settings.setDefaultCategory(s.toString());
					break;
				case R.id.default_participants:
					labels.settings.setDefaultParticipants(s.toString());
					break;
				case R.id.default_chair:
					labels.settings.setDefaultChair(s.toString());
					break;
				case R.id.default_minutetaker:
					labels.settings.setDefaultMinutetaker(s.toString());
					break;
				case R.id.default_attendees:
					labels.settings.setDefaultAttendees(s.toString());
					break;
				case R.id.default_recipients:
					labels.settings.setDefaultRecipients(s.toString());
					break;
				case R.id.default_inattendance:
					labels.settings.setDefaultInattendance(s.toString());
					break;
				case R.id.default_apologies:
					labels.settings.setDefaultApologies(s.toString());
					break;
				case R.id.default_agenda:
					labels.settings.setDefaultAgenda(s.toString());
					break;
				case R.id.default_na:
					labels.settings.setDefaultNa(s.toString());
					break;
				case R.id.default_discussion:
					labels.settings.setDefaultDiscussion(s.toString());
					break;
				case R.id.default_action:
					labels.settings.setDefaultAction(s.toString());
					break;
				case R.id.default_assigned:
					labels.settings.setDefaultAssigned(s.toString());
					break;
				case R.id.default_duedt:
					labels.settings.setDefaultDuedt(s.toString());
					break;
				case R.id.default_status:
					labels.settings.setDefaultStatus(s.toString());
					break;
				case R.id.default_comments:
					labels.settings.setDefaultComments(s.toString());
					break;
				case R.id.default_open:
					labels.settings.setDefaultOpen(s.toString());
					break;
				case R.id.default_closed:
					labels.settings.setDefaultClosed(s.toString());
					break;
				case R.id.default_attachments:
					labels.settings.setDefaultAttachments(s.toString());
					break;
				case R.id.default_meeting_subject:
					labels.settings.setDefaultMeetingSubject(s.toString());
					break;
				case R.id.default_linked_agenda:
					labels.settings.setDefaultLinkedAgenda(s.toString());
					break;
				case R.id.default_attendance:
					labels.settings.setDefaultAttendance(s.toString());
					break;
				case R.id.default_footer:
					labels.settings.setDefaultFooter(s.toString());
					break;
				case R.id.default_actn_cal_title:
					labels.settings.setDefaultActnCalTitle(s.toString());
					break;
				case R.id.default_actn_cal_desc:
					labels.settings.setDefaultActnCalDesc(s.toString());
					break;
				}	                
	}

	/**
	 * Only the finished text matters, so the before and after hooks are left empty.
	 */
	public final void beforeTextChanged( CharSequence s, int start, int count, int after ) {
		// Nothing to do
	}

	/**
	 * Left empty as well, since afterTextChanged alone writes to the settings.
	 */
	public final void onTextChanged( CharSequence s, int start, int before, int count ) {
		// Nothing to do
	}
}
