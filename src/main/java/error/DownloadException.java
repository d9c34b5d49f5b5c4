/*
 * A NotificationException with a text message; BaseNotificationBuilder.build declares it.
 */
package error;

import notification.NotificationException;

public class DownloadException extends NotificationException {
    public DownloadException(String message) {
        super(message);
    }
}
