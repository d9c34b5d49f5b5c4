package util;

import android.app.Notification;
import android.content.Context;

import brimevio.notification.NotificationBuilder;
import error.DownloadException;
import messages.NotificationMessage;

// Builds a push notification on API 16 and later: NotificationBuilder's NotificationCompat covers these versions too.
public final class NotificationBuilderV16 {
    private final NotificationBuilder builder;

    public NotificationBuilderV16(Context context, NotificationMessage message, int id) {
        builder = new NotificationBuilder(context, message, id);
    }

    /**
     * May throw DownloadException. The notification uses the id given to the constructor.
     */
    public Notification build() throws DownloadException {
        return builder.build();
    }
}
