package jobs;

import android.content.Context;

import app.push.dispatch.MessageStore;
import brimevio.notification.JsonMap;
import co.ronash.pushe.Constants;

// Reports what became of a pushed message (1 shown, 3 push is off, 4 shown while battery optimisation applies);
// as a task, reports a message that could not be shown.
public final class MessageJob implements Task {
    /**
     * The message id and status go into one report stored through MessageStore.
     */
    public static void updateStatus(Context context, String messageId, int status) {
        JsonMap report = new JsonMap();
        report.put(Constants.a(""), messageId);
        report.putInt("status", status);
        MessageStore.getInstance(context).storeObject(Constants.a(""), report);
    }

    @Override
    public void run(Context context, JsonMap data) {
        // The scheduled data is stored as it came, with no status added.
        MessageStore.getInstance(context).storeObject(Constants.a(""), data);
    }
}
