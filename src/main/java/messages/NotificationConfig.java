/*
 * Reports whether the user allows this app's notifications, as NotificationManagerCompat reports
 * it.
 */
package messages;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationConfig {
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
