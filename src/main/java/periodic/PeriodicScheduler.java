/*
 * Keeps one main-thread Handler per task in a shared map; schedule replaces any loop the task
 * already had, and cancel drops the task's handler and its pending posts.
 */
package periodic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

// Runs a periodic task every interval ms (on the main thread) until cancelled.
public final class PeriodicScheduler {
    private static final PeriodicScheduler INSTANCE = new PeriodicScheduler();
    private static final Map<PeriodicTask, Handler> handlers = new HashMap<>();

    public static PeriodicScheduler getInstance() {
        return INSTANCE;
    }

    public static synchronized void schedule(final Context context, final PeriodicTask task, final Long interval) {
        cancel(context, task);
        final Handler handler = new Handler(Looper.getMainLooper());
        handlers.put(task, handler);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                task.run(context);
                // Reposts itself after the task returns, so the first run comes one interval after
                // scheduling and each gap is measured from the end of the previous run.
                handler.postDelayed(this, interval);
            }
        }, interval);
    }

    public static synchronized void cancel(Context context, PeriodicTask task) {
        Handler handler = handlers.remove(task);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
