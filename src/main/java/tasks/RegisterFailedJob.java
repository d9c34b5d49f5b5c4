/*
 * When run, starts registration again through Pushe.initialize with false; the task's data is not
 * used.
 */
package tasks;

import android.content.Context;

import brimevio.notification.JsonMap;
import co.ronash.pushe.Pushe;
import jobs.Task;

// Registration failed: register again.
public final class RegisterFailedJob implements Task {
    @Override
    public void run(Context context, JsonMap data) {
        Pushe.initialize(context, false);
    }
}
