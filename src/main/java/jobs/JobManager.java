/*
 * Each getInstance call makes a new manager holding the application context. addJob runs a job at
 * once on the caller's thread. scheduleJob posts a task to the main thread after the spec's delay.
 * buildIntent packs a task's class name and data as JSON for JobService, which hands them back to
 * runTask. runTask creates the named Task through its no-argument constructor and runs it.
 */
package jobs;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import brimevio.notification.JsonMap;
import scheduling.JobSpec;

// Runs the push code's jobs: now (addJob), later on the main thread (scheduleJob), or from an intent (buildIntent,
// run by JobService).
public final class JobManager {
    private final Context context;

    private JobManager(Context context) {
        this.context = context;
    }

    public static JobManager getInstance(Context context) {
        return new JobManager(context.getApplicationContext());
    }

    public void addJob(Job job) {
        job.run(context);
    }

    public void scheduleJob(final Class<? extends Task> taskClass, final JsonMap data, JobSpec spec) {
        // A null spec or null delay means no delay; the task still runs later, on a main-looper
        // pass.
        long delay = spec != null && spec.delay != null ? spec.delay : 0;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                runTask(context, taskClass.getName(), data);
            }
        }, delay);
    }

    public Intent buildIntent(Class<? extends Task> taskClass, JsonMap data) {
        Intent intent = new Intent(context, JobService.class);
        intent.putExtra("task", taskClass.getName());
        // The data is serialised to a JSON string here and parsed back in JobService, so it must
        // be non-null in this path.
        intent.putExtra("data", data.toJsonObject().toString());
        return intent;
    }

    static void runTask(Context context, String taskClassName, JsonMap data) {
        try {
            ((Task) Class.forName(taskClassName).newInstance()).run(context, data);
        } catch (ReflectiveOperationException e) {
            // A missing class or an inaccessible no-argument constructor becomes an unchecked
            // error.
            throw new IllegalStateException(e);
        }
    }
}
