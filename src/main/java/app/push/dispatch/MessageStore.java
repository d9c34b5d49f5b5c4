/*
 * Buffers outgoing records by type in the _collection_data table of a MessageDatabase, or sends
 * them at once. Each store method reads a per-type immediate flag from preferences, written by
 * setImmediate. Immediate records are wrapped in an envelope and passed to RemoteSender; the rest
 * are inserted as JSON rows. A byte counter in preferences grows as rows are added, and at 3000
 * bytes compact reads all rows back, sends them in batches, and empties the table and the counter.
 */
package app.push.dispatch;

import android.content.ContentValues;
import android.content.Context;

import co.ronash.pushe.Constants;

import brimevio.notification.DataArray;
import brimevio.notification.JsonMap;

import protocol.Envelope;

import storage.MessageDatabase;
import storage.PreferenceStore;

import java.util.Iterator;
import java.util.Map;

public class MessageStore {
    private static MessageStore instance;
    private Context context;

    private MessageStore(Context context) {
        this.context = context;
    }

    /**
     * The instance is created once, but its context is replaced on every call, so later operations
     * use the most recent caller's context.
     */
    public static MessageStore getInstance(Context context) {
        if (instance == null) {
            synchronized (MessageStore.class) {
                if (instance == null) {
                    instance = new MessageStore(context);
                }
            }
        }
        instance.context = context;
        return instance;
    }

    private synchronized void enforceSizeLimit() {
        // compact(false) keeps any batch remainder under 3000 bytes in the table rather than
        // sending it.
        if (PreferenceStore.getInstance(this.context).getInt("_$_sch_total_size", 0) >= 3000) {
            compact(false);
        }
    }

    /**
     * Reads "$send_immediate_" plus the type; when no value is stored, the default is true only
     * for the two specifically compared types and false for every other type.
     */
    private boolean isImmediate(String type) {
        PreferenceStore preferences;
        StringBuilder sb;
        boolean immediate = false;
        if (type.equals(Constants.a(""))) {
            preferences = PreferenceStore.getInstance(this.context);
            sb = new StringBuilder("$send_immediate_");
            sb.append(type);
            immediate = true;
        } else if (!type.equals(Constants.a(""))) {
            preferences = PreferenceStore.getInstance(this.context);
            sb = new StringBuilder("$send_immediate_");
            sb.append(type);
        } else {
            preferences = PreferenceStore.getInstance(this.context);
            sb = new StringBuilder("$send_immediate_");
            sb.append(type);
            immediate = true;
        }
        return preferences.getBoolean(sb.toString(), immediate);
    }

    private void sendNow(String type, DataArray dataArray) {
        JsonMap jsonMap = Envelope.Factory.wrap(new JsonMap());
        jsonMap.put(type, dataArray);
        // RemoteSender.send schedules a SendJob retry if the immediate attempt fails.
        new RemoteSender(this.context).send(jsonMap);
    }

    private void sendNowItem(String type, JsonMap jsonMap) {
        DataArray dataArray = new DataArray();
        dataArray.add(jsonMap);
        sendNow(type, dataArray);
    }

    /**
     * A null map inserts nothing; the size counter grows by the JSON text's byte length only when
     * the insert did not return -1.
     */
    private synchronized void insertObject(String type, JsonMap jsonMap) {
        long rowId;
        MessageDatabase database = new MessageDatabase(this.context);
        if (jsonMap == null) {
            rowId = 0;
        } else {
            String json = jsonMap.toJsonObject().toString();
            ContentValues contentValues = new ContentValues();
            contentValues.put("col_json", json);
            contentValues.put("col_type", type);
            rowId = database.db.insert("_collection_data", null, contentValues);
            if (rowId != -1) {
                database.addSize(json.getBytes().length);
            }
        }
        if (rowId > 0) {
            jsonMap.toJsonObject().toString();
            String.valueOf(jsonMap.toJsonObject().toString().getBytes().length);
        }
        enforceSizeLimit();
    }

    private synchronized void insertArray(String type, DataArray dataArray) {
        new MessageDatabase(this.context).insert(dataArray, type);
        dataArray.toJsonArray().toString();
        String.valueOf(dataArray.toJsonArray().toString().getBytes().length);
        enforceSizeLimit();
    }

    private synchronized void insertJson(String type, String json) {
        long rowId;
        MessageDatabase database = new MessageDatabase(this.context);
        // Null or empty JSON text is not inserted.
        if (json == null || json.isEmpty()) {
            rowId = 0;
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("col_json", json);
            contentValues.put("col_type", type);
            rowId = database.db.insert("_collection_data", null, contentValues);
            database.addSize(json.getBytes().length);
        }
        if (rowId > 0) {
            String.valueOf(json.getBytes().length);
        }
        enforceSizeLimit();
    }

    public final void store(String type, DataArray dataArray) {
        if (isImmediate(type)) {
            sendNow(type, dataArray);
        } else {
            insertArray(type, dataArray);
        }
    }

    public final void storeObject(String type, JsonMap jsonMap) {
        if (isImmediate(type)) {
            sendNowItem(type, jsonMap);
        } else {
            insertObject(type, jsonMap);
        }
    }

    /**
     * On the immediate path the raw text is wrapped in a map under the type key, so the sent item
     * is an object, while the buffered path stores the bare text.
     */
    public final void storeJson(String type, String json) {
        if (isImmediate(type)) {
            JsonMap jsonMap = new JsonMap();
            jsonMap.put(type, json);
            sendNowItem(type, jsonMap);
            return;
        }
        insertJson(type, json);
    }

    public final void setImmediate(String type, boolean immediate) {
        PreferenceStore.getInstance(this.context).setBoolean("$send_immediate_".concat(String.valueOf(type)), immediate);
    }

    // Sends the stored records in batches of at least 3000 bytes and empties the table;
    // without flushing, the unsent remainder is stored again.
    public final synchronized void compact(boolean flush) {
        MessageDatabase database = new MessageDatabase(this.context);
        Map<String, DataArray> records = database.readAll();
        RemoteSender remoteSender = new RemoteSender(this.context);
        long batchSize = 0;
        JsonMap jsonMap = new JsonMap();
        Iterator<String> iterator = records.keySet().iterator();
        while (iterator.hasNext()) {
            String type = iterator.next();
            int i = 0;
            // One envelope map is carried across types, so a batch can hold items of several
            // types.
            while (i < records.get(type).size()) {
                int itemSize;
                if (!jsonMap.containsKey(type)) {
                    jsonMap.put(type, new DataArray());
                }
                try {
                    // Elements are maps or plain strings, such as rows from storeJson; when the
                    // element is not a map, the cast fails and it is read as a string.
                    JsonMap item = records.get(type).getMap(i);
                    jsonMap.getArray(type).add(item);
                    itemSize = item.toJsonObject().toString().getBytes().length;
                } catch (ClassCastException unused) {
                    String item = records.get(type).getString(i);
                    jsonMap.getArray(type).add(item);
                    itemSize = item.getBytes().length;
                }
                batchSize += itemSize;
                // Example: items of 1200, 1000 and 900 bytes reach 3100 on the third, so those
                // three are sent together and the count restarts at 0.
                if (batchSize >= 3000) {
                    remoteSender.send(Envelope.Factory.wrap(jsonMap));
                    batchSize = 0;
                    jsonMap = new JsonMap();
                }
                i++;
            }
        }
        // Every row is deleted before any remainder is written back; VACUUM then shrinks the
        // database file and the counter restarts at zero.
        database.db.delete("_collection_data", null, null);
        database.db.execSQL("VACUUM");
        PreferenceStore.getInstance(this.context).putInt("_$_sch_total_size", 0);
        // With flush, a leftover batch is sent only if it holds bytes; without flush, it is
        // written back to the table by type.
        if (flush && batchSize > 0) {
            remoteSender.send(Envelope.Factory.wrap(jsonMap));
        }
        if (!flush) {
            for (String type : jsonMap.keySet()) {
                database.insert(jsonMap.getArray(type), type);
            }
        }
    }
}
