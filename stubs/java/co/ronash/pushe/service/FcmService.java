// Stands in for the Pushe SDK's (co.ronash.pushe, not served) FCM service: a data message goes to the push code's
// dispatcher; a new FCM token is kept and registered.
package co.ronash.pushe.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.push.dispatch.MessageDispatcher;
import brimevio.notification.BundleConverter;
import co.ronash.pushe.Pushe;
import co.ronash.pushe.RegistrationConfig;

public class FcmService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        new MessageDispatcher(this).handleMessage(BundleConverter.fromStringMap(message.getData()));
    }

    @Override
    public void onNewToken(String token) {
        RegistrationConfig.setToken(this, token);
        RegistrationConfig.setRegisterState(this, 0);
        Pushe.initialize(this, false);
    }
}
