package tasks;

import android.content.Context;

import app.push.dispatch.RemoteSender;
import brimevio.notification.JsonMap;
import jobs.Task;
import protocol.Envelope;

// Asks the push server for the SDK's settings (its answer comes down as a message's settings section).
public final class SettingsJob implements Task {
    @Override
    public void run(Context context, JsonMap data) {
        // The request is an empty map wrapped in an Envelope; data is not used.
        new RemoteSender(context).send(Envelope.Factory.wrap(new JsonMap()));
    }
}
