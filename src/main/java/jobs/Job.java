package jobs;

import android.content.Context;

// Work the push code hands to the JobManager to run now.
public abstract class Job {
    /**
     * Runs at once on the caller's thread, inside JobManager.addJob.
     */
    public abstract void run(Context context);
}
