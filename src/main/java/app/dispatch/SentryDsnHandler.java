/*
 * Saves the DSN and report setting from a SentryMessage as strings in PreferenceStore, with the
 * DSN under "user_sentry_report_dsn". Nothing else here reads or acts on them.
 */
package app.dispatch;

import android.content.Context;

import co.ronash.pushe.Constants;
import component.Component;
import messages.MessageType;
import messages.SentryMessage;
import storage.PreferenceStore;

public final class SentryDsnHandler implements Component {
    private Context context;

    public SentryDsnHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void handle(MessageType message) {
        // Any message that is not a SentryMessage makes this cast throw.
        SentryMessage sentryMessage = (SentryMessage) message;
        PreferenceStore.getInstance(context).putString("user_sentry_report_dsn", sentryMessage.dsn);
        PreferenceStore.getInstance(context).putString(Constants.get(""), sentryMessage.reportSetting);
    }
}
