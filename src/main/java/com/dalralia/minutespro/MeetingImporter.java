/*
 * Imports one exported meeting on a background thread. The file is read whole, Base64-decoded to
 * XML and pull-parsed into parallel lists, one list per field. After parsing, contacts are matched
 * or created, the meeting record is inserted, and its participants, agenda items, discussions and
 * action items are stored against it, with file ids turned into local ids by lookupMappedId. A
 * database backup is taken before any change and restored if anything throws. onPostExecute then
 * reports the outcome and reloads the meeting list.
 */
package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Xml;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * This runs as an AsyncTask. onPreExecute shows the progress dialog, doInBackground returns null
 * or the caught Exception, and onPostExecute acts on that result.
 */
public final class MeetingImporter extends AsyncTask
{
    /**
     * These are parallel action-item lists. linkActionItems reads index i from all six, so every
     * action must supply every field, or a shorter list throws and the import rolls back.
     */
    private ArrayList actionComments;
    private ArrayList actionDueDates;
    private ArrayList actionStatuses;
    private ArrayList actionTexts;
    private ArrayList actionAgendaIds;
    private ArrayList actionAssignedIds;
    /**
     * This is the local id of the meeting row created by insertIteration. Every participant,
     * agenda, discussion and action row is stored against it.
     */
    private long id;
    /**
     * These are reset to empty strings at each Meeting element, so a field missing from the file
     * is stored as an empty string.
     */
    private String subject;
    private String location;
    private String category;
    private String dateTime;
    /**
     * Participant references from the file point at the file's PartID values. They are mapped to
     * local contact ids when stored.
     */
    private ArrayList participantIds;
    private ArrayList participantTypes;
    /**
     * Each contact list holds one entry per file contact. linkContacts fills contactIds with the
     * local id at the same index as the PartID in contactPartIds.
     */
    private ArrayList contactNames;
    private ArrayList contactEmails;
    private ArrayList contactOrganizations;
    private ArrayList contactDepartments;
    private ArrayList contactDesignations;
    private ArrayList contactPartIds;
    private ArrayList contactIds;
    /**
     * These are file agenda ids. agendaLocalIds receives the new local id at the same index, and
     * discussion and action references are mapped through that pair.
     */
    private ArrayList agendaIds;
    private ArrayList agendaTexts;
    private ArrayList agendaLocalIds;
    private ArrayList discussions;
    private ArrayList discussionAgendaIds;
    /**
     * This is set when the Attachments element has non-blank text. Attachments are not imported;
     * the flag only chooses the success message.
     */
    private boolean hasAttachments;
    /**
     * The dialog is created in the constructor, shown in onPreExecute and dismissed in
     * onPostExecute.
     */
    private AlertDialog progressDialog;
    private String filePath;
    private Context context;
    private XmlPullParser parser;
    private MeetingTitlesDb meetingStore;
    private MeetingsDb meetingRecords;
    private AttendeesDb participantStore;
    private AgendaItemsDb agendaStore;
    private DiscDao discussionStore;
    private ActionItemDb actionItemStore;
    private ContactDao contactStore;
    
    /**
     * The constructor only stores its arguments and builds the progress dialog. Nothing is read or
     * written until the task executes.
     */
    public MeetingImporter(final Context context, final String filePath, final MeetingTitlesDb meetingStore, final MeetingsDb meetingRecords, final AttendeesDb participantStore, final AgendaItemsDb agendaStore, final DiscDao discussionStore, final ActionItemDb actionItemStore, final ContactDao contactStore) {
        this.hasAttachments = false;
        this.context = context;
        this.progressDialog = AppUtils.createProgressDialog(this.context, "Please wait while the meeting is being imported...");
        this.meetingStore = meetingStore;
        this.meetingRecords = meetingRecords;
        this.participantStore = participantStore;
        this.agendaStore = agendaStore;
        this.discussionStore = discussionStore;
        this.actionItemStore = actionItemStore;
        this.contactStore = contactStore;
        this.filePath = filePath;
    }
    
    // Maps an id from the imported file to the id created locally; 0 when it is not found.
    private static long lookupMappedId(final long id, final ArrayList fileIds, final ArrayList localIds) {
        long mappedId = 0L;
        // An id of 0 means no reference and is never looked up. Otherwise the first match wins,
        // e.g. id 7 with fileIds [3, 7] and localIds [41, 42] gives 42.
        if (id != 0L) {
            for (int i = 0; i < fileIds.size(); ++i) {
                if (id == (long)fileIds.get(i)) {
                    mappedId = (long)localIds.get(i);
                    break;
                }
            }
        }
        return mappedId;
    }
    
    /**
     * Returns null on success. On failure it returns the exception that stopped the import, after
     * the backup has been restored.
     */
    private Exception importMeeting() {
        Exception error = null;
        File backup = null;
        try {
            // The backup is taken before reading the file, so every later step, partial inserts
            // included, can be undone.
            backup = AppUtils.backupDatabase(this.context);
            this.parser = Xml.newPullParser();
            final XmlPullParser parser = this.parser;
            final File file = new File(this.filePath);
            final FileInputStream xmlInput = new FileInputStream(file);
            // The whole file is loaded into memory at once, in a buffer sized from the file's
            // length.
            final byte[] array = new byte[(int)file.length()];
            xmlInput.read(array);
            xmlInput.close();
            // The export file holds Base64-encoded XML.
            final byte[] decode = Base64.decode(array, 0);
            // Flag 0 is Base64.DEFAULT. Passing a null encoding to setInput lets the parser detect
            // the encoding itself.
            final String xmlString = new String(decode, "UTF-8");
            parser.setInput(new ByteArrayInputStream(xmlString.getBytes()), (String)null);
            // Loops until END_DOCUMENT. nextText() moves the parser to the element's end tag,
            // so each leaf element is consumed in one step.
            for (int eventType = this.parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = this.parser.next()) {
                switch (eventType) {
                    // Only start tags are handled. Container elements (Participants, AgendaItems,
                    // DiscussionItems, ActionItems, Contacts) create fresh lists, and leaf
                    // elements append their text to the current ones.
                    case XmlPullParser.START_TAG: {
                        final String name = this.parser.getName();
                        // Tags are matched by exact name alone, not by parent. An unknown tag is
                        // skipped, but its children are still visited.
                        if (name.equals("Meeting")) {
                            this.subject = "";
                            this.location = "";
                            this.dateTime = "";
                            this.category = "";
                            break;
                        }
                        if (name.equals("Subject")) {
                            this.subject = this.parser.nextText();
                            break;
                        }
                        if (name.equals("Location")) {
                            this.location = this.parser.nextText();
                            break;
                        }
                        if (name.equals("Category")) {
                            this.category = this.parser.nextText();
                            break;
                        }
                        if (name.equals("DateTime")) {
                            this.dateTime = this.parser.nextText();
                            break;
                        }
                        if (name.equals("Attachments")) {
                            // Empty or blank text (the exporter's " " too) means no attachments.
                            if (this.parser.nextText().trim().length() > 0) {
                                this.hasAttachments = true;
                            }
                            break;
                        }
                        if (name.equals("Participants")) {
                            this.participantIds = new ArrayList();
                            this.participantTypes = new ArrayList();
                            break;
                        }
                        if (name.equals("MtgPartID")) {
                            // Long.valueOf throws on non-numeric text, which aborts and rolls back
                            // the import. A MtgPartID before any Participants element meets a null
                            // list and aborts the same way.
                            this.participantIds.add(Long.valueOf(this.parser.nextText()));
                            break;
                        }
                        if (name.equals("MtgPartType")) {
                            this.participantTypes.add(this.parser.nextText());
                            break;
                        }
                        if (name.equals("AgendaItems")) {
                            this.agendaIds = new ArrayList();
                            this.agendaLocalIds = new ArrayList();
                            this.agendaTexts = new ArrayList();
                            break;
                        }
                        if (name.equals("AgndID")) {
                            this.agendaIds.add(Long.valueOf(this.parser.nextText()));
                            break;
                        }
                        if (name.equals("Agenda")) {
                            this.agendaTexts.add(this.parser.nextText());
                            break;
                        }
                        if (name.equals("DiscussionItems")) {
                            this.discussionAgendaIds = new ArrayList();
                            this.discussions = new ArrayList();
                            break;
                        }
                        if (name.equals("DiscAgndID")) {
                            this.discussionAgendaIds.add(Long.valueOf(this.parser.nextText()));
                            break;
                        }
                        if (name.equals("Discussion")) {
                            this.discussions.add(this.parser.nextText());
                            break;
                        }
                        if (name.equals("ActionItems")) {
                            this.actionAgendaIds = new ArrayList();
                            this.actionAssignedIds = new ArrayList();
                            this.actionTexts = new ArrayList();
                            this.actionDueDates = new ArrayList();
                            this.actionStatuses = new ArrayList();
                            this.actionComments = new ArrayList();
                            break;
                        }
                        if (name.equals("Action")) {
                            this.actionTexts.add(this.parser.nextText());
                            break;
                        }
                        if (name.equals("Assigned")) {
                            this.actionAssignedIds.add(Long.valueOf(this.parser.nextText()));
                            break;
                        }
                        if (name.equals("Duedt")) {
                            this.actionDueDates.add(this.parser.nextText());
                            break;
                        }
                        if (name.equals("Status")) {
                            this.actionStatuses.add(this.parser.nextText());
                            break;
                        }
                        if (name.equals("Comments")) {
                            this.actionComments.add(this.parser.nextText());
                            break;
                        }
                        if (name.equals("ActnAgndID")) {
                            this.actionAgendaIds.add(Long.valueOf(this.parser.nextText()));
                            break;
                        }
                        if (name.equals("Contacts")) {
                            this.contactPartIds = new ArrayList();
                            this.contactIds = new ArrayList();
                            this.contactNames = new ArrayList();
                            this.contactEmails = new ArrayList();
                            this.contactDesignations = new ArrayList();
                            this.contactOrganizations = new ArrayList();
                            this.contactDepartments = new ArrayList();
                            break;
                        }
                        if (name.equals("PartID")) {
                            this.contactPartIds.add(Long.valueOf(this.parser.nextText()));
                            break;
                        }
                        if (name.equals("Name")) {
                            this.contactNames.add(this.parser.nextText());
                            break;
                        }
                        if (name.equals("Email")) {
                            this.contactEmails.add(this.parser.nextText());
                            break;
                        }
                        if (name.equals("Designation")) {
                            this.contactDesignations.add(this.parser.nextText());
                            break;
                        }
                        if (name.equals("Organization")) {
                            this.contactOrganizations.add(this.parser.nextText());
                            break;
                        }
                        if (name.equals("Department")) {
                            this.contactDepartments.add(this.parser.nextText());
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
            // Contacts are linked first because participants and action assignees look up their
            // local ids in contactIds.
            this.linkContacts();
            // The meeting row is inserted with the id getSubjectId returns for the subject text.
            // Its new row id becomes the parent of every later insert.
            this.id = this.meetingRecords.insertIteration(this.meetingStore.getSubjectId(this.subject), "", this.location, this.dateTime, this.category);
            this.linkParticipants();
            // Agenda items go before discussions and actions, because both map their agenda
            // references through agendaLocalIds, which this step fills.
            this.linkAgendaItems();
            this.linkDiscussions();
            this.linkActionItems();
            backup.delete();
            return error;
        }
        catch (Exception ex) {
            error = ex;
            // Roll back by restoring the database backup taken before the import.
            if (backup != null) {
                this.meetingRecords.importDatabase(backup.getAbsolutePath());
                backup.delete();
            }
        }
        return error;
    }
    
    /**
     * For each file contact, this reuses a local contact with the same non-empty email when
     * findByEmail gives a nonzero id, and otherwise adds a new contact. A contact with an empty
     * email is always added as new.
     */
    private void linkContacts() {
        // When the file has no Contacts element, the lists stay null and nothing is linked. A
        // participant or assignee that refers to a contact then meets a null list in
        // lookupMappedId and rolls the import back.
        if (this.contactPartIds != null) {
            for (int i = 0; i < this.contactPartIds.size(); ++i) {
                long contactId = 0L;
                if (!((String)this.contactEmails.get(i)).equals("")) {
                    contactId = this.contactStore.findByEmail((String)this.contactEmails.get(i));
                }
                if (contactId == 0L) {
                    contactId = this.contactStore.addContact((String)this.contactNames.get(i), (String)this.contactEmails.get(i), (String)this.contactDesignations.get(i), (String)this.contactOrganizations.get(i), (String)this.contactDepartments.get(i));
                }
                this.contactIds.add(contactId);
            }
        }
    }
    
    /**
     * Stores each participant under this meeting with its file type. The contact reference is
     * mapped to the local contact id, and an unmatched reference is stored as 0.
     */
    private void linkParticipants() {
        if (this.participantIds != null) {
            for (int i = 0; i < this.participantIds.size(); ++i) {
                this.participantStore.insertParticipant(this.id, lookupMappedId((Long)this.participantIds.get(i), this.contactPartIds, this.contactIds), (String)this.participantTypes.get(i));
            }
        }
    }
    
    /**
     * Inserts agenda texts in file order and records each new local id in agendaLocalIds at the
     * same index as its file id.
     */
    private void linkAgendaItems() {
        if (this.agendaIds != null) {
            for (int i = 0; i < this.agendaIds.size(); ++i) {
                this.agendaLocalIds.add(this.agendaStore.insertAgendaItem(this.id, (String)this.agendaTexts.get(i)));
            }
        }
    }
    
    /**
     * Iterates over the discussion texts. The DiscAgndID at the same index is mapped to the local
     * agenda id, giving 0 when it is 0 or unmatched.
     */
    private void linkDiscussions() {
        if (this.discussions != null) {
            for (int i = 0; i < this.discussions.size(); ++i) {
                this.discussionStore.insertDisc(this.id, (String)this.discussions.get(i), lookupMappedId((Long)this.discussionAgendaIds.get(i), this.agendaIds, this.agendaLocalIds));
            }
        }
    }
    
    /**
     * The assignee is mapped through the contact lists and the agenda reference through the agenda
     * lists. Text, due date, status and comments are stored as read from the file.
     */
    private void linkActionItems() {
        if (this.actionTexts != null) {
            for (int i = 0; i < this.actionTexts.size(); ++i) {
                final long mappedId = lookupMappedId((Long)this.actionAssignedIds.get(i), this.contactPartIds, this.contactIds);
                final long mappedId2 = lookupMappedId((Long)this.actionAgendaIds.get(i), this.agendaIds, this.agendaLocalIds);
                this.actionItemStore.insertActionItem(this.id, mappedId, (String)this.actionTexts.get(i), (String)this.actionDueDates.get(i), (String)this.actionStatuses.get(i), mappedId2, (String)this.actionComments.get(i));
            }
        }
    }
    
    /**
     * The params are ignored. The return value, null or the Exception, becomes onPostExecute's
     * argument.
     */
    @Override
    protected final Object doInBackground(final Object... params) {
        return this.importMeeting();
    }
    
    /**
     * Runs on the UI thread after the import, whether it succeeded or failed.
     */
    @Override
    protected final void onPostExecute(final Object o) {
        final Exception ex = (Exception)o;
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        ((MeetingMinutesActivity)this.context).filterState.reloadList();
        if (ex == null) {
            if (this.hasAttachments) {
                // The longer attachment notice is shown for longer.
                Toast.makeText(this.context, "Meeting imported successfully. Attachments are not imported and will need to be added manually..", Toast.LENGTH_LONG).show();
            }
            else {
                Toast.makeText(this.context, "Meeting imported successfully", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(this.context, "An error occurred while importing the meeting. All changes rolled back", Toast.LENGTH_SHORT).show();
            // The full stack trace text goes into the error report as well.
            AppUtils.showErrorReport(this.context, AppUtils.getStackTraceText(ex), false);
        }
    }
    
    @Override
    protected final void onPreExecute() {
        // Shows the dialog built in the constructor before the background work starts.
        this.progressDialog.show();
    }
}
