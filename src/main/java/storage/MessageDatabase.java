/*
 * Each instance opens the writable database through one shared static Helper. insert stores every
 * item as JSON text with its type and adds its byte length to the running total kept in
 * PreferenceStore under _$_sch_total_size; readAll groups the rows back by type in insertion
 * order.
 */
package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

import brimevio.notification.DataArray;
import brimevio.notification.JsonMap;
import brimevio.notification.JsonParseException;

// Data collected for upload (MessageStore): table _collection_data, and its total size in bytes.
public final class MessageDatabase {
    private static Helper helper;
    private final Context context;
    public final SQLiteDatabase db;

    public MessageDatabase(Context context) {
        this.context = context;
        this.db = helper(context).getWritableDatabase();
    }

    // One open database per application.
    private static synchronized Helper helper(Context context) {
        // Compares application contexts by identity; when a different one arrives the old helper
        // is closed before a new one takes its place.
        if (helper == null || helper.context != context.getApplicationContext()) {
            if (helper != null) {
                helper.close();
            }
            helper = new Helper(context.getApplicationContext());
        }
        return helper;
    }

    private static final class Helper extends SQLiteOpenHelper {
        final Context context;

        Helper(Context context) {
            super(context, "brimevio_collection.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The autoincrementing _id gives each row its insertion order, which readAll sorts by.
            db.execSQL("CREATE TABLE _collection_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, col_json TEXT, col_type TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public void addSize(long size) {
        PreferenceStore preferences = PreferenceStore.getInstance(context);
        // The total is kept as an int: the stored value plus size is cast down, e.g. 100 stored
        // plus 42 gives 142.
        preferences.putInt("_$_sch_total_size", (int) (preferences.getInt("_$_sch_total_size", 0) + size));
    }

    public void insert(DataArray items, String type) {
        for (Object item : items) {
            // A JsonMap is written as its JSON object text; any other item as String.valueOf, so a
            // null item is stored as the text null.
            String json = item instanceof JsonMap ? ((JsonMap) item).toJsonObject().toString() : String.valueOf(item);
            ContentValues values = new ContentValues();
            values.put("col_json", json);
            values.put("col_type", type);
            // insert returns -1 when the row is not written, and then no size is added.
            if (db.insert("_collection_data", null, values) != -1) {
                addSize(json.getBytes().length);
            }
        }
    }

    // The stored items by type: a JSON object as a JsonMap, anything else as its text.
    public Map<String, DataArray> readAll() {
        Map<String, DataArray> records = new HashMap<>();
        Cursor cursor = db.query("_collection_data", new String[]{"col_json", "col_type"}, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                String json = cursor.getString(0);
                String type = cursor.getString(1);
                if (!records.containsKey(type)) {
                    records.put(type, new DataArray());
                }
                try {
                    records.get(type).add(JsonMap.fromJson(json));
                } catch (JsonParseException e) {
                    records.get(type).add(json);
                }
            }
        } finally {
            // Closed in finally so the cursor is released even if a read throws.
            cursor.close();
        }
        return records;
    }
}
