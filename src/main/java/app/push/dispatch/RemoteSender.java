/*
 * Sends one upstream message. addDeviceData fills the map with the registration token, a device
 * setting, the current time, collected device info, a system description and the package name.
 * sendMessage turns the map into string pairs, sends them as a RemoteMessage addressed by the
 * registration id through the sender from Pushe.getSender, and keeps a copy in StorageHelper under
 * the message id. send wraps this so IO, build and send failures are tracked and retried through a
 * SendJob.
 */
package app.push.dispatch;

import android.content.Context;
import android.provider.Settings;

import co.ronash.pushe.Constants;
import co.ronash.pushe.Pushe;
import co.ronash.pushe.RegistrationConfig;

import com.google.firebase.messaging.RemoteMessage;

import delivery.DeliveryTracker;

import app.dispatch.DeviceInfo;
import app.dispatch.RegisterHandler;

import jobs.JobManager;

import brimevio.notification.BuildException;
import brimevio.notification.BundleConverter;
import brimevio.notification.JsonMap;

import platform.SystemInfo;

import protocol.Upstream;

import storage.StorageHelper;

import tasks.SendJob;

import transport.SendException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class RemoteSender {
    /**
     * Created on the first addDeviceData call and reused by later calls on the same instance.
     */
    private DeviceInfo deviceInfo;
    public Context context;

    public RemoteSender(Context context) {
        this.context = context;
    }

    public final void sendMessage(JsonMap jsonMap) throws BuildException, IOException, SendException {
        addDeviceData(jsonMap);
        Map<String, String> stringMap = BundleConverter.toStringMap(jsonMap);
        String messageId = jsonMap.getString(Constants.a(""), null);
        Upstream.Mode.REFACTORED_UPSTREAM.toString();
        String.valueOf(jsonMap.toJsonObject().toString().getBytes().length);
        RegistrationConfig config = RegistrationConfig.getInstance(this.context);
        // Concatenating with an empty string turns a null registration id into the text "null";
        // the message id may also be null.
        Pushe.getSender(this.context, config).send(new RemoteMessage.Builder(config.getRegistrationId() + "").setMessageId(messageId).setData(stringMap).build());
        StorageHelper storage = StorageHelper.getInstance(this.context);
        storage.open();
        // A copy is saved only the first time an id is seen, so resending the same id does not
        // store it again.
        if (!storage.contains(messageId)) {
            storage.save(jsonMap, messageId);
            String.valueOf(jsonMap.toJsonObject().toString().getBytes().length);
        }
    }

    public final void send(JsonMap jsonMap) {
        String messageId = jsonMap.getString(Constants.a(""), null);
        try {
            sendMessage(jsonMap);
        } catch (IOException | BuildException | SendException e) {
            DeliveryTracker.track(this.context, jsonMap, messageId);
            JobManager.getInstance(this.context).scheduleJob(SendJob.class, jsonMap, null);
        }
    }

    public final void addDeviceData(JsonMap jsonMap) {
        // With no token, the register state is reset to 0 and registration cleared before fields
        // are added, so the token field may then hold null.
        if (RegistrationConfig.getInstance(this.context).getToken() == null) {
            RegistrationConfig.setRegisterState(this.context, 0);
            new RegisterHandler(this.context).clearRegistration();
        }
        SystemInfo systemInfo = new SystemInfo(this.context);
        jsonMap.put(Constants.a(""), RegistrationConfig.getInstance(this.context).getToken());
        jsonMap.put(Constants.a(""), Settings.Secure.getString(systemInfo.context.getContentResolver(), ""));
        jsonMap.put(Constants.a(""), String.valueOf(System.currentTimeMillis()));
        if (this.deviceInfo == null) {
            this.deviceInfo = new DeviceInfo(this.context);
        }
        HashMap info = this.deviceInfo.collect();
        // Device info is added only when the collected map has at least one value.
        if (info.values().size() > 0) {
            jsonMap.put(Constants.a(""), info);
        }
        try {
            // If describing the system fails, the field is left out and sending continues.
            jsonMap.put(Constants.a(""), SystemInfo.describe(this.context));
        } catch (Exception unused) {
        }
        jsonMap.put(Constants.a(""), "");
        jsonMap.put(Constants.a(""), RegistrationConfig.getInstance(this.context).context.getPackageName());
    }
}
