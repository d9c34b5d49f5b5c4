/*
 * Base of notification builders; build may throw DownloadException instead of returning.
 */
package brimevio.notification;

import android.app.Notification;

import error.DownloadException;

public abstract class BaseNotificationBuilder {
    public abstract Notification build() throws DownloadException;
}
