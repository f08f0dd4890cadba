/*
 * Background export of the meeting database and/or the app settings to files, followed by a
 * hand-off to a separate sync app. doInBackground copies the database file and serializes the
 * settings map, returning any IOException instead of throwing it. onPostExecute, back on the UI
 * thread, either launches the sync activity with the file paths and timestamps or shows an error
 * toast and report.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * The context must be an Activity, because onPostExecute casts it to start the sync activity for a
 * result.
 */
public final class ExportTask extends AsyncTask {
    private Context context;

    /**
     * Fixed at 2 by the constructor; the launching activity uses it to recognise the sync result.
     */
    private int requestCode;
    private boolean exportDb;
    private boolean exportSettings;
    private long dbTimeStamp;
    private long settingsTimeStamp;
    /**
     * Paths start empty and are filled only for the parts selected for export, then passed as
     * intent extras.
     */
    private String dbFilePath = "";
    private String settingsFilePath = "";


    public ExportTask(Context context, boolean exportDb, long dbTimeStamp, boolean exportSettings, long settingsTimeStamp) {
        this.context = context;
        this.requestCode = 2;
        this.exportDb = exportDb;
        this.exportSettings = exportSettings;
        this.dbTimeStamp = dbTimeStamp;
        this.settingsTimeStamp = settingsTimeStamp;
    }

    @Override
    protected void onPreExecute() {

    }

    /**
     * Stops at the first failure and returns that exception; if the database copy fails, settings
     * are not exported. Returns null when every selected export succeeds.
     */
    private Exception exportFiles() {
        // Export database to .db file
        if (exportDb) {
            File backupDB = context.getDatabasePath(DbHelper.DATABASE_NAME);
            dbFilePath = AppUtils.buildFilePath(this.context, "MtgMinDB_", ".db", "");
            File currentDB = new File(dbFilePath);
            try {
                // The target file is created before the copy; any IOException from creation or
                // copying ends the export.
                currentDB.createNewFile();
                FileCopier.copyFile(backupDB, currentDB);
            } catch (IOException e) {
                Log.e("Export Meeting DB", "IO Error", e);
                return e;
            }
        }

        // Export settings to .mtgconfig file
        if (exportSettings) {
            AppSettings settings = new AppSettings(context);
            settingsFilePath = AppUtils.buildFilePath(this.context, "MtgMinConfig_", ".mtgconfig", "");
            File configFile = new File(settingsFilePath);
            // Try-with-resources closes the stream even when writing fails, so the config file
            // handle is released.
            try (ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(configFile))) {
                output.writeObject(settings.getSettingsMap());
                output.flush();
            } catch (IOException e) {
                Log.e("Export Meeting DB", "IO Error", e);
                return e;
            }
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The returned exception (or null) becomes the argument of onPostExecute.
        return exportFiles();
    }

    @Override
    protected void onPostExecute(Object o) {
        // A null result means success; only then is the sync activity launched.
        Exception exception = (Exception) o;
        if (exception == null) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Explicit component naming targets the sync app's main activity directly; the extras
            // tell it which files to upload.
            intent.setComponent(new ComponentName("com.dalralia.minutes.sync", "com.dalralia.minutes.sync.MainActivity"));
            intent.putExtra("SyncFunction", "upload_files");
            intent.putExtra("dbUpload", this.exportDb);
            intent.putExtra("settingsUpload", this.exportSettings);

            // Database path and local timestamp are sent only when the database was exported,
            // matching the dbUpload flag.
            if (exportDb) {
                intent.putExtra("dbFile", dbFilePath);
                intent.putExtra("dbFileTimeStampLocal", this.dbTimeStamp);
            }

            if (exportSettings) {
                intent.putExtra("settingsFile", settingsFilePath);
                intent.putExtra("settingsFileTimeStampLocal", this.settingsTimeStamp);
            }
            Activity activity = (Activity) this.context;
            activity.startActivityForResult(intent, this.requestCode);

        } else {
            // Failure path reports the captured stack trace instead of launching any sync.
            Toast.makeText(this.context, "Database/Settings Export failed...", Toast.LENGTH_SHORT).show();
            AppUtils.showErrorReport(this.context, AppUtils.getStackTraceText(exception), false);
        }
    }
}
