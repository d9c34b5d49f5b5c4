/*
 * Exercises the push SDK under Robolectric: start-up registration, a message handed to the FCM
 * service, and one delivery per message kind straight to its processor. Upstream traffic is
 * counted as FCM send broadcasts. Work the code posts to the main looper only runs when a test
 * idles it. Each test checks the side effect its kind leaves: a posted notification, a started
 * activity, stored preferences or tags, a disabled receiver, or the registration state.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import brimevio.notification.JsonMap;
import co.ronash.pushe.Pushe;
import co.ronash.pushe.RegistrationConfig;
import co.ronash.pushe.activities.WebviewActivity;
import co.ronash.pushe.receiver.BootAndScreenReceiver;
import co.ronash.pushe.service.FcmService;
import ir.a2020.amlak.R;
import messages.MessageType;
import storage.PreferenceStore;

// The push code: start-up registration, a message handed over as FCM would, and each kind's handler.
// Past the dispatcher's section keys (hidden, so it stops there) a kind runs as MessageDispatcher.dispatch runs it.
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * FCM's upstream sends travel as broadcasts with this action, which upstream() filters on.
     */
    private static final String FCM_SEND = "com.google.android.gcm.intent.SEND";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FirebaseApp.clearInstancesForTest(); // each test has a new Application
    }

    private void deliver(MessageType.Kind kind, String json) throws Exception {
        // The kind's handler parses the JSON into a message, and a processor made for the app
        // handles it, bypassing FcmService and the dispatcher.
        MessageType message = kind.handler.create(JsonMap.fromJson(json));
        kind.processorFactory.create(app).handle(message);
    }

    private List<Intent> upstream() {
        List<Intent> sent = new java.util.ArrayList<>();
        // Robolectric records every broadcast the app sends; only the FCM send ones count as
        // upstream messages.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (FCM_SEND.equals(intent.getAction())) {
                sent.add(intent);
            }
        }
        return sent;
    }

    @Test
    public void initializeSendsTheRegistrationUpstream() {
        Pushe.initialize(app, true);

        List<Intent> sent = upstream();
        // Initializing must send exactly one upstream message, the registration.
        assertEquals(1, sent.size());
        assertEquals("0", sent.get(0).getStringExtra("google.to"));
        // no FCM token yet: the registration is cleared (state 0)
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, RegistrationConfig.getInstance(app).getRegisterState());
    }

    @Test
    public void fcmMessageRunsItsSettingsSectionThenStopsAtTheHiddenSectionKeys() {
        // setupService creates FcmService with its lifecycle run, ready for onMessageReceived.
        FcmService service = Robolectric.setupService(FcmService.class);
        RemoteMessage message = new RemoteMessage.Builder("0@fcm.googleapis.com").addData("", "{\"\":\"true\"}").build();

        // kindKeys are blank: "".substring(1) in handleMessage
        assertThrows(StringIndexOutOfBoundsException.class, () -> service.onMessageReceived(message));
        assertEquals(1, upstream().size()); // SettingsJob asked for the settings
    }

    @Test
    public void notificationIsPostedWithItsButtons() throws Exception {
        // Two buttons in the payload must become two notification actions, in order, with their
        // titles.
        deliver(MessageType.Kind.NOTIFICATION, "{\"messageId\":\"m1\",\"display\":true,\"title\":\"Open house\","
                + "\"content\":\"Sunday 10-12\","
                + "\"buttons\":[{\"id\":1,\"title\":\"Call\"},{\"id\":2,\"title\":\"Map\"}]}");

        // Robolectric's shadow NotificationManager lists everything that has been posted.
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Open house", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sunday 10-12", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(2, notification.actions.length);
        assertEquals("Map", notification.actions[1].title.toString());
        assertEquals(R.drawable.ic_logo, notification.getSmallIcon().getResId()); // no icon of its own: the app's
        assertEquals(1, upstream().size()); // its status (shown) is reported

        // the same message again is not shown twice
        deliver(MessageType.Kind.NOTIFICATION, "{\"messageId\":\"m1\",\"display\":true,\"title\":\"Open house\",\"useDefaultIcon\":true}");
        // The repeat reuses messageId m1, so it must be dropped even though its other fields
        // differ.
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications().size());
    }

    @Test
    public void webviewMessageOpensWebviewActivity() throws Exception {
        // The webview kind posts no notification; it starts WebviewActivity, whose class name is
        // checked.
        deliver(MessageType.Kind.WEBVIEW_NOT_SHOW_NOTIFICATION, "{\"url\":\"http://127.0.0.1/page\",\"title\":\"Page\"}");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void tagSyncStoresTheTags() throws Exception {
        // Added tags go into the tags string set of brimevio_tags, the file TagStore writes; the
        // empty removed list takes nothing away.
        deliver(MessageType.Kind.TAG_SYNC, "{\"added\":[{\"key\":\"tehran\"},{\"key\":\"agents\"}],\"removed\":[]}");

        assertEquals(new HashSet<>(Arrays.asList("tehran", "agents")),
                app.getSharedPreferences("brimevio_tags", Application.MODE_PRIVATE).getStringSet("tags", null));
    }

    @Test
    public void toggleSwitchesPushAndAReceiverOff() throws Exception {
        // With both settings off, a push flag is stored through PreferenceStore and
        // BootAndScreenReceiver is disabled in the package manager.
        deliver(MessageType.Kind.TOGGLE, "{\"pushSetting\":\"off\",\"bootSetting\":\"off\"}");

        assertTrue(PreferenceStore.getInstance(app).getBoolean("", false));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, BootAndScreenReceiver.class)));
        // with push off a notification is not shown
        deliver(MessageType.Kind.NOTIFICATION, "{\"messageId\":\"m2\",\"display\":true,\"title\":\"t\",\"useDefaultIcon\":true}");
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications().size());
    }

    @Test
    public void sentryDsnIsStored() throws Exception {
        // The DSN must land in brimevio_preferences, the file PreferenceStore wraps, under
        // user_sentry_report_dsn.
        deliver(MessageType.Kind.SENTRY, "{\"dsn\":\"http://key@127.0.0.1/1\",\"reportSetting\":\"all\"}");

        assertEquals("http://key@127.0.0.1/1",
                app.getSharedPreferences("brimevio_preferences", Application.MODE_PRIVATE).getString("user_sentry_report_dsn", null));
    }

    @Test
    public void appInfoIsSentUpstream() throws Exception {
        // App info is gathered and sent as one upstream message.
        deliver(MessageType.Kind.APP_INFO, "{}");

        assertEquals(1, upstream().size());
        // device info stops where it asks for a system service by a hidden name
        assertThrows(NullPointerException.class, () -> deliver(MessageType.Kind.DEVICE_INFO, "{}"));
    }

    @Test
    public void registerResultSetsTheRegistrationState() throws Exception {
        Robolectric.setupService(FcmService.class).onNewToken("token-1"); // FCM's token: registration is sent
        assertEquals(1, upstream().size());

        // resultCode 1 sets state 1 and posts a RegisterFailedJob to the main looper, which does
        // not run until the looper is idled.
        deliver(MessageType.Kind.RESULT, "{\"action\":\"REGISTER\",\"resultCode\":1}");
        assertEquals(1, RegistrationConfig.getInstance(app).getRegisterState());
        shadowOf(Looper.getMainLooper()).idle(); // RegisterFailedJob registers again
        // The second send is the registration that RegisterFailedJob repeats through
        // Pushe.initialize.
        assertEquals(2, upstream().size());

        // A later success, resultCode 0, overwrites the failed state with 2.
        deliver(MessageType.Kind.RESULT, "{\"action\":\"REGISTER\",\"resultCode\":0}");
        assertEquals(2, RegistrationConfig.getInstance(app).getRegisterState());
    }

    @Test
    public void jsonMapReadsASmallWholeNumberAsALong() throws Exception {
        // A number small enough for an int must still come back from getLong as 5L.
        assertEquals(5L, JsonMap.fromJson("{\"interval\":5}").getLong("interval"));
    }

    /** The notifications shown, once there are n of them or 10 s have passed (the ringtone loads on a background thread). */
    private int shown(int n) throws InterruptedException {
        // Polls every 10 ms until n notifications exist or 10 s pass, idling the main looper on
        // each pass so posted work runs. It returns the count either way, so the caller's assert
        // reports any shortfall.
        NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end
                && shadowOf(manager).getAllNotifications().size() < n; Thread.sleep(10))
            shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(manager).getAllNotifications().size();
    }

    @Test
    public void ringtoneNotificationIsShownWhenItsRingtoneFailsAndSilentInSilentMode() throws Exception {
        // a ringtone the player can't load (the shadow player knows no media at this address)
        deliver(MessageType.Kind.NOTIFICATION, "{\"messageId\":\"r1\",\"display\":true,\"title\":\"t\",\"useDefaultIcon\":true,"
                + "\"ringtoneUrl\":\"http://127.0.0.1/none.mp3\"}");
        // The unplayable ringtone must not keep the notification from being shown.
        assertEquals(1, shown(1));

        // The shadow player now knows this address, with a 1000 ms duration and no preparation
        // delay, so this ringtone can load.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/ring.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new java.util.ArrayList<>();
        // Every MediaPlayer created from here on is recorded, so the ringtone's player can be
        // checked.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ((AudioManager) app.getSystemService(Application.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        deliver(MessageType.Kind.NOTIFICATION, "{\"messageId\":\"r2\",\"display\":true,\"title\":\"t\",\"useDefaultIcon\":true,"
                + "\"ringtoneUrl\":\"http://127.0.0.1/ring.mp3\"}");
        // In silent mode the notification still appears, but the first player created must not be
        // playing.
        assertEquals(2, shown(2));
        assertFalse(players.get(0).isPlaying());
    }
}
