package app.dispatch;

import android.content.Context;

import co.ronash.pushe.Constants;
import dispatch.MessageHandler;
import messages.MessageType;
import messages.SentryMessage;
import storage.PreferenceStore;

public final class SentryDsnHandler implements MessageHandler {
    private Context context;

    public SentryDsnHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void handle(MessageType message) {
        SentryMessage sentryMessage = (SentryMessage) message;
        PreferenceStore.getInstance(context).putString("user_sentry_report_dsn", sentryMessage.dsn);
        PreferenceStore.getInstance(context).setString(Constants.get(""), sentryMessage.reportSetting);
    }
}
