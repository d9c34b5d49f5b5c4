/*
 * Saves a message under its ID through StorageHelper. The singleton holds no state, and track is
 * static.
 */
package delivery;

import android.content.Context;

import brimevio.notification.JsonMap;
import storage.StorageHelper;

// Keeps an upstream message that is still to be delivered.
public final class DeliveryTracker {
    private static final DeliveryTracker INSTANCE = new DeliveryTracker();

    public static DeliveryTracker getInstance() {
        return INSTANCE;
    }

    public static void track(Context context, JsonMap message, String messageId) {
        StorageHelper storage = StorageHelper.getInstance(context);
        // Opens storage before every save.
        storage.open();
        storage.save(message, messageId);
    }
}
