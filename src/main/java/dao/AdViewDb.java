/*
 * Stores one view record per ad through DbHelper. Each method opens the database, runs one
 * statement and closes the helper in a finally block, so no connection stays open between calls.
 * exists is built on getView, and insert and update share the column mapping in values.
 */
package dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

import database.DbHelper;
import entity.AdViewRecord;

/** Reads and writes the viewed-ads table; the database is closed after each call. */
public class AdViewDb {
    private final DbHelper helper;

    public AdViewDb(Context context) {
        // The application context keeps the helper from holding on to an Activity.
        helper = new DbHelper(context.getApplicationContext());
    }

    public boolean exists(int adId) {
        return !getView(adId).isEmpty();
    }

    public void insert(AdViewRecord record) {
        try {
            // SQLiteDatabase.insert returns -1 instead of throwing when the ad's key already
            // exists, and the old row stays. Use update for an ad that is already known.
            helper.getWritableDatabase().insert(DbHelper.TABLE_VIEWS, null, values(record));
        } finally {
            helper.close();
        }
    }

    public void update(AdViewRecord record) {
        try {
            // Changes only an existing row; an unknown ad stays absent.
            helper.getWritableDatabase().update(DbHelper.TABLE_VIEWS, values(record),
                    DbHelper.COLUMN_AD_ID + " = ?", new String[]{String.valueOf(record.getAdId())});
        } finally {
            helper.close();
        }
    }

    /** The ad's row by column name ("AdvertiseId", "DateView"); empty when there is none. */
    public Map<String, String> getView(int adId) {
        Map<String, String> row = new HashMap<>();
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT * FROM " + DbHelper.TABLE_VIEWS
                + " WHERE " + DbHelper.COLUMN_AD_ID + " = ?", new String[]{String.valueOf(adId)})) {
            // The ad ID is the primary key, so at most one row matches.
            if (c.moveToFirst()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    row.put(c.getColumnName(i), c.getString(i));
                }
            }
        } finally {
            helper.close();
        }
        return row;
    }

    private static ContentValues values(AdViewRecord record) {
        ContentValues values = new ContentValues();
        values.put(DbHelper.COLUMN_AD_ID, record.getAdId());
        values.put(DbHelper.COLUMN_DATE_VIEW, record.getDateView());
        return values;
    }
}
