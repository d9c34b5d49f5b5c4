package dispatch;

import android.content.Context;

import action.PushAction;
import brimevio.notification.JsonMap;
import co.ronash.pushe.Constants;
import jobs.Task;

// A tap on a push notification or one of its buttons: runs the action NotificationBuilder put in the data.
public final class ActionJob implements Task {
    @Override
    public void run(Context context, JsonMap data) {
        // Data that does not parse gives a null action, and the tap does nothing.
        PushAction action = PushAction.parse(data.getString(Constants.get(""), null));
        if (action != null) {
            action.run(context);
        }
    }
}
