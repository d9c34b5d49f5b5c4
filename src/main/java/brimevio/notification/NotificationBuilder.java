/*
 * Turns a NotificationData into an Android Notification through NotificationCompat.Builder. The
 * body click, the dismissal and each button get a service PendingIntent built by JobManager for
 * ActionJob. Each intent carries the notification id, the message id and an event marker, and each
 * gets a random request code. build() chooses a custom layout with a downloaded background or
 * plain title and text, then adds a big picture or big text style, icons, lights, sound, channel,
 * ongoing flag and priority. If any requested image download returns null, build stops with
 * DownloadException and no notification is produced.
 */
package brimevio.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.widget.RemoteViews;

import action.PushAction;
import co.ronash.pushe.Constants;
import ir.a2020.amlak.R;
import androidx.core.app.NotificationCompat.BigPictureStyle;
import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.NotificationCompat.Builder;
import androidx.core.app.NotificationCompat.Style;
import data.NotificationData;
import data.NotificationData.Button;
import dispatch.ActionJob;
import error.DownloadException;
import image.ImageLoader;
import jobs.JobManager;
import app.dispatch.NotificationHandler;

import java.util.List;

public final class NotificationBuilder extends BaseNotificationBuilder {
    private Context context;
    private int notifId;
    private NotificationData data;

    public NotificationBuilder(Context context, NotificationData notifData, int notifId) {
        this.context = context;
        this.data = notifData;
        this.notifId = notifId;
    }

    /**
     * buttonId is null for the body click, so that parameter entry then holds null. The serialized
     * action is added only when an action exists.
     */
    private Intent createActionIntent(PushAction action, String buttonId) {
        JsonMap parameters = new JsonMap();
        if (action != null) {
            parameters.put(Constants.get(""), action.serialize());
        }
        parameters.put(Constants.get(""), String.valueOf(this.notifId));
        parameters.put(Constants.get(""), this.data.messageId);
        parameters.put(Constants.get(""), Constants.get(""));
        parameters.put(Constants.get(""), buttonId);
        return JobManager.getInstance(this.context).buildIntent(ActionJob.class, parameters);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    private void addActions(Builder builder) {
        List<Button> buttons = this.data.buttons;
        // With a null button list, no actions are added.
        if (buttons != null) {
            for (Button button : buttons) {
                int iconId;
                int buttonIconId = ResourceUtils.getResourceId(this.context, button.icon);
                // An id of 0 means the named icon was not found. The fallback is an ic_empty
                // drawable in the app package, whose id is itself 0 if that drawable is absent.
                if (buttonIconId == 0) {
                    iconId = this.context.getResources().getIdentifier("ic_empty", "drawable", this.context.getPackageName());
                } else {
                    iconId = buttonIconId;
                }
                // Each button gets a fresh random request code, so the system does not treat
                // intents for different buttons as the same PendingIntent. These use flags 0,
                // while the content and delete intents use FLAG_UPDATE_CURRENT.
                builder.addAction(iconId, button.title, PendingIntent.getService(this.context, RandomIds.next(), createActionIntent(button.action, String.valueOf(button.id)), 0));
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    public final Notification build() throws DownloadException {
        int smallIconId;
        Builder builder = new Builder(this.context);
        PendingIntent contentIntent = PendingIntent.getService(this.context, RandomIds.next(), createActionIntent(this.data.action, null), PendingIntent.FLAG_UPDATE_CURRENT);
        // The dismiss parameters match the action parameters except that they carry no action and
        // no button id.
        JsonMap dismissParameters = new JsonMap();
        dismissParameters.put(Constants.get(""), String.valueOf(this.notifId));
        dismissParameters.put(Constants.get(""), this.data.messageId);
        dismissParameters.put(Constants.get(""), Constants.get(""));
        PendingIntent deleteIntent = PendingIntent.getService(this.context, RandomIds.next(), JobManager.getInstance(this.context).buildIntent(ActionJob.class, dismissParameters), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent).setDeleteIntent(deleteIntent);
        Bitmap bitmap;
        // With a background image, the custom RemoteViews replaces the content, so title and
        // content text are not set on this path.
        if (this.data.backgroundImageUrl != null && !this.data.backgroundImageUrl.isEmpty()) {
            RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.brimevio_custom_notification);
            bitmap = ImageLoader.download(this.data.backgroundImageUrl);
            // The throw happens before the style, icons or actions are configured, so nothing
            // partial is returned.
            if (bitmap == null) {
                throw new DownloadException("Downloading brimevio_custom_notification big icon failed");
            }
            remoteViews.setImageViewBitmap(R.id.brimevio_notif_bkgrnd_image, bitmap);
            builder.setContent(remoteViews);
        } else {
            builder.setContentTitle(this.data.title);
            builder.setContentText(this.data.content);
        }
        if (!(this.data.ticker == null || this.data.ticker.isEmpty())) {
            builder.setTicker(this.data.ticker);
        }
        Style style = null;
        String str;
        // Without an image, big text is used only when bigTitle or bigContent is present, and each
        // falls back to title or content. Example: an empty bigTitle with bigContent "Long text"
        // gives the normal title as the big title and "Long text" as the body.
        if (this.data.imageUrl == null || this.data.imageUrl.isEmpty()) {
            if (!((this.data.bigTitle == null || this.data.bigTitle.isEmpty()) && (this.data.bigContent == null || this.data.bigContent.isEmpty()))) {
                BigTextStyle bigTextStyle = new BigTextStyle();
                if (!(this.data.bigTitle == null || this.data.bigTitle.isEmpty())) {
                    str = this.data.bigTitle;
                } else {
                    str = this.data.title;
                }
                bigTextStyle.setBigContentTitle(str);
                if (!(this.data.bigContent == null || this.data.bigContent.isEmpty())) {
                    str = this.data.bigContent;
                } else {
                    str = this.data.content;
                }
                bigTextStyle.bigText(str);
                if (!(this.data.summary == null || this.data.summary.isEmpty())) {
                    bigTextStyle.setSummaryText(this.data.summary);
                }
                style = bigTextStyle;
            }
        } else {
            // With an image, the big picture style is used. Its big title and summary are set only
            // when non-empty, and its big large icon is downloaded only when bigIconUrl is given.
            BigPictureStyle bigPictureStyle = new BigPictureStyle();
            style = bigPictureStyle;
            if (!(this.data.bigTitle == null || this.data.bigTitle.isEmpty())) {
                bigPictureStyle.setBigContentTitle(this.data.bigTitle);
            }
            if (!(this.data.summary == null || this.data.summary.isEmpty())) {
                bigPictureStyle.setSummaryText(this.data.summary);
            }
            if (!(this.data.bigIconUrl == null || this.data.bigIconUrl.isEmpty())) {
                bitmap = ImageLoader.download(this.data.bigIconUrl);
                if (bitmap == null) {
                    throw new DownloadException("Downloading brimevio_custom_notification big icon failed");
                }
                bigPictureStyle.bigLargeIcon(bitmap);
            }
            if (!(this.data.imageUrl == null || this.data.imageUrl.isEmpty())) {
                bitmap = ImageLoader.download(this.data.imageUrl);
                if (bitmap == null) {
                    throw new DownloadException("Downloading brimevio_custom_notification image failed");
                }
                bigPictureStyle.bigPicture(bitmap);
            }
        }
        if (style != null) {
            builder.setStyle(style);
        }
        int hasLargeIcon = 0;
        // The large icon is only flagged here; it is downloaded after the small icon is chosen.
        if (!(this.data.iconUrl == null || this.data.iconUrl.isEmpty())) {
            hasLargeIcon = 1;
        }
        // Small icon precedence: the bundled default icon if useDefaultIcon is set, then a named
        // smallIcon, then ic_silhouette on Lollipop or later, then the app's launcher icon.
        if (this.data.useDefaultIcon) {
            smallIconId = R.drawable.ic_brimevio;
            builder.setSmallIcon(smallIconId);
        } else if (this.data.smallIcon == null || this.data.smallIcon.isEmpty()) {
            // Before Lollipop, the silhouette icon is never used, even if it exists.
            int supportsSilhouette = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? 0 : 1;
            int silhouetteIconId = this.context.getResources().getIdentifier("ic_silhouette", "drawable", this.context.getPackageName());
            if (supportsSilhouette == 0 || silhouetteIconId <= 0) {
                smallIconId = this.context.getApplicationInfo().icon;
                builder.setSmallIcon(smallIconId);
            } else {
                builder.setSmallIcon(silhouetteIconId);
            }
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            stringBuilder.append(this.data.smallIcon.replaceAll("", ""));
            smallIconId = this.context.getResources().getIdentifier(stringBuilder.toString(), "drawable", this.context.getPackageName());
            // A name that does not resolve gives 0, and then no small icon is set on this path.
            if (smallIconId > 0) {
                builder.setSmallIcon(smallIconId);
            }
        }
        if (hasLargeIcon != 0) {
            bitmap = ImageLoader.download(this.data.iconUrl);
            if (bitmap == null) {
                throw new DownloadException("Downloading brimevio_custom_notification large image icon failed");
            }
            builder.setLargeIcon(bitmap);
        }
        // A ledColor of 0 means lights are left unconfigured, and the on and off times are
        // ignored.
        if (this.data.ledColor != 0) {
            builder.setLights(this.data.ledColor, this.data.ledOnTime, this.data.ledOffTime);
        }
        addActions(builder);
        // The default notification sound is set only when soundUrl fails
        // NotificationHandler.isValidUrl; a valid URL leaves the sound unset here.
        if (!NotificationHandler.isValidUrl(this.data.soundUrl)) {
            builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later, an empty or missing channelId falls back to a channel id
            // taken from Constants.
            if (this.data.channelId == null || this.data.channelId.isEmpty()) {
                str = Constants.get("");
            } else {
                str = this.data.channelId;
            }
            builder.setChannelId(str);
        }
        builder.setOngoing(this.data.ongoing);
        builder.setPriority(this.data.priority);
        return builder.build();
    }
}
