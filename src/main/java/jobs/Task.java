package jobs;

import android.content.Context;

import brimevio.notification.JsonMap;

// Work the JobManager runs later, by its class, with the data it was scheduled with (may be null).
public interface Task {
    /**
     * Implementations need a public no-argument constructor because JobManager creates them by
     * class name.
     */
    void run(Context context, JsonMap data);
}
