/*
 * Background task that copies the app's database file to a new export file and then opens the
 * email screen with that file. onPreExecute shows a progress dialog. doInBackground performs the
 * copy and returns null or the IOException. onPostExecute dismisses the dialog, then either starts
 * EmailActivity or shows a toast and an error report.
 */
package com.dalralia.minutespro;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public final class DatabaseExportTask extends AsyncTask {
    private Context context;
    private ProgressDialog progressDialog;
    private String fileName;

    public DatabaseExportTask(ListActivity listactivity) {
        super();
        this.fileName = "";
        this.context = listactivity;
        this.progressDialog = new ProgressDialog(context);
    }

    private Exception exportDatabase() {
        // The database file DbHelper opens (under /data/data/<package name>/databases for the first user).
        File dbFile = context.getDatabasePath(DbHelper.DATABASE_NAME);
        // fileName is set before the copy, so after a failure it still holds the planned path.
        fileName = AppUtils.buildFilePath(context, "MtgMinDB_", ".db", "");
        File backUpFile = new File(fileName);
        try {
            // The result of createNewFile is ignored, so an existing file at that path does not
            // stop the copy.
            backUpFile.createNewFile();
            FileCopier.copyFile(dbFile, backUpFile);
        } catch(IOException e) {
            Log.e("Export Meeting DB", "IO Error", e);
            return e;
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object... aobj) {
        return exportDatabase();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Exception ex = (Exception)obj;
        // The null and isShowing checks make sure dismiss runs only on a dialog that is actually
        // shown.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if(ex == null) {
            // The extras give EmailActivity the subject, the kind of data and the file to attach;
            // attachments and recipients start empty.
            Intent emailIntent = new Intent(context, EmailActivity.class);
            emailIntent.putExtra("emailSubject", "Exported Database");
            emailIntent.putExtra("data", "Database");
            emailIntent.putExtra("attachments", "");
            emailIntent.putExtra("emailIds", "");
            emailIntent.putExtra("fileName", fileName);
            context.startActivity(emailIntent);
        } else {
            Toast.makeText(context, "Database Export failed...", 0).show();
            AppUtils.showErrorReport(context, AppUtils.getStackTraceText(ex), false);
        }
    }

    @Override
    protected final void onPreExecute() {
        progressDialog.setMessage("Exporting database...");
        progressDialog.show();
    }
}
