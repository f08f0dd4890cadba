/*
 * Builds an XML copy of one meeting in memory, Base64-encodes it into a .mtg file, and then either
 * opens EmailActivity with that file or, through saveMeeting, only shows the saved path.
 * exportMeeting reads the meeting row, then calls the section writers. They share the serializer
 * and the contactIds list: writeParticipants and writeActions add contact ids, and writeContacts,
 * which must run last, writes one Contacts entry per distinct id. Any exception is reported with a
 * toast.
 */
package com.dalralia.minutespro;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Base64;
import android.util.Xml;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;

import org.xmlpull.v1.XmlSerializer;

public final class MeetingXmlExporter
{
   private FileOutputStream fileStream;
   private OutputStreamWriter fileWriter;
   private String filePath = "";
   private XmlSerializer serializer;
   /**
    * Holds the whole XML document until it is encoded; nothing reaches the file before that.
    */
   private StringWriter xmlBuffer;
   private Context context = null;
   /**
    * Every section query uses this id, so all sections describe the same meeting.
    */
   private long meetingId;
   /**
    * Collects contact ids from participants and from assigned actions. It can hold duplicates,
    * which writeContacts removes. It is replaced at the start of each export.
    */
   private ArrayList contactIds;

   private AttendeesDb participantDao = null;
   private MeetingsDb meetingDao = null;
   private DiscDao discussionDao = null;
   private ActionItemDb actionDao = null;
   private AgendaItemsDb agendaDao = null;
   private ContactDao contactDao = null;

   /**
    * Stores the id and the data-access objects only; no query runs until exportMeeting.
    */
   public MeetingXmlExporter(Context ctx,
                             long id,
                             MeetingsDb meetingDb,
                             AttendeesDb partDb,
                             AgendaItemsDb agndDb,
                             DiscDao discDb,
                             ActionItemDb actnDb,
                             ContactDao contactDb)
   {
      context = ctx;
      meetingId = id;

      meetingDao = meetingDb;
      participantDao = partDb;
      agendaDao = agndDb;
      discussionDao = discDb;
      actionDao = actnDb;
      contactDao = contactDb;
   }

   /** Null columns (category, due date, comments, contact details) are written as empty text. */
   private static String orEmpty(String value)
   {
      return value == null ? "" : value;
   }

   /**
    * Private method that iterates through all participants of a meeting and exports the
    * data as XML to the serializer.
    *
    * @throws IOException ;
    */
   private void writeParticipants() throws IOException
   {
      // try-with-resources closes the cursor even when the serializer throws.
      try (Cursor mtgPartCursor = participantDao.fetchParticipants(meetingId))
      {
         // When a meeting has no participants, the Participants element is left out entirely
         // rather than written empty.
         if (mtgPartCursor.getCount() > 0)
         {
            serializer.startTag("", "Participants");
            while (mtgPartCursor.moveToNext())
            {
               serializer.startTag("", "MtgPartID");
               // Column 2 is written as MtgPartID and also queued for the Contacts section.
               serializer.text(String.valueOf(mtgPartCursor.getLong(2)));
               serializer.endTag("", "MtgPartID");
               contactIds.add(mtgPartCursor.getLong(2));
               serializer.startTag("", "MtgPartType");
               serializer.text(orEmpty(mtgPartCursor.getString(8)));
               serializer.endTag("", "MtgPartType");
            }
            serializer.endTag("", "Participants");
         }
      }
   }

   /**
    * Private method that iterates through all agenda items of a meeting and exports the data as
    * XML to the serializer.
    *
    * @throws IOException ;
    */
   private void writeAgenda() throws IOException
   {
      try (Cursor agendaCursor = agendaDao.fetchAgendaItems(meetingId))
      {
         if (agendaCursor.getCount() > 0)
         {
            serializer.startTag("", "AgendaItems");
            while (agendaCursor.moveToNext())
            {
               serializer.startTag("", "AgndID");
               serializer.text(orEmpty(agendaCursor.getString(1)));
               serializer.endTag("", "AgndID");
               serializer.startTag("", "Agenda");
               serializer.text(orEmpty(agendaCursor.getString(3)));
               serializer.endTag("", "Agenda");
            }
            serializer.endTag("", "AgendaItems");
         }
      }
   }

   /**
    * Private method that iterates through all discussion items of a meeting and exports the data
    * as XML to the serializer.
    *
    * @throws IOException ;
    */
   private void writeDiscussions() throws IOException
   {
      try (Cursor discCursor = discussionDao.queryByItr(meetingId))
      {
         if (discCursor.getCount() > 0)
         {
            serializer.startTag("", "DiscussionItems");
            while (discCursor.moveToNext())
            {
               serializer.startTag("", "Discussion");
               serializer.text(orEmpty(discCursor.getString(3)));
               serializer.endTag("", "Discussion");
               Long discAgenda = discCursor.getLong(4);
               if (discAgenda == null) discAgenda = (long) 0;
               serializer.startTag("", "DiscAgndID");
               serializer.text(String.valueOf(discAgenda));
               serializer.endTag("", "DiscAgndID");
            }
            serializer.endTag("", "DiscussionItems");
         }
      }
   }

   /**
    * Private method that iterates through all action items of a meeting and exports the data as
    * XML to the serializer.
    *
    * @throws IOException ;
    */
   private void writeActions() throws IOException
   {
      // The section is left out when the cursor is empty.
      try (Cursor actnCursor = actionDao.fetchActionItems(meetingId, "0", false))
      {
         if (actnCursor.getCount() > 0)
         {
            serializer.startTag("", "ActionItems");
            while (actnCursor.moveToNext())
            {
               serializer.startTag("", "Action");
               serializer.text(orEmpty(actnCursor.getString(4)));
               serializer.endTag("", "Action");
               Long assigned = actnCursor.getLong(2);
               if (assigned == null) assigned = (long) 0;
               // 0 means no assignee. The Assigned element still records 0, but only nonzero ids
               // are passed to writeContacts.
               if (assigned != 0)
                   contactIds.add(assigned);
               serializer.startTag("", "Assigned");
               serializer.text(String.valueOf(assigned));
               serializer.endTag("", "Assigned");
               serializer.startTag("", "Duedt");
               serializer.text(orEmpty(actnCursor.getString(5)));
               serializer.endTag("", "Duedt");
               serializer.startTag("", "Status");
               serializer.text(orEmpty(actnCursor.getString(6)));
               serializer.endTag("", "Status");
               Long agndId = actnCursor.getLong(9);
               if (agndId == null) agndId = (long) 0;
               serializer.startTag("", "ActnAgndID");
               serializer.text(String.valueOf(agndId));
               serializer.endTag("", "ActnAgndID");
               serializer.startTag("", "Comments");
               serializer.text(orEmpty(actnCursor.getString(11)));
               serializer.endTag("", "Comments");
            }
            serializer.endTag("", "ActionItems");
         }
      }
   }

   /**
    * Private method that iterates through all contacts added in this meeting and exports the data
    * - to an XmlSerializer object.
    *
    * @throws IOException ;
    */
   private void writeContacts() throws IOException
   {
      // With no ids collected, no Contacts element is written.
      if (contactIds.size() > 0)
      {
         serializer.startTag("", "Contacts");
         // The set removes repeats. A contact who is both a participant and an assignee appears
         // once. HashSet order is unspecified, so the order of contacts can vary.
         final HashSet set = new HashSet(contactIds);
         final ArrayList arrayList = new ArrayList(set);
         for (int c = 0; c < arrayList.size(); c++)
         {
            try (Cursor cursor = contactDao.findContact((Long) arrayList.get(c)))
            {
               // An id with no matching contact row is skipped, leaving no PartID entry for it.
               if (cursor.getCount() > 0)
               {
                  serializer.startTag("", "PartID");
                  serializer.text(String.valueOf(arrayList.get(c)));
                  serializer.endTag("", "PartID");
                  serializer.startTag("", "Name");
                  serializer.text(orEmpty(cursor.getString(1)));
                  serializer.endTag("", "Name");
                  serializer.startTag("", "Email");
                  serializer.text(orEmpty(cursor.getString(2)));
                  serializer.endTag("", "Email");
                  serializer.startTag("", "Designation");
                  serializer.text(orEmpty(cursor.getString(3)));
                  serializer.endTag("", "Designation");
                  serializer.startTag("", "Organization");
                  serializer.text(orEmpty(cursor.getString(4)));
                  serializer.endTag("", "Organization");
                  serializer.startTag("", "Department");
                  serializer.text(orEmpty(cursor.getString(5)));
                  serializer.endTag("", "Department");
               }
            }
         }
         serializer.endTag("", "Contacts");
      }
   }

   /** Set by saveMeeting: the file is only written, not handed to EmailActivity. */
   private boolean toStorageOnly = false;

   /** Writes the meeting's .mtg file to the export folder without e-mailing it. */
   public final void saveMeeting()
   {
      // The flag is set before the export runs, so exportMeeting shows a toast instead of starting
      // EmailActivity. The flag stays set for later calls on this instance.
      toStorageOnly = true;
      exportMeeting();
   }

   /**
    * Exports all the details of a Meeting to a Base64-encoded XML file and sends it as an email
    * attachment
    */
   public final void exportMeeting()
   {
      String filename;
      try (Cursor mtgCursor = meetingDao.fetchIteration(meetingId))
      {
         // If the meeting row is missing, nothing is written and no message appears.
         if (mtgCursor.getCount() > 0)
         {
            mtgCursor.moveToFirst();
            String subject = mtgCursor.getString(1);
            // For example, "Quarterly budget review meeting" becomes
            // "Quarterly_budget_review_meeting". It is cut to 25 characters,
            // "Quarterly_budget_review_m", and "_" is added.
            subject = subject.replace(" ", "_");
            if (subject.length() > 25)
            {
               filename = subject.substring(0, 25) + "_";
            }
            else
            {
               filename = subject + "_";
            }
            // Invalid characters are removed after the cut, so the name can end up shorter than 26
            // characters.
            for (int i = 0; i < AppUtils.invalidFileNameChars.length; i++)
            {
               filename = filename.replace(AppUtils.invalidFileNameChars[i], "");
            }

            filePath = AppUtils.buildFilePath(context, filename, ".mtg", "");
            File file = new File(filePath);

            // The serializer writes into a StringWriter. A failure while building the XML leaves
            // no file behind.
            serializer = Xml.newSerializer();
            xmlBuffer = new StringWriter();
            serializer.setOutput(xmlBuffer);
            serializer.startDocument("UTF-8", true);

            //the top element
            serializer.startTag("", "Meeting");

            //write details of the meeting as elements into the file
            serializer.startTag("", "Subject");
            // The subject is written from the raw column with its spaces, not in the cleaned
            // file-name form.
            serializer.text(orEmpty(mtgCursor.getString(1)));
            serializer.endTag("", "Subject");

            serializer.startTag("", "Location");
            serializer.text(orEmpty(mtgCursor.getString(3)));
            serializer.endTag("", "Location");

            serializer.startTag("", "DateTime");
            serializer.text(orEmpty(mtgCursor.getString(9)));
            serializer.endTag("", "DateTime");

            serializer.startTag("", "Category");
            serializer.text(orEmpty(mtgCursor.getString(10)));
            serializer.endTag("", "Category");

            // The attachment list is kept for the email extras below as well as for the XML.
            String attachedFiles = mtgCursor.getString(2);

            serializer.startTag("", "Attachments");
            serializer.text(orEmpty(mtgCursor.getString(2)));
            serializer.endTag("", "Attachments");

            //try to write the participants, agenda etc - Empty data is simply ignored..
            contactIds = new ArrayList();
            // contactIds must be filled by the participant and action writers before writeContacts
            // reads it, so this order must be kept.
            writeParticipants();
            writeAgenda();
            writeDiscussions();
            writeActions();
            writeContacts();
            serializer.endTag("", "Meeting");
            serializer.endDocument();

            //Encode the exported data to Base64 and store it in the file, which is opened only now
            fileStream = new FileOutputStream(file);
            fileWriter = new OutputStreamWriter(fileStream);
            try
            {
               // Base64.DEFAULT adds line breaks to the encoded text. The XML is turned into bytes
               // with the platform default charset.
               fileWriter.append(Base64.encodeToString(xmlBuffer.toString().getBytes(), Base64.DEFAULT));
            }
            finally
            {
               // The finally block closes the writer and the stream even when the append throws.
               fileWriter.close();
               fileStream.close();
            }
            //then send this file as email attachment
            Intent intent = new Intent(context, EmailActivity.class);
            String subjectStr = mtgCursor.getString(1);
            intent.putExtra("emailSubject", subjectStr + " - Meeting Backup File");
            intent.putExtra("data", "Meeting Backup File");
            // The meeting's attachments are passed on only when the email-attach setting is on and
            // the value is not null, empty or a single space.
            if ((new AppSettings(context)).isEmailAttach() && (attachedFiles != null) && (!attachedFiles.equals("")) && (!attachedFiles.equals(" ")))
               intent.putExtra("attachments", attachedFiles);
            else
               intent.putExtra("attachments", "");
            intent.putExtra("emailIds", "");
            intent.putExtra("fileName", filePath);
            // In save-only mode the intent is built but not started.
            if (toStorageOnly)
               Toast.makeText(context, "Meeting saved to " + filePath, Toast.LENGTH_SHORT).show();
            else
               context.startActivity(intent);
         }
      }
      catch (Exception e)
      {
         // Every failure, from the queries, the serializer or the file write, ends here with only
         // a toast. Nothing is rethrown to the caller.
         Toast.makeText(context, "Error while exporting meeting to a file..", Toast.LENGTH_SHORT).show();
      }
   }
}
