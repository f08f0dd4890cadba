/*
 * Fills each EditText from two parallel arrays, the view ids and the matching AppSettings values.
 * It then gives each field a CustomLabelWatcher built with the same id. A CrashReporter is
 * installed as the default uncaught-exception handler for all threads before anything else runs.
 * The screen reports RESULT_OK in every case, since edits are stored as they are typed.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * Edits the custom labels used in the exported minutes. Each field saves itself on every edit
 * through its CustomLabelWatcher.
 */
public class CustomLabels extends Activity {

	protected AppSettings settings = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));
		settings = new AppSettings(this);
		AppUtils.applyTheme(settings, false, this);
		setContentView(R.layout.custom_labels);
		// One pixel size for every field, applied with COMPLEX_UNIT_PX so it is not scaled a
		// second time.
		float textSize = AppUtils.getTextSize(this, 0);

		// ids and values are matched by index, so both arrays must keep the same order and the
		// same length, 31 entries each. An id without a matching value would make the loop throw
		// ArrayIndexOutOfBoundsException.
		final int[] ids = { R.id.default_export_agnd,
				R.id.default_export_minutes,
				R.id.default_title,
				R.id.default_date,
				R.id.default_time,
				R.id.default_location,
				R.id.default_category,
				R.id.default_participants,
				R.id.default_chair,
				R.id.default_minutetaker,
				R.id.default_attendees,
				R.id.default_recipients,
				R.id.default_inattendance,
				R.id.default_apologies,
				R.id.default_agenda,
				R.id.default_na,
				R.id.default_discussion,
				R.id.default_action,
				R.id.default_assigned,
				R.id.default_duedt,
				R.id.default_status,
				R.id.default_comments,
				R.id.default_open,
				R.id.default_closed,
				R.id.default_attachments,
				R.id.default_meeting_subject,
				R.id.default_linked_agenda,
				R.id.default_attendance,
				R.id.default_footer,
				R.id.default_actn_cal_title,
				R.id.default_actn_cal_desc };
		final String[] values = { settings.getDefaultExportAgnd(),
				settings.getDefaultExportMinutes(),
				settings.getDefaultTitle(),
				settings.getDefaultDate(),
				settings.getDefaultTime(),
				settings.getDefaultLocation(),
				settings.getDefaultCategory(),
				settings.getDefaultParticipants(),
				settings.getDefaultChair(),
				settings.getDefaultMinutetaker(),
				settings.getDefaultAttendees(),
				settings.getDefaultRecipients(),
				settings.getDefaultInattendance(),
				settings.getDefaultApologies(),
				settings.getDefaultAgenda(),
				settings.getDefaultNa(),
				settings.getDefaultDiscussion(),
				settings.getDefaultAction(),
				settings.getDefaultAssigned(),
				settings.getDefaultDuedt(),
				settings.getDefaultStatus(),
				settings.getDefaultComments(),
				settings.getDefaultOpen(),
				settings.getDefaultClosed(),
				settings.getDefaultAttachments(),
				settings.getDefaultMeetingSubject(),
				settings.getDefaultLinkedAgenda(),
				settings.getDefaultAttendance(),
				settings.getDefaultFooter(),
				settings.getDefaultActnCalTitle(),
				settings.getDefaultActnCalDesc() };
		// The stored text is loaded before the watcher is attached, so loading saves nothing.
		for (int i = 0; i < ids.length; i++) {
			EditText edit = (EditText) findViewById(ids[i]);
			edit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			edit.setText(values[i]);
			// Each field gets its own watcher, built with this activity and that field's id.
			edit.addTextChangedListener(new CustomLabelWatcher(this, ids[i]));
		}
		// Set once here and never changed, so leaving the screen with Back also returns RESULT_OK.
		setResult(RESULT_OK);
	}
}
