/*
 * Job that, when run, passes the JsonMap given at construction to RemoteSender. The handler
 * argument is accepted but not kept.
 */
package app.dispatch;

import android.content.Context;

import app.push.dispatch.RemoteSender;
import jobs.Job;
import brimevio.notification.JsonMap;

final class DeviceInfoCallback extends Job {
    final JsonMap data;

    DeviceInfoCallback(DeviceInfoHandler handler, JsonMap data) {
        this.data = data;
    }

    @Override
    public final void run(Context context) {
        new RemoteSender(context).send(data);
    }
}
