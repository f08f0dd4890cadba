/*
 * Data access for the mtg_disc table through DbAdapter's database handle. It counts, lists,
 * inserts, updates and deletes discussions for one meeting iteration (itr_id), and manages each
 * discussion's optional link to an mtg_agnd row. An agenda id of 0 passed to setAgnd or updateDisc
 * means no link and is stored as SQL NULL. queryWithAgnd joins in the agenda description for
 * display, and reassignAgnd moves links in bulk from old agenda ids to new ones.
 */
package com.dalralia.minutespro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public final class DiscDao
  extends DbAdapter
{
  private final String countSql = "SELECT COUNT(*) FROM mtg_disc WHERE itr_id=?";
  /**
   * The LEFT OUTER JOIN keeps discussions with no agenda link, giving a null agnd_desc for them;
   * disc_id is aliased to _id, the column name Android cursor adapters require.
   */
  private final String listSql = "SELECT a.disc_id as _id, a.desc, a.agnd_id, b.desc as agnd_desc FROM mtg_disc a LEFT OUTER JOIN mtg_agnd b ON b.agnd_id=a.agnd_id  where a.itr_id=?";
  
  public DiscDao(Context context)
  {
    super(context);
  }
  
  public final int countByItr(long itrId)
  {
    Cursor localCursor = this.database.rawQuery(this.countSql, new String[] { String.valueOf(itrId) });
    // COUNT(*) returns one row even when nothing matches, so an iteration with no discussions
    // gives 0.
    localCursor.moveToFirst();
    int i = localCursor.getInt(0);
    localCursor.close();
    return i;
  }
  
  public final boolean deleteDisc(long discId)
  {
    // Returns true when at least one row was removed; an id with no row gives false.
    return this.database.delete("mtg_disc", "disc_id=" + discId, null) > 0;
  }
  
  public final long insertDisc(long itrId, String desc, long agndId)
  {
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("itr_id", Long.valueOf(itrId));
    localContentValues.put("desc", desc);
    // an agenda id of 0 means no linked agenda item
    if (agndId != 0L) {
      localContentValues.put("agnd_id", Long.valueOf(agndId));
    } else {
      localContentValues.putNull("agnd_id");
    }
    return this.database.insert("mtg_disc", null, localContentValues);
  }
  
  public final Cursor queryByItr(long itrId)
  {
    // The _id alias lets this cursor back an adapter, while disc_id is also returned under its own
    // name; the cursor is returned unpositioned.
    return this.database.query("mtg_disc", new String[] { "disc_id as _id", "disc_id", "itr_id", "desc", "agnd_id" }, "itr_id=" + itrId, null, null, null, null);
  }
  
  public final Cursor queryById(long discId)
  {
    // The cursor is moved to its first row before it is returned; if no row matches, moveToFirst
    // returns false and the cursor stays before the first row.
    Cursor localCursor = this.database.query(true, "mtg_disc", new String[] { "disc_id", "itr_id", "desc", "agnd_id" }, "disc_id=" + discId, null, null, null, null, null);
    if (localCursor != null) {
      localCursor.moveToFirst();
    }
    return localCursor;
  }
  
  public final Cursor queryWithAgnd(long itrId)
  {
    return this.database.rawQuery(this.listSql, new String[] { String.valueOf(itrId) });
  }
  
  // moves every discussion linked to an old agenda id onto the new id at the same index
  public final void reassignAgnd(ArrayList<Long> oldAgndIds, ArrayList<Long> newAgndIds)
  {
    // All matches are collected before any update. Otherwise a chain could move twice: with old
    // [3,7] and new [7,9], a discussion moved from 3 to 7 would be found again by the query for 7
    // and sent on to 9. Example: old [3,5], new [7,9], discussions 10 and 11 on agenda 3 and 12 on
    // agenda 5 give discIds [10,11,12] and targets [7,7,9].
    ArrayList discIds = new ArrayList();
    ArrayList targetAgndIds = new ArrayList();
    for (int i = 0; i < oldAgndIds.size(); i++)
    {
      // newAgndIds is read at each index of oldAgndIds, so it must be at least as long.
      Cursor localCursor = this.database.query("mtg_disc", new String[] { "disc_id" }, "agnd_id=" + oldAgndIds.get(i), null, null, null, null, null);
      while (localCursor.moveToNext())
      {
        discIds.add(Long.valueOf(localCursor.getLong(0)));
        targetAgndIds.add(newAgndIds.get(i));
      }
      localCursor.close();
    }
    for (int j = 0; j < discIds.size(); j++)
    {
      ContentValues localContentValues = new ContentValues();
      localContentValues.put("agnd_id", (Long)targetAgndIds.get(j));
      this.database.update("mtg_disc", localContentValues, "disc_id=" + discIds.get(j), null);
    }
  }
  
  public final boolean setAgnd(long discId, long agndId)
  {
    ContentValues localContentValues = new ContentValues();
    if (agndId != 0L) {
      localContentValues.put("agnd_id", Long.valueOf(agndId));
    } else {
      localContentValues.putNull("agnd_id");
    }
    // True when a row was updated; an unknown discId gives false.
    return this.database.update("mtg_disc", localContentValues, "disc_id=" + discId, null) > 0;
  }
  
  public final boolean updateDisc(long discId, long itrId, String desc, long agndId)
  {
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("itr_id", Long.valueOf(itrId));
    localContentValues.put("desc", desc);
    if (agndId != 0L) {
      localContentValues.put("agnd_id", Long.valueOf(agndId));
    } else {
      localContentValues.putNull("agnd_id");
    }
    return this.database.update("mtg_disc", localContentValues, "disc_id=" + discId, null) > 0;
  }
}
