/*
 * Base class for database access objects. open creates a DbHelper, takes its writable database and
 * turns on foreign key enforcement, and close releases the helper. dateSql builds SQL that
 * reformats stored dates for display, and importDatabase replaces the database file with another
 * one and then reopens it.
 */
package com.dalralia.minutespro;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public abstract class DbAdapter {

	protected final Context context;

	protected DbHelper dbHelper;

	protected SQLiteDatabase database;

	public DbAdapter(Context context) {
		this.context = context;
	}

	public final DbAdapter open() {
		this.dbHelper = new DbHelper(context);
		this.database = dbHelper.getWritableDatabase();
		// SQLite leaves foreign keys off on each new connection, so the cascading deletes in the
		// schema only take effect after this.
		database.execSQL("PRAGMA foreign_keys=ON;");
		return this;
	}

	/**
	 * SQL showing a "yyyy-MM-dd" column (and anything stored after the date) in date format
	 * dateFmtIdx: "0" yyyy-MM-dd (as stored), "1" MM-dd-yyyy, "2" dd-MM-yyyy. Empty values stay.
	 */
	protected static String dateSql(String column, String dateFmtIdx) {
		final String date;
		if ("1".equals(dateFmtIdx)) {
			date = "substr(%1$s,6,2)||'-'||substr(%1$s,9,2)||'-'||substr(%1$s,1,4)||substr(%1$s,11)";
		} else if ("2".equals(dateFmtIdx)) {
			date = "substr(%1$s,9,2)||'-'||substr(%1$s,6,2)||'-'||substr(%1$s,1,4)||substr(%1$s,11)";
		} else {
			date = "%1$s";
		}
		// In a yyyy-MM-dd value, substr positions 1, 6 and 9 are the year, month and day, and
		// substr from 11 keeps any time part; NULL or empty values take the first branch
		// unchanged.
		return String.format("CASE WHEN ifnull(%1$s,'')='' THEN %1$s ELSE " + date + " END", column);
	}

	public final void close() {
		if (dbHelper != null) {
			dbHelper.close();
		}
	}

	public final boolean importDatabase(String filePath) {
		boolean retVal = false;
		// The file DbHelper opens by DATABASE_NAME (under /data/data/<package>/databases for the
		// first user).
		String dbPath = context.getDatabasePath(DbHelper.DATABASE_NAME).getPath();
		File filePathCopy = new File(filePath);
		// for backup
		File dbPathFile = new File (dbPath);
		String dbTempBkp = dbPathFile.getAbsolutePath();
		dbTempBkp = dbTempBkp + "_tempbkp";
		File dbTempBkpFile = new File(dbTempBkp);
		try {
			dbTempBkpFile.createNewFile();
			FileCopier.copyFile(dbPathFile, dbTempBkpFile);
		} catch (IOException e) {
			Log.e("Import Meeting DB", "IO Error", e);
		}
		// end backup
		close();
		if (filePathCopy.exists()) {
			Boolean validFile = false;
			validFile = FileCopier.copyAndValidate(filePathCopy, dbPathFile, 2);
			retVal = validFile;
			open();
			if (!validFile) {
				Log.i("Import Meeting DB", "File being imported is invalid");
			}
		} else {
			Log.i("Import Meeting DB", "File being imported does not exist");
			open();
		}
		return retVal;
	}

}
