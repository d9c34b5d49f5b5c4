/*
 * Applies tag additions and removals from a TagSyncMessage to TagStore, and retries the ones that
 * fail with I/O errors. handle runs syncEntries once for the added entries and once for the
 * removed ones. For each non-empty list of failures, it schedules a TagSyncJob whose data holds
 * the failed keys joined by semicolons.
 */
package app.dispatch;

import android.content.Context;

import co.ronash.pushe.Constants;
import component.Component;
import errors.TagException;
import jobs.JobManager;
import messages.MessageType;
import messages.TagSyncMessage;
import tags.TagEntry;
import tags.TagLogger;
import tags.TagStore;
import tasks.TagSyncJob;
import brimevio.notification.JsonMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TagSyncHandler implements Component {
    private Context context;

    public TagSyncHandler(Context context) {
        this.context = context;
    }

    /**
     * Puts a ';' between keys and none at the ends, so keys a, b and c give "a;b;c" and an empty
     * list gives an empty string.
     */
    public static String joinEntries(List<TagEntry> entries) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < entries.size(); i++) {
            if (i != 0) {
                result.append(';');
            }
            result.append(entries.get(i).key);
        }
        return result.toString();
    }

    @Override
    public final void handle(MessageType message) {
        TagSyncMessage syncMessage = (TagSyncMessage) message;
        // Additions run before removals, so a key in both lists ends up removed when both steps
        // succeed.
        List<TagEntry> failedAdd = syncEntries(Constants.get(""), syncMessage.added);
        List<TagEntry> failedRemove = syncEntries(Constants.get(""), syncMessage.removed);

        if (failedAdd.size() > 0) {
            JsonMap data = new JsonMap();

            data.put(Constants.get(""), Constants.get(""));
            data.put(Constants.get(""), joinEntries(failedAdd));
            JobManager.getInstance(context).scheduleJob(TagSyncJob.class, data, null);
        }
        if (failedRemove.size() > 0) {
            JsonMap data = new JsonMap();
            data.put(Constants.get(""), Constants.get(""));
            data.put(Constants.get(""), joinEntries(failedRemove));
            JobManager.getInstance(context).scheduleJob(TagSyncJob.class, data, null);
        }
    }

    /**
     * Each entry is handled on its own, so one failure does not stop the rest. Only an IOException
     * puts the entry in the returned list for retry, while IllegalArgumentException and
     * TagException drop it. An action that matches neither value from Constants changes nothing
     * and returns an empty list.
     */
    public final List<TagEntry> syncEntries(String action, List<TagEntry> entries) {
        TagStore tagStore = new TagStore(context);
        List<TagEntry> failed = new ArrayList<>();
        for (TagEntry entry : entries) {
            try {
                if (action.equals(Constants.get(""))) {
                    tagStore.add(entry.key);
                    TagLogger.getInstance();
                    // Log code 0 marks an addition and 1 marks a removal.
                    TagLogger.log(context, entry.key, 0);
                } else if (action.equals(Constants.get(""))) {
                    tagStore.remove(entry.key);
                    TagLogger.getInstance();
                    TagLogger.log(context, entry.key, 1);
                }
            } catch (IOException exception) {
                exception.getLocalizedMessage();
                failed.add(entry);
            } catch (IllegalArgumentException exception) {
                exception.getLocalizedMessage();
                exception.getMessage();
            } catch (TagException exception) {
                exception.getLocalizedMessage();
                exception.getMessage();
            }
        }
        return failed;
    }
}
