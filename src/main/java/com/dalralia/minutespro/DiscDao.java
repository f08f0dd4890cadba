package com.dalralia.minutespro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * Data access for the mtg_disc table. Across insert, update and setAgnd, an agenda id of 0 is
 * stored as NULL.
 */
public final class DiscDao
  extends DbAdapter
{
  private final String countSql = "SELECT COUNT(*) FROM mtg_disc WHERE itr_id=?";
  private final String listSql = "SELECT a.disc_id as _id, a.desc, a.agnd_id, b.desc as agnd_desc FROM mtg_disc a LEFT OUTER JOIN mtg_agnd b ON b.agnd_id=a.agnd_id  where a.itr_id=?";
  
  public DiscDao(Context paramContext)
  {
    super(paramContext);
  }
  
  /**
   * Returns the number of discussions for one meeting iteration, 0 when it has none.
   */
  public final int countByItr(long paramLong)
  {
    Cursor localCursor = this.database.rawQuery(this.countSql, new String[] { String.valueOf(paramLong) });
    // COUNT(*) always yields exactly one row, so this move always finds a row.
    localCursor.moveToFirst();
    int i = localCursor.getInt(0);
    localCursor.close();
    return i;
  }
  
  /**
   * Returns true only if at least one row was removed.
   */
  public final boolean deleteDisc(long paramLong)
  {
    return this.database.delete("mtg_disc", "disc_id=" + paramLong, null) > 0;
  }
  
  public final long insertDisc(long paramLong1, String paramString, long paramLong2)
  {
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("itr_id", Long.valueOf(paramLong1));
    localContentValues.put("desc", paramString);
    // an agenda id of 0 means no linked agenda item
    if (paramLong2 != 0L) {
      localContentValues.put("agnd_id", Long.valueOf(paramLong2));
    } else {
      localContentValues.putNull("agnd_id");
    }
    // The return value is the new row id, or -1 if the insert fails.
    return this.database.insert("mtg_disc", null, localContentValues);
  }
  
  /**
   * The "_id" alias is required by the cursor adapters that display this query.
   */
  public final Cursor queryByItr(long paramLong)
  {
    return this.database.query("mtg_disc", new String[] { "disc_id as _id", "disc_id", "itr_id", "desc", "agnd_id" }, "itr_id=" + paramLong, null, null, null, null);
  }
  
  /**
   * The query is distinct and is positioned on its first row. With no match the cursor is empty
   * and has no current row.
   */
  public final Cursor queryById(long paramLong)
  {
    Cursor localCursor = this.database.query(true, "mtg_disc", new String[] { "disc_id", "itr_id", "desc", "agnd_id" }, "disc_id=" + paramLong, null, null, null, null, null);
    if (localCursor != null) {
      localCursor.moveToFirst();
    }
    return localCursor;
  }
  
  /**
   * The left outer join keeps discussions with no agenda link; for those rows agnd_desc is NULL.
   */
  public final Cursor queryWithAgnd(long paramLong)
  {
    return this.database.rawQuery("SELECT a.disc_id as _id, a.desc, a.agnd_id, b.desc as agnd_desc FROM mtg_disc a LEFT OUTER JOIN mtg_agnd b ON b.agnd_id=a.agnd_id  where a.itr_id=?", new String[] { String.valueOf(paramLong) });
  }
  
  // moves every discussion linked to an old agenda id onto the new id at the same index
  public final void reassignAgnd(ArrayList<Long> paramArrayList1, ArrayList<Long> paramArrayList2)
  {
    // Every matching row is collected before any update runs. Otherwise a swap such as old [3,5] →
    // new [5,3] would move id-3 rows to 5 and then back to 3. The new-id list needs an entry for
    // each old id.
    ArrayList localArrayList1 = new ArrayList();
    ArrayList localArrayList2 = new ArrayList();
    for (int i = 0; i < paramArrayList1.size(); i++)
    {
      Cursor localCursor = this.database.query("mtg_disc", new String[] { "disc_id" }, "agnd_id=" + paramArrayList1.get(i), null, null, null, null, null);
      while (localCursor.moveToNext())
      {
        localArrayList1.add(Long.valueOf(localCursor.getLong(0)));
        localArrayList2.add(paramArrayList2.get(i));
      }
      localCursor.close();
    }
    // Updates go one row at a time, each to the new id paired with its original match.
    for (int j = 0; j < localArrayList1.size(); j++)
    {
      ContentValues localContentValues = new ContentValues();
      localContentValues.put("agnd_id", (Long)localArrayList2.get(j));
      this.database.update("mtg_disc", localContentValues, "disc_id=" + localArrayList1.get(j), null);
    }
  }
  
  /**
   * Changes only the agenda link and returns true if a row changed.
   */
  public final boolean setAgnd(long paramLong1, long paramLong2)
  {
    ContentValues localContentValues = new ContentValues();
    if (paramLong2 != 0L) {
      localContentValues.put("agnd_id", Long.valueOf(paramLong2));
    } else {
      localContentValues.putNull("agnd_id");
    }
    return this.database.update("mtg_disc", localContentValues, "disc_id=" + paramLong1, null) > 0;
  }
  
  /**
   * Overwrites itr_id, desc and agnd_id of one discussion and returns true if a row changed.
   */
  public final boolean updateDisc(long paramLong1, long paramLong2, String paramString, long paramLong3)
  {
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("itr_id", Long.valueOf(paramLong2));
    localContentValues.put("desc", paramString);
    if (paramLong3 != 0L) {
      localContentValues.put("agnd_id", Long.valueOf(paramLong3));
    } else {
      localContentValues.putNull("agnd_id");
    }
    return this.database.update("mtg_disc", localContentValues, "disc_id=" + paramLong1, null) > 0;
  }
}
