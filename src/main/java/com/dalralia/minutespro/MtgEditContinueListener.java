/*
 * Handles the meeting editor's continue button. It validates and saves the meeting, leaves edit
 * mode and reloads the meeting state. It can then turn open action items into agenda items, and it
 * either starts a copy from another meeting or exports to the calendar. All state lives on the
 * owning MtgEdit. The agenda inserts, the copy and the export all read meetingItrnId after
 * saveMeeting has run, so this order must hold.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.view.View;

final class MtgEditContinueListener
  implements View.OnClickListener
{
  final MtgEdit owner;
  
  MtgEditContinueListener(MtgEdit owner)
  {
    this.owner = owner;
  }
  
  public final void onClick(View view)
  {
    // validateMeeting sets saveOk, and nothing below runs while it is false.
    this.owner.validateMeeting();
    if (this.owner.saveOk)
    {
      this.owner.saveMeeting();
      this.owner.clearEditMode();
      this.owner.loadMeetingState();
      // carry open action items over as agenda items
      if ((this.owner.agndOpenActnCheck.isChecked()) && (this.owner.openActionItems != null)) {
        // Each openActionItems row is read as [item, owner, due] and must hold at least three
        // entries.
        for (int i = 0; i < this.owner.openActionItems.length; i++)
        {
          // Each open action row [item, owner, due] becomes agenda text of the form "<prefix>
          // <action> - item, <owner> - owner, <due> - due". The owner part is dropped when the
          // owner is empty.
          String text = new StringBuilder(String.valueOf(this.owner.settings.getDefaultOpen())).append(" ").append(this.owner.settings.getDefaultAction()).append(" - ").append(this.owner.openActionItems[i][0]).append(", ").toString();
          if (!this.owner.openActionItems[i][1].equals("")) {
            text = new StringBuilder(String.valueOf(text)).append(this.owner.settings.getDefaultAssigned()).append(" - ").append(this.owner.openActionItems[i][1]).append(", ").toString();
          }
          // Example: with an empty owner, the row ["Budget", "", "Fri"] yields "<prefix> <action>
          // - Budget, <due> - Fri".
          String agendaText = new StringBuilder(String.valueOf(text)).append(this.owner.settings.getDefaultDuedt()).append(" - ").append(this.owner.openActionItems[i][2]).toString();
          // meetingItrnId is unboxed here, so it must be non-null once saveMeeting has run.
          this.owner.agendaDb.insertAgendaItem(this.owner.meetingItrnId.longValue(), agendaText);
        }
      }
      // Copy takes precedence; linking runs only when copy is not selected.
      if (this.owner.copyDataCheck.isChecked())
      {
        this.owner.copyWizard = new CopyWizard((Activity)this.owner.context, this.owner.meetingItrnId, this.owner.meetingDb, this.owner.participantDb, this.owner.agendaDb, this.owner.discussionDb, this.owner.actionItemDb);
        // fromItrId is unboxed, so it must be set whenever the copy box is checked.
        this.owner.copyWizard.startCopy(this.owner.fromItrId.longValue());
      }
      else if (this.owner.exportCalCheck.isChecked())
      {
        AppUtils.exportToCalendar(this.owner.context, this.owner.meetingItrnId.longValue(), this.owner.meetingDb, this.owner.participantDb, this.owner.agendaDb);
      }
    }
  }
}
