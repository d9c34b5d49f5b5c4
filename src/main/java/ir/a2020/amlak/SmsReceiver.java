package ir.a2020.amlak;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import callbacks.SmsCallback;

/**
 * Receives SMS_RECEIVED and hands the body of a verification SMS ("...: code") to the listener set by the
 * login screen, which takes the code after the ':'.
 */
public class SmsReceiver extends BroadcastReceiver {

    /**
     * Static because the system builds a new receiver for each broadcast. It stays set until
     * replaced, e.g. with null.
     */
    private static SmsCallback listener;

    public static void setListener(SmsCallback smsCallback) {
        listener = smsCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        StringBuilder body = new StringBuilder();
        // A long SMS arrives in several parts, which are joined here into one body.
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            body.append(message.getMessageBody());
        }
        // A body with no ':' is dropped, as is any SMS while no listener is set.
        if (listener != null && body.indexOf(":") >= 0) {
            listener.onSmsReceived(body.toString());
        }
    }
}
