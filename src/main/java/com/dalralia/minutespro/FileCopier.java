package com.dalralia.minutespro;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Byte copies of the database file, for backups, exports and imports, and of picked files.
 */
public final class FileCopier {

	private FileCopier() {
	}

	public static void copyFile(File src, File dst) throws IOException {
		copy(new FileInputStream(src), dst);
	}

	/** Copies the stream into dst and closes it. */
	static void copy(InputStream in, File dst) throws IOException {
		try {
			final OutputStream out = new FileOutputStream(dst);
			try {
				final byte[] buf = new byte[8192];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	/**
	 * Copies src over dst only when src is a meeting database of at least minVersion (the oldest
	 * version DbHelper can upgrade). dst is left untouched otherwise.
	 */
	public static boolean copyAndValidate(File src, File dst, int minVersion) {
		SQLiteDatabase db = null;
		try {
			db = SQLiteDatabase.openDatabase(src.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
			if (db.getVersion() < minVersion) {
				return false;
			}
			final Cursor c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name IN (?,?,?,?,?,?,?)",
					new String[]{"mtg_mstr", "mtg_itrn", "part_mstr", "mtg_part", "mtg_agnd", "mtg_disc", "mtg_actn"});
			final boolean valid = c.moveToFirst() && c.getInt(0) == 7;
			c.close();
			db.close();
			db = null;
			if (valid) {
				copyFile(src, dst);
			}
			return valid;
		} catch (Exception e) {
			Log.e("FileCopier", "Invalid database " + src, e);
			return false;
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}
}
