/*
 * Copies chosen data of one meeting into another through a chain of dialogs. startCopy counts what
 * the source meeting holds and offers the kinds it found; DataConfirmListener then resets
 * stepIndex and calls showNextStep, which walks dataLabels and skips unchecked kinds. Each step
 * either copies every row at once when copyAll is set, or shows a selection dialog whose Continue
 * listener copies the checked rows, increments stepIndex and calls showNextStep again. The agenda
 * step fills sourceIds and targetIds, which mapToTargetId reads in the discussion and action item
 * steps, so the fixed label order puts Agenda before both. The arrays, dialog and dialogList are
 * shared state that each step rewrites.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public final class CopyWizard {
    /**
     * Set by startCopy; every fetch in the steps reads from this meeting.
     */
    private long sourceMeetingId;
    /**
     * Kinds found in the source meeting, in the fixed order built by startCopy. showNextStep
     * matches them by exact text, and dataSelected shares their indices.
     */
    private String[] dataLabels;
    /**
     * Raw attachment string of the source meeting, entries separated by '~'. It stays empty when
     * the meeting has none, which keeps Attachments out of dataLabels.
     */
    private String attachmentsValue = "";

    private AlertDialog.Builder dialogBuilder;
    public Activity activity;
    /**
     * Meeting that receives every insert, link and attachment update.
     */
    Long targetMeetingId;

    MeetingsDb attachmentStore;
    AttendeesDb participantStore;
    AgendaItemsDb agendaStore;
    DiscDao discussionStore;
    ActionItemDb actionItemStore;

    CheckBox copyAllBox;
    /**
     * Set by DataConfirmListener from copyAllBox. When true, each step copies all rows without
     * showing its dialog.
     */
    boolean copyAll = false;
    CheckBox copyStatusBox;
    /**
     * Read in the copyAll path of the action item step, where it switches from inserting copies to
     * re-linking the existing items.
     */
    boolean copyStatus = false;

    String[] participantNames;
    /**
     * Column 8 values of the participants not yet in the target meeting, parallel to
     * participantNames.
     */
    String[] participantDetails;
    /**
     * Column 3 values; these are the items shown in the participant dialog.
     */
    private String[] participantEmails;

    String[] agendaTitles;
    /**
     * Source agenda ids, parallel to agendaTitles.
     */
    Long[] agendaIds;

    String[] discussionTitles;
    /**
     * Holds each discussion row's agenda id as text, parallel to discussionTitles, so
     * DiscussionConfirmListener can map it.
     */
    String[] discussionIds;

    /**
     * Parallel arrays filled by loadActionItems, one entry per offered action item, indexed by
     * dialog row.
     */
    Long[] actionItemIds;
    String[] actionTitles;
    String[] actionPartIds;
    String[] actionDates;
    String[] actionStatuses;
    String[] actionAgndIds;
    String[] actionNotes;

    /**
     * Split from attachmentsValue on '~'; set only when that value is non-empty.
     */
    String[] attachmentNames;

    /**
     * Index into dataLabels of the current step.
     */
    int stepIndex;

    /**
     * One flag per dataLabels entry, updated by DataChoiceListener.
     */
    boolean[] dataSelected;
    /**
     * Each per-step array is recreated all false before its dialog is built, then updated by that
     * dialog's listeners.
     */
    boolean[]  participantSelected,
            agendaSelected,
            discussionSelected,
            actionSelected,
            attachmentSelected;

    /**
     * Parallel raw lists of Long: entry i maps source agenda id sourceIds[i] to target agenda id
     * targetIds[i]. They are recreated at each agenda step.
     */
    ArrayList sourceIds;
    ArrayList targetIds;

    /**
     * List view of the dialog shown last, set by its show listener; the select-all and Clear
     * listeners loop over it.
     */
    ListView dialogList;
    /**
     * Dialog of the current step; the show listeners look up its views and buttons through this
     * field.
     */
    AlertDialog dialog;
    /**
     * 1-based position of Action Items in dataLabels, or 0 when absent. With only Participants and
     * Action Items it is 2, matching dialog row 1.
     */
    int actionItemIndex = 0;
    CheckBox participantsAllBox;
    CheckBox agendaAllBox,
            discussionAllBox,
            actionItemsAllBox,
            extraAllBox,
            attachmentsAllBox,
            dataAllBox;

    /**
     * Text size from AppUtils.getTextSize, applied in pixels by the show listeners.
     */
    float textSize;

    /**
     * Keeps the stores and the target meeting; no source meeting is known until startCopy.
     */
    public CopyWizard(Activity activity, Long newMeetingId,
                           MeetingsDb attachStore,
                           AttendeesDb emailStore,
                           AgendaItemsDb agendaStore,
                           DiscDao discDb,
                           ActionItemDb actnItemStore) {
        this.activity = activity;
        targetMeetingId = newMeetingId;
        attachmentStore = attachStore;
        participantStore = emailStore;
        this.agendaStore = agendaStore;
        discussionStore = discDb;
        actionItemStore = actnItemStore;
        textSize = AppUtils.getTextSize(this.activity, 0);
    }

    /**
     * Runs steps from stepIndex until one needs the user or none are left. Participant and
     * attachment steps loop here under copyAll. Agenda, discussion and action item steps recurse
     * through their load methods, which call back here after advancing.
     */
    final void showNextStep() {
        while (true) {
            // Skip the data types that were not selected
            while (stepIndex < dataLabels.length && !dataSelected[stepIndex]) {
                stepIndex++;
            }
            // No selected kind is left. The activity is matched by a substring of its class name:
            // a MeetingSelector returns RESULT_OK and finishes, a MtgEdit exports to calendar, and
            // any other activity is left as it is.
            if (stepIndex == dataLabels.length) {
                // Completion phase
                if (activity.getClass().getName().contains("MeetingSelector")) {
                    activity.setResult(android.app.Activity.RESULT_OK);
                    activity.finish();
                } else if (activity.getClass().getName().contains("MtgEdit")) {
                    ((MtgEdit) activity).exportToCalendar();
                }
                return;
            }
            if (!dataSelected[stepIndex]) return;
            if (dataLabels[stepIndex].equals("Participants")) {
                List<String> emails = new ArrayList();
                List<String> participants = new ArrayList();
                List<String> phones = new ArrayList();

                // Only participants absent from the target meeting, keyed by column 2, are copied
                // or offered.
                Cursor emailsCr = participantStore.fetchParticipants(sourceMeetingId);
                while (emailsCr.moveToNext()) {
                    if (!participantStore.participantExists(targetMeetingId,emailsCr.getLong(2))) {
                        if(copyAll) {
                            participantStore.insertParticipant(targetMeetingId, emailsCr.getLong(2), emailsCr.getString(8));
                        } else {
                            // The column 2 text, the column 3 values shown in the dialog, and
                            // column 8 go into three parallel lists.
                            participants.add(emailsCr.getString(2));
                            emails.add(emailsCr.getString(3));
                            phones.add(emailsCr.getString(8));
                        }
                    }
                }
                emailsCr.close();

                if(!copyAll) {
                    participantNames = new String[participants.size()];
                    participantEmails = new String[emails.size()];
                    participantDetails = new String[phones.size()];
                    participants.toArray(participantNames);
                    emails.toArray(participantEmails);
                    phones.toArray(participantDetails);
                    participantSelected = new boolean[participantNames.length];

                    LayoutInflater inflater = (LayoutInflater) activity
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View layout = inflater.inflate(R.layout.email_sel_dialog, (ViewGroup) activity.findViewById(R.id.email_sel_all));
                    dialogBuilder = new AlertDialog.Builder(activity);
                    // setCancelable(false) means the user can leave only through the buttons.
                    dialogBuilder.setTitle("Select Participants to copy").setView(layout).setCancelable(false).setMultiChoiceItems(participantEmails, participantSelected, new ParticipantsChoiceListener(CopyWizard.this)).
                            setPositiveButton("Continue", new ParticipantsConfirmListener(CopyWizard.this)).
                            setNeutralButton("Clear", new ParticipantsClearListener(CopyWizard.this)).
                            setNegativeButton("Cancel", new ParticipantsCancelListener(CopyWizard.this));
                    dialog = dialogBuilder.create();
                    dialog.setOnShowListener(new ParticipantsShowListener(CopyWizard.this));
                    dialog.show();
                    // Applied after show() so the dialog fills the screen.
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);  // Change Dialog Box size
                    // Further progress comes from the dialog's buttons.
                    return;
                } else {
                    // Everything was copied; the loop continues with the next index.
                    stepIndex++;
                }
            }
            else if (dataLabels[stepIndex].equals("Agenda")) {
                // Returns at once: loadAgendaItems either shows a dialog or advances and calls
                // showNextStep itself.
                loadAgendaItems();
                return;
            }
            else if (dataLabels[stepIndex].equals("Discussion")) {
                loadDiscussionItems();
                return;
            }
            else if (dataLabels[stepIndex].equals("Action Items")) {
                loadActionItems();
                return;
            }
            else if (dataLabels[stepIndex].equals("Attachments")) {
                if(copyAll) {
                    // Append the source attachments to those of the new meeting
                    String names = "";
                    // Reads the target's current attachment string (column 2) first, so its
                    // entries are kept.
                    Cursor mCr = attachmentStore.fetchIteration(targetMeetingId);

                    if(mCr.moveToFirst()) names = mCr.getString(2);
                    mCr.close();

                    // Concatenates the target's entries with the source's raw string and passes
                    // the result through AppUtils.cleanAttachmentList before storing it.
                    String newName = AppUtils.cleanAttachmentList(activity, names+attachmentsValue);

                    attachmentStore.updateAttachments(targetMeetingId, newName);
                    stepIndex++;
                } else {
                    // attachmentNames is non-null here, because Attachments is listed only when
                    // startCopy split a non-empty value.
                    attachmentSelected = new boolean[attachmentNames.length];

                    LayoutInflater inflater = (LayoutInflater) activity
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View layout = inflater.inflate(R.layout.email_sel_dialog, (ViewGroup) activity.findViewById(R.id.email_sel_all));
                    dialogBuilder = new AlertDialog.Builder(activity);
                    dialogBuilder.setTitle("Select Attachments to copy").setView(layout).setCancelable(false).setMultiChoiceItems(attachmentNames, attachmentSelected, new AttachmentsChoiceListener(CopyWizard.this)).
                            setPositiveButton("Continue", new AttachmentsConfirmListener(CopyWizard.this)).setNeutralButton("Clear", new AttachmentsClearListener(CopyWizard.this)).setNegativeButton("Cancel", new AttachmentsCancelListener(CopyWizard.this));
                    dialog = dialogBuilder.create();
                    dialog.setOnShowListener(new AttachmentsShowListener(CopyWizard.this));
                    dialog.show();
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);  // Change Dialog Box size
                    return;
                }
            } else {
                // An unknown label ends the walk without the completion phase.
                return;
            }
        }
    }

/*  ==============================================================  */
// METHOD : mapToTargetId
    /*  ==============================================================  */
    /**
     * The "move" box of the action item step: selected items are re-linked to the target meeting
     * instead of copied.
     */
    static void copyExtras(CopyWizard wizard) {
        // In loadActionItems this flag is read only inside the copyAll branch.
        wizard.copyStatus = true;
    }

    /**
     * Finds the target agenda id paired with a source agenda id by a linear scan; the cast
     * unboxes, so ids compare by value. Returns 0 when no pairs exist or the id was not copied.
     * For example, with sourceIds [7, 9] and targetIds [21, 22], 9 gives 22 and 5 gives 0.
     */
    final long mapToTargetId(long id) {
        long returnValue = 0;
        if (sourceIds != null) {
            for (int i = 0; i < sourceIds.size(); i++) {
                if (id == (Long) sourceIds.get(i)) {
                    returnValue = (Long) targetIds.get(i);
                    break;
                }
            }
        }
        return returnValue;
    }

    /**
     * Reads the source agenda items, using column 1 as the id and column 3 as the title. Under
     * copyAll, each item is paired at once with the target agenda id returned for its title, and
     * the step advances. Otherwise the items are offered in a dialog, and AgendaConfirmListener
     * builds the pairs.
     */
    private void loadAgendaItems() {
        List<String> titles = new ArrayList();
        List<Long> ids = new ArrayList();

        // Fresh lists drop the pairs of an earlier run before any mapping is read.
        sourceIds = new ArrayList();
        targetIds = new ArrayList();

        Cursor aCr = agendaStore.fetchAgendaItems(sourceMeetingId);
        while (aCr.moveToNext()) {              // while there is something on the list
            //Get new id based on the new name
            if(copyAll) {
                sourceIds.add(aCr.getLong(1));
                targetIds.add(agendaStore.findOrCreateAgenda(targetMeetingId, aCr.getString(3)));
            }
            else {
                titles.add(aCr.getString(3));
                ids.add(aCr.getLong(1));
            }
        }
        aCr.close();

        if(!copyAll) {
            agendaTitles = new String[titles.size()];
            agendaIds = new Long[ids.size()];
            titles.toArray(agendaTitles);
            ids.toArray(agendaIds);

            agendaSelected = new boolean[agendaTitles.length];

        /* Agenda selection dialog set up */
            buildAgendaDialog();
            dialog.show();
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);  // Change Dialog Box size
        } else {
            stepIndex++;
            showNextStep();
        }
    }

    /**
     * Builds the agenda dialog without showing it. Callers must set agendaTitles and
     * agendaSelected first.
     */
    private void buildAgendaDialog() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.email_sel_dialog, (ViewGroup) activity.findViewById(R.id.email_sel_all));

        String[] mAgendaTitles;
        mAgendaTitles = new String[agendaTitles.length];
        int k;
        // Titles over 50 characters are cut for display only: a 60-character title shows its first
        // 50. The full title stays in agendaTitles for the target lookup.
        for (k = 0; k < agendaTitles.length; k++) {
            if (agendaTitles[k].length() > 50) {
                mAgendaTitles[k] = agendaTitles[k].substring(0, 50);
            } else {
                mAgendaTitles[k] = agendaTitles[k];
            }
        }
        dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle("Select Agenda Items to copy").setView(layout).setCancelable(false).setMultiChoiceItems(mAgendaTitles, agendaSelected, new AgendaChoiceListener(CopyWizard.this)).
                setPositiveButton("Continue", new AgendaConfirmListener(CopyWizard.this)).
                setNeutralButton("Clear", new AgendaClearListener(CopyWizard.this)).
                setNegativeButton("Cancel", new AgendaCancelListener(CopyWizard.this));
        dialog = dialogBuilder.create();
        dialog.setOnShowListener(new AgendaShowListener(CopyWizard.this));
    }

    /**
     * Reads the source discussion rows, with the title in column 3 and the agenda id in column 4.
     * Under copyAll, each row is inserted into the target meeting with its agenda id passed
     * through mapToTargetId. Otherwise the titles and agenda ids are offered in a dialog.
     */
    private void loadDiscussionItems() {
        List<String> titles = new ArrayList();
        List<String> ids = new ArrayList();

        Cursor mCr = discussionStore.queryByItr(sourceMeetingId);
        while (mCr.moveToNext()) {              // while there is something on the list
            Long agendaId = mCr.getLong(4);
            if (agendaId == null) agendaId = 0L;

            if(copyAll) {
                discussionStore.insertDisc(targetMeetingId, mCr.getString(3), mapToTargetId(agendaId));
            }
            else {
                titles.add(mCr.getString(3));
                // Stored as text; DiscussionConfirmListener parses it back.
                ids.add(String.valueOf(agendaId));
            }
        }
        mCr.close();

        if(!copyAll) {
            discussionTitles = new String[titles.size()];
            titles.toArray(discussionTitles);
            discussionIds = new String[ids.size()];
            ids.toArray(discussionIds);

            discussionSelected = new boolean[discussionTitles.length];

            buildDiscussionDialog();
            dialog.show();
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);  // Change Dialog Box size
        } else {
            stepIndex++;
            showNextStep();
        }
    }

    /**
     * Builds the discussion dialog with titles cut to 50 characters for display; discussionTitles
     * keeps the full text for the insert.
     */
    private void buildDiscussionDialog() {
        // Make AlertDialog for MULTIcHOICE
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.email_sel_dialog, (ViewGroup) activity.findViewById(R.id.email_sel_all));

        String[] mDiscussionTitles;
        mDiscussionTitles = new String[discussionTitles.length];
        for (int k = 0; k < discussionTitles.length; k++) {
            if (discussionTitles[k].length() > 50) {
                mDiscussionTitles[k] = discussionTitles[k].substring(0, 50);
            } else {
                mDiscussionTitles[k] = discussionTitles[k];
            }
        }
        dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle("Select Discussion Items to copy").setView(layout).setCancelable(false).setMultiChoiceItems(mDiscussionTitles, discussionSelected, new DiscussionChoiceListener(CopyWizard.this)).
                setPositiveButton("Continue", new DiscussionConfirmListener(CopyWizard.this)).setNeutralButton("Clear", new DiscussionClearListener(CopyWizard.this)).setNegativeButton("Cancel", new DiscussionCancelListener(CopyWizard.this));
        dialog = dialogBuilder.create();
        dialog.setOnShowListener(new DiscussionShowListener(CopyWizard.this));
    }

    /**
     * Reads the source action items: column 0 is the id, 2 the participant id, 4 the title, 5 the
     * date, 6 the status, 9 the agenda id and 11 the notes.
     */
    private void loadActionItems() {
        List<Long> ids = new ArrayList();
        List<String> titles = new ArrayList();
        List<String> partIds = new ArrayList();
        List<String> dates = new ArrayList();
        List<String> statuses = new ArrayList();
        List<String> notes = new ArrayList();
        List<String> agndIds = new ArrayList();

        Cursor aCr = actionItemStore.fetchActionItems(sourceMeetingId, "0", false);
        while (aCr.moveToNext()) {
            Long agendaId = aCr.getLong(9);
            if (agendaId == null) {
                agendaId = 0L;
            }

            if(copyAll) {
                // Without copyStatus, a copy is inserted into the target meeting. With it, the
                // existing item is re-linked to the target meeting and to the mapped agenda.
                if(!copyStatus) {
                    actionItemStore.insertActionItem(targetMeetingId, aCr.getLong(2), aCr.getString(4), aCr.getString(5), aCr.getString(6), mapToTargetId(agendaId), aCr.getString(11));
                } else {
                    actionItemStore.linkActionItemMeeting(aCr.getLong(0), targetMeetingId);
                    actionItemStore.linkAgenda(aCr.getLong(0), mapToTargetId(agendaId));
                }
            } else {
                // Each field goes into its own list, parallel by row index.
                ids.add(aCr.getLong(0));
                partIds.add(String.valueOf(aCr.getLong(2)));
                titles.add(aCr.getString(4));
                dates.add(aCr.getString(5));
                statuses.add(aCr.getString(6));
                notes.add(aCr.getString(11));
                agndIds.add(String.valueOf(aCr.getLong(9)));
            }
        }
        aCr.close();

        if(!copyAll) {
            actionItemIds = new Long[ids.size()];
            ids.toArray(actionItemIds);
            actionTitles = new String[titles.size()];
            titles.toArray(actionTitles);
            actionPartIds = new String[partIds.size()];
            partIds.toArray(actionPartIds);
            actionDates = new String[dates.size()];
            dates.toArray(actionDates);
            actionStatuses = new String[statuses.size()];
            statuses.toArray(actionStatuses);
            actionNotes = new String[notes.size()];
            notes.toArray(actionNotes);
            actionAgndIds = new String[agndIds.size()];
            agndIds.toArray(actionAgndIds);

            actionSelected = new boolean[actionTitles.length];

        /* ActionItem selection dialog set up */
            buildActionItemDialog();
            dialog.show();
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);  // Change Dialog Box size
        } else {
            stepIndex++;
            showNextStep();
        }
    }

    /*  ==============================================================  */
// METHOD : buildActionItemDialog
    /*  ==============================================================  */
    private void buildActionItemDialog() {
        // Uses the copy_actn_sel_dialog layout and the action item listeners, unlike the other
        // item steps.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.copy_actn_sel_dialog, (ViewGroup) activity.findViewById(R.id.copy_actn_sel_all));

        String[] mActionTitles;
        mActionTitles = new String[actionTitles.length];
        int k;
        for (k = 0; k < actionTitles.length; k++) {
            if (actionTitles[k].length() > 50) {
                mActionTitles[k] = actionTitles[k].substring(0, 50);
            } else {
                mActionTitles[k] = actionTitles[k];
            }
        }
        dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle("Select Action Items to copy").setView(layout).setCancelable(false).setMultiChoiceItems(mActionTitles, actionSelected, new ActionChoiceListener(CopyWizard.this)).
                setPositiveButton("Continue", new CopyActnConfirmListener(CopyWizard.this)).
                setNeutralButton("Clear", new ActnDialogIgnoreListener(CopyWizard.this)).
                setNegativeButton("Cancel", new ActnDialogCancelListener(CopyWizard.this));
        dialog = dialogBuilder.create();
        dialog.setOnShowListener(new ActnDialogShowListener(CopyWizard.this));
    }

    /*============================================================*/
// METHOD : startCopy
    /*============================================================*/
    public final void startCopy(long sourceId) {
        // Sets the source meeting and counts each kind of data. When anything exists, it shows the
        // kind selection dialog; nothing is copied before its Continue button is pressed.
        sourceMeetingId = sourceId;

        // Find out whether any data exists in the selected meeting
        // Participants
        int nEmails = participantStore.countParticipants(sourceId);
        int nAgenda = agendaStore.countAgendaItems(sourceId);
        int nDiscussion = discussionStore.countByItr(sourceId);
        int nItems = actionItemStore.countActionItems(sourceId);

        // Attachments
        Cursor mCr = attachmentStore.fetchIteration(sourceId);
        // Only a non-null, non-empty attachment string counts: 'a~b' would give attachmentNames
        // ['a', 'b'].
        if (mCr.moveToFirst()) {
            if (mCr.getString(2) != null && !mCr.getString(2).equals("")) {
                attachmentsValue = mCr.getString(2);
                attachmentNames = attachmentsValue.split("~");
            }
        }
        mCr.close();

        // All counts are zero or below and there are no attachments, so only a toast is shown.
        if (nEmails <= 0 && nAgenda <= 0 && nDiscussion <= 0 && nItems <= 0 && attachmentsValue.equals("")) {
            Toast.makeText(activity, "There is no data to copy in the selected meeting", Toast.LENGTH_SHORT).show();
        } else {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.copy_sel_dialog, (ViewGroup) activity.findViewById(R.id.copy_sel_dialog));

            List<String> mList = new ArrayList();
            // This order sets the step order. It keeps Agenda before Discussion and Action Items
            // so their agenda ids can be mapped. The labels must match the checks in showNextStep.
            if (nEmails > 0) mList.add("Participants");
            if (nAgenda > 0) mList.add("Agenda");
            if (nDiscussion > 0) mList.add("Discussion");
            if (nItems > 0) {
                mList.add("Action Items");
                // The list size right after adding gives the 1-based position.
                actionItemIndex = mList.size();
            }
            if (!attachmentsValue.equals("")) mList.add("Attachments");

            dataLabels = new String[mList.size()];
            dataSelected = new boolean[mList.size()];
            mList.toArray(dataLabels);

            //register listener
            dialogBuilder = new AlertDialog.Builder(activity);

            dialogBuilder.setTitle("Select Data to copy").setView(layout).setCancelable(false).setMultiChoiceItems(dataLabels, dataSelected, new DataChoiceListener(CopyWizard.this)).
                    setPositiveButton("Continue", new DataConfirmListener(CopyWizard.this)).
                    setNeutralButton("Clear", new CopyDialogIgnoreListener(CopyWizard.this)).
                    setNegativeButton("Cancel", new OptionsDialogCancelListener(CopyWizard.this));
            dialog = dialogBuilder.create();
            // Set before show() so it runs when the dialog appears.
            dialog.setOnShowListener(new CopyDialogShowListener(CopyWizard.this));
            dialog.show();
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);  // Change Dialog Box size
        }
    }

    /**
     * Swaps in a new activity and new stores and recomputes textSize. targetMeetingId, stepIndex
     * and all selection state stay as they are.
     */
    public final void reinitialize(Activity activity,
                         MeetingsDb attachStore,
                         AttendeesDb emailStore,
                         AgendaItemsDb agendaStore,
                         DiscDao discDb,
                         ActionItemDb actnItemStore) {
        this.activity = activity;
        attachmentStore = attachStore;
        participantStore = emailStore;
        this.agendaStore = agendaStore;
        discussionStore = discDb;
        actionItemStore = actnItemStore;
        textSize = AppUtils.getTextSize(this.activity, 0);
    }
}
