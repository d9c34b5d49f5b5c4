/*
 * Opens the file "amlak.db" at schema version 1 and creates its one table when the file is first
 * made.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's local database: the ads this device has viewed, and when. */
public class DbHelper extends SQLiteOpenHelper {
    public static final String TABLE_VIEWS = "AdViews";
    public static final String COLUMN_AD_ID = "AdvertiseId";
    public static final String COLUMN_DATE_VIEW = "DateView";

    public DbHelper(Context context) {
        // Raising the version calls onUpgrade, which does nothing, so a schema change needs code
        // there.
        super(context, "amlak.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One row per ad; the view time is required.
        db.execSQL("CREATE TABLE " + TABLE_VIEWS + " (" + COLUMN_AD_ID + " INTEGER PRIMARY KEY, "
                + COLUMN_DATE_VIEW + " TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
