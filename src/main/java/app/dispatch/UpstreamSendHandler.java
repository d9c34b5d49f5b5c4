/*
 * Sends the device's provider information upstream through Firebase Cloud Messaging. handle copies
 * each map from ProviderInfo.Builder into a PendingMessage with a random 15-character id, then
 * adds device data through RemoteSender. It sends the result as a RemoteMessage addressed to the
 * stored registration id at gcm.googleapis.com. After sending, the pending message is saved in
 * StorageHelper unless its id is already stored; on an IOException or BuildException it is logged
 * and a SendJob is scheduled with its id.
 */
package app.dispatch;

import android.content.Context;

import co.ronash.pushe.Constants;
import co.ronash.pushe.RegistrationConfig;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import app.push.dispatch.RemoteSender;
import component.Component;
import jobs.JobManager;
import messages.MessageType;
import report.ErrorLog;
import storage.StorageHelper;
import tasks.SendJob;
import upstream.PendingMessage;
import brimevio.notification.BuildException;
import brimevio.notification.BundleConverter;
import brimevio.notification.DataArray;
import brimevio.notification.JsonMap;
import util.ProviderInfo;
import brimevio.notification.RandomIds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public final class UpstreamSendHandler implements Component {
    private Context context;

    public UpstreamSendHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void handle(MessageType message) {
        DataArray providerInfo = new ProviderInfo.Builder().build(context);
        PendingMessage pendingMessage = new PendingMessage();
        pendingMessage.messageId = RandomIds.randomString(15);
        // The items list may start out null, so one is created before any map is copied in.
        if (pendingMessage.items == null) {
            pendingMessage.items = new ArrayList<>();
        }
        for (int i = 0; i < providerInfo.size(); i++) {
            pendingMessage.items.add(providerInfo.getMap(i));
        }
        RemoteSender sender = new RemoteSender(context);
        try {
            if (false) {
                throw (IOException) null;
            }
            JsonMap data = pendingMessage.build();
            sender.addDeviceData(data);

            // FCM data payloads carry only string pairs, so the JsonMap is flattened with
            // BundleConverter before the message is built.
            Map<String, String> stringMap = BundleConverter.toStringMap(data);
            stringMap.toString();
            String jsonString = data.toJsonObject().toString();
            String.valueOf(jsonString.length());

            // The registration id is read from the sender's Context, and "@gcm.googleapis.com" is
            // appended to form the upstream destination.
            RemoteMessage remoteMessage = new RemoteMessage.Builder(RegistrationConfig.getInstance(sender.context).getRegistrationId() + "@gcm.googleapis.com")
                    .setMessageId(pendingMessage.messageId)
                    .setData(stringMap)
                    .build();

            FirebaseMessaging.getInstance().send(remoteMessage);
            StorageHelper storage = StorageHelper.getInstance(sender.context);
            storage.open();
            // Checking the id first keeps a message with a repeated id from being saved twice.
            if (!storage.contains(pendingMessage.messageId)) {
                storage.save(pendingMessage);
                jsonString = data.toJsonObject().toString();
                String.valueOf(jsonString.length());
            }
        } catch (IOException | BuildException e) {
            e.getLocalizedMessage();
            pendingMessage.build().toJsonObject().toString();
            ErrorLog.getInstance();
            ErrorLog.log(sender.context, pendingMessage);
            // The retry job's data carries only the message id of the message that failed to send.
            JsonMap data = new JsonMap();
            data.put(Constants.get(""), pendingMessage.messageId);
            JobManager.getInstance(sender.context).scheduleJob(SendJob.class, data, null);
        }
    }
}
