/*
 * Rebuilds tag entries from one semicolon-joined string in the task data. It then hands both the
 * string and the entries to TagSyncHandler.syncEntries.
 */
package tasks;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.TagSyncHandler;
import brimevio.notification.JsonMap;
import co.ronash.pushe.Constants;
import jobs.Task;
import tags.TagEntry;

// Tries again the tags (joined with ';') that TagSyncHandler could not add or remove.
public final class TagSyncJob implements Task {
    @Override
    public void run(Context context, JsonMap data) {
        List<TagEntry> entries = new ArrayList<>();
        // For "a;b" this gives entries a and b. A missing value gives one entry with an empty key.
        for (String key : data.getString(Constants.get(""), "").split(";")) {
            TagEntry entry = new TagEntry();
            entry.key = key;
            entries.add(entry);
        }
        new TagSyncHandler(context).syncEntries(data.getString(Constants.get(""), ""), entries);
    }
}
