/*
 * Runs one sync by its type. Only COLLECTED_DATA does work, through MessageStore's compact(true).
 * sync is static, so the shared instance holds no state.
 */
package sync;

import android.content.Context;

import app.push.dispatch.MessageStore;

public final class SyncManager {
    private static final SyncManager INSTANCE = new SyncManager();

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    public static void sync(Context context, SyncType type) {
        if (type == SyncType.COLLECTED_DATA) {
            // Sends what was collected while unregistered.
            MessageStore.getInstance(context).compact(true);
        }
    }
}
