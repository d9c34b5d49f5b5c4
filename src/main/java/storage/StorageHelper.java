/*
 * Keeps a single SQLite table at version 1, with rows for message IDs and a time in milliseconds.
 * store adds a type to the ID, and save adds the message's JSON. getInstance hands out one helper
 * per application context. open must run before contains, store or save, because those use the
 * database field it fills. save(PendingMessage) builds the message first, so a BuildException
 * leaves the table untouched.
 */
package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import brimevio.notification.BuildException;
import brimevio.notification.JsonMap;
import upstream.PendingMessage;

// The IDs of messages pushed to this device and of upstream messages sent (with their content).
public final class StorageHelper extends SQLiteOpenHelper {
    private static final String TABLE = "messages";
    private static StorageHelper instance;
    private final Context context;
    private SQLiteDatabase db;

    private StorageHelper(Context context) {
        super(context, "brimevio_messages.db", null, 1);
        this.context = context;
    }

    // One per application.
    public static synchronized StorageHelper getInstance(Context context) {
        // Contexts are compared by identity. A different application context closes the old helper
        // and its database before a new helper replaces it.
        if (instance == null || instance.context != context.getApplicationContext()) {
            if (instance != null) {
                instance.close();
            }
            instance = new StorageHelper(context.getApplicationContext());
        }
        return instance;
    }

    public static String getTableName() {
        return TABLE;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (msg_id TEXT, msg_type TEXT, msg_json TEXT, msg_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        db = getWritableDatabase();
    }

    public boolean contains(String messageId) {
        return DatabaseUtils.queryNumEntries(db, TABLE, "msg_id = ?", new String[]{messageId}) > 0;
    }

    /**
     * Writes into the table it is given rather than TABLE. msg_json is left null, and the caller
     * supplies the time.
     */
    public void store(String messageId, String type, String table, long time) {
        ContentValues values = new ContentValues();
        values.put("msg_id", messageId);
        values.put("msg_type", type);
        values.put("msg_time", time);
        db.insert(table, null, values);
    }

    /**
     * msg_type stays null here and the time is taken now. A repeated ID adds another row, since
     * the table declares no key.
     */
    public void save(JsonMap message, String messageId) {
        ContentValues values = new ContentValues();
        values.put("msg_id", messageId);
        values.put("msg_json", message.toJsonObject().toString());
        values.put("msg_time", System.currentTimeMillis());
        db.insert(TABLE, null, values);
    }

    public void save(PendingMessage message) throws BuildException {
        save(message.build(), message.messageId);
    }
}
