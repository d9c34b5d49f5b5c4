// Stands in for the Pushe SDK's (co.ronash.pushe, not served) public facade: start-up and registration, the push ID,
// topic subscribe, and the FCM upstream sender the push code uses. FCM is the real firebase-messaging client.
package co.ronash.pushe;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;

import app.dispatch.TagSyncHandler;
import app.push.dispatch.RemoteSender;
import brimevio.notification.JsonMap;
import brimevio.notification.RandomIds;
import protocol.Envelope;
import tags.TagEntry;

public final class Pushe {
    // The stand-in's own Firebase settings: a local project, not a real one (FCM's server can't be had).
    static final String SENDER_ID = "0";
    private static final FirebaseOptions OPTIONS = new FirebaseOptions.Builder()
            .setApplicationId("1:" + SENDER_ID + ":android:0")
            .setApiKey("local")
            .setProjectId("local")
            .setGcmSenderId(SENDER_ID)
            .build();

    // Starts push: Firebase, the notification channel, and registration with the push server unless registered.
    // (showDialog would offer the Play services dialog; the stand-in offers none.)
    public static void initialize(Context context, boolean showDialog) {
        firebase(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(Constants.a(""),
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        }
        if (RegistrationConfig.getInstance(context).getRegisterState() != 2) {
            // The register request: RemoteSender adds the token and the device's data.
            new RemoteSender(context).send(Envelope.Factory.wrap(new JsonMap()));
        }
    }

    // This install's ID on the push server, made once.
    public static String getBrimevioId(Context context) {
        RegistrationConfig config = RegistrationConfig.getInstance(context);
        if (config.getPushId() == null) {
            config.setPushId("pid_" + RandomIds.randomString(12));
        }
        return config.getPushId();
    }

    public static void subscribe(Context context, String topic) {
        TagEntry entry = new TagEntry();
        entry.key = topic;
        new TagSyncHandler(context).syncEntries(Constants.a(""), Collections.singletonList(entry));
    }

    // The upstream sender (FCM upstream).
    public static Sender getSender(Context context, RegistrationConfig config) {
        firebase(context);
        return new Sender();
    }

    public static final class Sender {
        public void send(RemoteMessage message) {
            FirebaseMessaging.getInstance().send(message);
        }
    }

    static FirebaseApp firebase(Context context) {
        if (FirebaseApp.getApps(context).isEmpty()) {
            return FirebaseApp.initializeApp(context, OPTIONS);
        }
        return FirebaseApp.getInstance();
    }
}
