/*
 * When run, passes the task's data unchanged to a new RemoteSender built on the run's context.
 */
package tasks;

import android.content.Context;

import app.push.dispatch.RemoteSender;
import brimevio.notification.JsonMap;
import jobs.Task;

// Sends an upstream message again.
public final class SendJob implements Task {
    @Override
    public void run(Context context, JsonMap data) {
        new RemoteSender(context).send(data);
    }
}
