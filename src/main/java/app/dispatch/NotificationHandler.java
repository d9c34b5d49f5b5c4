/*
 * Turns notification messages into Android notifications and forwards their content to a service
 * in the host app. handle filters messages by kind, enabled state and time range, rewrites the
 * icon URL for the screen density, and calls showNotification unless push is turned off in
 * PreferenceStore. Once a message passes those filters, handle ends by starting a service with the
 * message's extras and text fields. showNotification skips repeated message ids through
 * StorageHelper, builds the notification, and either posts it at once or hands it to
 * RingtonePlayTask. The shared player field lets each new ringtone release the one before it.
 */
package app.dispatch;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Patterns;

import co.ronash.pushe.Constants;
import component.Component;
import jobs.JobManager;
import jobs.MessageJob;
import messages.MessageType;
import messages.NotificationConfig;
import messages.NotificationMessage;
import notification.NotificationException;
import power.PowerChecker;
import report.ErrorLog;
import storage.PreferenceStore;
import storage.StorageHelper;
import brimevio.notification.BundleConverter;
import brimevio.notification.JsonMap;
import brimevio.notification.NotificationBuilder;
import util.NotificationBuilderV16;
import brimevio.notification.RandomIds;

import java.util.Date;

public final class NotificationHandler implements Component {
    /**
     * Holds the last MediaPlayer created by a RingtonePlayTask. It is shared across tasks of this
     * handler, so each new task releases the previous player first.
     */
    MediaPlayer player;
    Context context;

    public NotificationHandler(Context context) {
        this.context = context;
    }

    /**
     * The URL must be non-null, non-empty and fully match Android's WEB_URL pattern, so a partial
     * match is rejected.
     */
    public static boolean isValidUrl(String url) {
        return url != null &&
                !url.isEmpty() &&
                Patterns.WEB_URL.matcher(url).matches();
    }

    public final void showNotification(NotificationMessage message) throws NotificationException {
        StorageHelper storage = StorageHelper.getInstance(context);
        storage.open();

        // The first time a message id is seen, it is recorded. A repeat is shown again only when
        // the message is silent or force is set; otherwise the method returns without posting or
        // updating status.
        if (!storage.contains(message.messageId)) {
            storage.store(message.messageId, MessageType.Kind.NOTIFICATION.value, StorageHelper.getTableName(), new Date().getTime());
        } else if (!message.isSilent() && !message.force) {
            return;
        }

        // The same id goes to the builder, to notify here, and to the later notify inside
        // RingtonePlayTask, so all three refer to one notification.
        int id = RandomIds.next();
        Notification notification;
        // API 16 and above use NotificationBuilderV16, and older releases use NotificationBuilder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { // 16
            notification = new NotificationBuilderV16(context, message, id).build();
        } else {
            notification = new NotificationBuilder(context, message, id).build();
        }

        // With a valid ringtone URL, posting is left to RingtonePlayTask, which notifies once the
        // sound is prepared or fails. Without one, the notification is posted right here.
        if (isValidUrl(message.ringtoneUrl)) {
            new RingtonePlayTask().execute(message.ringtoneUrl, id, notification);
        } else {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(id, notification);
        }

        if (message.wakeScreen) {
            // Acquiring a full wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on, and
            // ON_AFTER_RELEASE keeps it on for a short time after the immediate release.
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "com.example.beacon.WAKE_LOCK");
            wakeLock.acquire();
            wakeLock.release();
        }

        // Status 1 is recorded when the app is exempt from battery optimizations, and status 4
        // otherwise.
        if (PowerChecker.getInstance(context).isIgnoringBatteryOptimizations()) {
            MessageJob.updateStatus(context, message.messageId, 1);
        } else {
            MessageJob.updateStatus(context, message.messageId, 4);
        }
    }

    @Override
    public final void handle(MessageType message) {
        // Only the NOTIFICATION kind and one other kind from Constants get past this check, and
        // the cast below depends on it.
        if (!MessageType.Kind.NOTIFICATION.equals(message.getKind()) &&
                !Constants.get("").equals(message.getKind())) {
            return;
        }
        NotificationMessage notifMessage = (NotificationMessage) message;

        if (notifMessage.checkEnabled && !NotificationConfig.isNotificationEnabled(context)) {
            // Notifications are disabled
            return;
        }

        // The time-range check applies only to silent messages, so non-silent ones pass whatever
        // the time.
        if (notifMessage.isSilent() && !notifMessage.isInTimeRange(context)) {
            // Outside the allowed time range
            return;
        }


        // An icon URL is split at its last dot, a density-dependent suffix is put before the
        // extension, and the extension is kept. For example, base.png becomes base, then the
        // suffix, then .png.
        String iconUrl = notifMessage.iconUrl;
        if (iconUrl != null) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int densityDpi = displayMetrics.densityDpi;
            String suffix;
            // Buckets are tested from the lowest density upward, so a densityDpi lands in the
            // first bucket whose limit it does not exceed. For example, 320 dpi skips MEDIUM (160)
            // and HIGH (240) and lands in the XHIGH branch.
            if (densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
                suffix = "";
            } else if (densityDpi <= DisplayMetrics.DENSITY_HIGH) {
                suffix = "";
            } else if (densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
                suffix = "";
            } else if (densityDpi <= DisplayMetrics.DENSITY_XXHIGH) {
                suffix = "";
            } else {
                suffix = "";
            }

            String extension = iconUrl.substring(iconUrl.lastIndexOf("."));
            notifMessage.iconUrl = iconUrl.substring(0, iconUrl.lastIndexOf(".")) + suffix + extension;
            String.valueOf(displayMetrics.densityDpi);
        }

        // A true flag in PreferenceStore means push is off, but overrideSilent still lets a
        // message be shown. When push is off and a message would otherwise be shown, status 3 is
        // recorded instead.
        boolean pushDisabled = PreferenceStore.getInstance(context).getBoolean(Constants.get(""), false);
        if (notifMessage.display && notifMessage.title != null && (!pushDisabled || notifMessage.overrideSilent)) {
            try {
                showNotification(notifMessage);
            } catch (NotificationException exception) {
                ErrorLog.getInstance();
                ErrorLog.log(context, notifMessage);

                JsonMap data = new JsonMap();
                data.put(Constants.get(""), notifMessage.messageId);
                data.put(Constants.get(""), "true");
                JobManager.getInstance(context).scheduleJob(MessageJob.class, data, null);
            }
        } else if (pushDisabled && notifMessage.display && notifMessage.title != null) {
            MessageJob.updateStatus(context, notifMessage.messageId, 3);
        }

        // Whether or not a notification was shown, a service in the host package is started. It
        // receives the extras as a bundle under "json" and the text fields under "messageContent".
        Intent intent = new Intent(Constants.get(""));
        intent.setPackage(context.getPackageName());
        if (notifMessage.extras != null) {
            notifMessage.extras.toJsonObject().toString();
            intent.putExtra("json", BundleConverter.toBundle(notifMessage.extras));
        }

        JsonMap map = new JsonMap();
        map.put("title", notifMessage.title);
        map.put("bigTitle", notifMessage.bigTitle);
        map.put("content", notifMessage.content);
        map.put("bigContent", notifMessage.bigContent);
        map.put("summary", notifMessage.summary);
        map.put("ticker", notifMessage.ticker);
        map.put("imageUrl", notifMessage.imageUrl);
        map.put("iconUrl", notifMessage.iconUrl);
        intent.putExtra("messageContent", BundleConverter.toBundle(map));
        context.startService(intent);
    }

    /**
     * Plays a ringtone from a URL on the notification stream, and posts the notification once
     * playback is ready or setup fails. It takes the URL, the notification id and the Notification
     * as parameters, in that order.
     */
    public final class RingtonePlayTask extends AsyncTask implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
        private String url;
        private int notificationId;
        private Notification notification;

        @Override
        protected final Object doInBackground(Object[] params) {
            // The caller must pass exactly these three values in this order, because any other
            // types make the casts throw.
            url = (String) params[0];
            notificationId = (Integer) params[1];
            notification = (Notification) params[2];

            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();
            try {
                player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                player.setDataSource(url);
                player.prepareAsync();
                player.setOnPreparedListener(this);
                player.setOnErrorListener(this);
            } catch (Exception exception) {
                onError(player, 0, 0);
            }
            return null;
        }

        // A ringtone that cannot be loaded or played still leaves the notification shown.
        @Override
        public final boolean onError(MediaPlayer mediaplayer, int what, int extra) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, notification);
            return true;
        }

        @Override
        public final void onPrepared(MediaPlayer mediaplayer) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // In vibrate mode, the default vibration is added and the sound still plays. In silent
            // mode, the notification is posted without starting the player. In normal mode, it
            // plays unchanged.
            int ringerMode = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();

            if (ringerMode != AudioManager.RINGER_MODE_NORMAL && ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            } else if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
                notificationManager.notify(notificationId, notification);
                return;
            }

            mediaplayer.start();
            notificationManager.notify(notificationId, notification);
            // After 4000 ms a main-thread callback stops the shared player if it is still playing.
            // Any exception from checking or stopping it is ignored.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    try {
                        if (player != null && player.isPlaying()) {
                            player.stop();
                        }
                    } catch (Exception exception) {
                    }
                }
            }, 4000L);
        }
    }
}
