/*
 * Exports matching contacts in the background to a CSV file, with invited and attended counts and
 * an attendance percentage for each contact, then opens the email screen with that file.
 * onPreExecute shows the supplied dialog. doInBackground runs the export and returns null or the
 * caught exception. onPostExecute dismisses the dialog and then starts EmailActivity, shows a
 * nothing-to-export toast, or reports the failure. detach nulls the context and both data sources,
 * and the worker then polls until attach restores them, so the task can outlive one screen and
 * carry on with another.
 */
package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import au.com.bytecode.opencsv.CSVWriter;

import java.io.FileWriter;

public final class ContactsExportTask extends AsyncTask {
    private volatile Context context;
    /**
     * contactCount and fileName are written by the worker and read in onPostExecute; fileName
     * stays empty when no contact matched.
     */
    private int contactCount;
    /**
     * The counts are floats so the percentage divides without integer truncation; countAttendance
     * resets them for each contact.
     */
    private float invitedCount;
    private float attendedCount;
    private AlertDialog dialog;
    private String fileName;
    private String nameFilter;
    private String emailFilter;
    private String designationFilter;
    private String organizationFilter;
    private String departmentFilter;
    private String extraFilter;
    private volatile ContactDao contactDao;
    private volatile AttendeesDb agendaDb;

    public ContactsExportTask(Context context, AlertDialog alertDialog, ContactDao contactDao, AttendeesDb agendaDb, String name, String emailId, String designation, String organization, String department, String extra) {
        super();
        this.fileName = "";
        this.contactCount = 0;
        this.invitedCount = 0.0F;
        this.attendedCount = 0.0F;
        this.context = context;
        this.dialog = alertDialog;
        this.contactDao = contactDao;
        this.agendaDb = agendaDb;
        this.nameFilter = name;
        this.emailFilter = emailId;
        this.designationFilter = designation;
        this.organizationFilter = organization;
        this.departmentFilter = department;
        this.extraFilter = extra;
    }

    /**
     * Sets invitedCount to the number of attendance rows for the contact, and attendedCount to how
     * many of those rows are three characters long with 'Y' third. For example, three rows of
     * which two end in 'Y' give 3 invited and 2 attended.
     */
    private void countAttendance(long id) throws InterruptedException {
        this.invitedCount = 0.0F;
        this.attendedCount = 0.0F;
        Cursor data;
        waitForAttachment();
        data = this.agendaDb.fetchContactAttendance(id);
        this.invitedCount = (float)data.getCount();
        if(this.invitedCount > 0.0F) {
            // Cancelling stops the count early and leaves attendedCount partial for this contact.
            while(!isCancelled() && data.moveToNext()) {
                waitForAttachment();
                String attData = data.getString(0);
                // A three-character entry ending in 'Y' counts as attended
                if(attData.length() == 3 && attData.charAt(2) == 'Y') {
                    this.attendedCount = this.attendedCount + 1.0F;
                }
            }
        }
        data.close();
    }

    // Blocks while the task is detached from its context
    private void waitForAttachment() throws InterruptedException {
        // Checks once a second with no timeout, so the worker stays blocked until attach supplies
        // all three.
        while(contactDao == null || agendaDb == null || context == null) {
            Thread.sleep(1000L);
        }
    }

    private Exception exportContacts() {
        Exception e1;
        try {
            waitForAttachment();
            // Each text filter is wrapped in % on both sides before it goes to searchContacts; the
            // extra filter is passed unchanged.
            Cursor contacts = this.contactDao.searchContacts("%" + this.nameFilter + "%", "%" + this.emailFilter + "%", "%" + this.designationFilter + "%", "%" + this.organizationFilter + "%", "%" + this.departmentFilter + "%", this.extraFilter);
            this.contactCount = contacts.getCount();
            if(this.contactCount > 0) {
                // The file is created only when at least one contact matched, so an empty search
                // writes no file.
                this.fileName = AppUtils.buildFilePath(this.context, "Contacts_", ".csv", "");
                CSVWriter csvWriter = new CSVWriter(new FileWriter(this.fileName));
                // exportVals first holds the header row and is then reused for every contact row.
                String[] exportVals = new String[] {"Name", "Email Id", "Designation", "Organization", "Department", "Meetings Invited To",
                        "Meetings Attended", "Attendance %"};
                // Each pass writes whatever row exportVals holds, then loads the next contact into
                // it. The order is header, contact 1 … contact n, and the loop ends when
                // moveToNext fails after the last row has already been written.
                do {
                    csvWriter.writeNext(exportVals);
                    // On cancellation the loop ends, but the rows already written stay in the
                    // file, which is still closed.
                    if(isCancelled() || !contacts.moveToNext()) {
                        break;
                    }
                    waitForAttachment();
                    exportVals[0] = contacts.getString(contacts.getColumnIndex("name"));
                    exportVals[1] = contacts.getString(contacts.getColumnIndex("emailid"));
                    exportVals[2] = contacts.getString(contacts.getColumnIndex("desg"));
                    exportVals[3] = contacts.getString(contacts.getColumnIndex("org"));
                    exportVals[4] = contacts.getString(contacts.getColumnIndex("dept"));
                    // Column 0 serves as the contact's id for the attendance lookup.
                    long id = contacts.getLong(0);
                    countAttendance(id);
                    exportVals[5] = Float.toString(this.invitedCount);
                    exportVals[6] = Float.toString(this.attendedCount);
                    // If nothing was invited or nothing attended, the cell is "0%" with no
                    // division. For example, 3 attended of 4 invited gives "75.0%", with the
                    // counts shown as "4.0" and "3.0".
                    if(this.invitedCount == 0.0F || this.attendedCount == 0.0F) {
                        exportVals[7] = "0%";
                    } else {
                        exportVals[7] = (new StringBuilder(String.valueOf(((float)(
                            this.attendedCount) * 100.0F / (float)(this.invitedCount))))).append("%").toString();
                    }
                } while(true);
                csvWriter.close();
            }
            // The cursor is closed on success; any failure jumps to the catch instead.
            contacts.close();
            return null;
        } catch(Exception e2) {
            e1 = e2;
            Log.e("Export Contacts", "IO Error", e1);
        }
        // The caught exception becomes the task result that onPostExecute checks.
        return e1;
    }

    /**
     * The dialog reference is left in place; only the context and data sources are dropped.
     */
    public final void detach() {
        this.context = null;
        this.contactDao = null;
        this.agendaDb = null;
    }

    /**
     * Reconnects the task to a new context, data sources and dialog, which releases any wait in
     * waitForAttachment. With flag set, the new dialog is shown only while the task is still
     * running.
     */
    public final void attach(Context context, ContactDao contactdao, AttendeesDb db, AlertDialog alertDialog, boolean flag) {
        this.context = context;
        this.contactDao = contactdao;
        this.agendaDb = db;
        this.dialog = alertDialog;
        if(flag && getStatus() == AsyncTask.Status.RUNNING) {
            this.dialog.show();
        }
    }

    @Override
    protected final Object doInBackground(Object... aobj) {
        return exportContacts();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Exception exception = (Exception)obj;
        // Dismisses only a dialog that exists and is showing.
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if(exception == null) {
            // A zero count means no file was written, so a toast appears instead of the email
            // screen.
            if(contactCount > 0) {
                // The email screen receives the subject, the data kind and the CSV path;
                // attachments and recipients start empty.
                Intent emailIntent = new Intent(context, EmailActivity.class);
                emailIntent.putExtra("emailSubject", "Exported Contacts");
                emailIntent.putExtra("data", "Contacts");
                emailIntent.putExtra("attachments", "");
                emailIntent.putExtra("emailIds", "");
                emailIntent.putExtra("fileName", fileName);
                context.startActivity(emailIntent);
            } else {
                Toast.makeText(context, context.getString(R.string.nothing_to_export), 0).show();
            }
        } else {
            Toast.makeText(context, "Contacts Export failed...", 0).show();
            AppUtils.showErrorReport(context, AppUtils.getStackTraceText(exception), false);
        }
    }

    @Override
    protected final void onPreExecute() {
        dialog.show();
    }
}
