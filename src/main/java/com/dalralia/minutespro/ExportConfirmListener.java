/*
 * Confirm-button handler that holds everything needed to export one meeting and, on click, passes
 * it unchanged to the dialog's exportMeeting. The constructor captures the context, the meeting
 * id, the target path and five data-access objects. The click ignores the button index.
 */
package com.dalralia.minutespro;

import android.content.Context;
import android.content.DialogInterface;

final class ExportConfirmListener implements DialogInterface.OnClickListener {
    final EmailAttachmentDialog dialog;
    private final Context context;
    private final long meetingId;
    private final String path;
    private final MeetingsDb attachmentDao;
    private final AttendeesDb meetingDao;
    private final AgendaItemsDb actionDao;
    private final DiscDao discDao;
    private final ActionItemDb actionItemDao;

    ExportConfirmListener(EmailAttachmentDialog dialog, Context context, long meetingId,
            String path, MeetingsDb attachmentDao, AttendeesDb meetingDao,
            AgendaItemsDb actionDao, DiscDao discDao, ActionItemDb actionItemDao) {
        super();
        this.dialog = dialog;
        this.context = context;
        this.meetingId = meetingId;
        this.path = path;
        this.attachmentDao = attachmentDao;
        this.meetingDao = meetingDao;
        this.actionDao = actionDao;
        this.discDao = discDao;
        this.actionItemDao = actionItemDao;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The arguments go to exportMeeting in the same order the constructor received them.
        dialog.exportMeeting(context, meetingId, path, attachmentDao, meetingDao, actionDao, discDao,
                this.actionItemDao);
    }
}
