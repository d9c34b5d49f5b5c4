/*
 * Opens WebviewActivity for messages of kind WEBVIEW_NOT_SHOW_NOTIFICATION, passing the message's
 * url and title as extras and setting an action from Constants. It returns without doing anything
 * when a boolean flag in PreferenceStore is true. It also returns when an enabled check is
 * requested and notifications are off, or when a silent message falls outside its time range.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;

import co.ronash.pushe.Constants;
import co.ronash.pushe.activities.WebviewActivity;
import component.Component;
import messages.MessageType;
import messages.NotificationConfig;
import messages.WebviewMessage;
import storage.PreferenceStore;

public final class WebviewNotificationHandler implements Component {
    private Context context;

    public WebviewNotificationHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void handle(MessageType message) {
        if (!MessageType.Kind.WEBVIEW_NOT_SHOW_NOTIFICATION.equals(message.getKind())) {
            return;
        }

        if (PreferenceStore.getInstance(context).getBoolean(Constants.get(""), false)) {
            return;
        }

        WebviewMessage webviewMessage = (WebviewMessage) message;

        if (webviewMessage.checkEnabled && !NotificationConfig.isNotificationEnabled(context)) {
            // Notifications are disabled
            return;
        }
        if (webviewMessage.isSilent() && !webviewMessage.isInTimeRange(context)) {
            // Outside the allowed time range
            return;
        }

        Intent intent = new Intent(context, WebviewActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity Context. NO_HISTORY keeps
        // the page out of the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra(Constants.get(""), webviewMessage.url);
        intent.putExtra(Constants.get(""), webviewMessage.title);
        intent.setAction(Constants.get(""));
        context.startActivity(intent);
    }
}
