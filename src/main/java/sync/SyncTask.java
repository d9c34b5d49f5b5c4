/*
 * A job that, when run, hands its stored sync type to SyncManager.sync with the run's context.
 */
package sync;

import android.content.Context;

import jobs.Job;

public final class SyncTask extends Job {
    private final SyncType type;

    public SyncTask(SyncManager manager, SyncType type) {
        this.type = type;
    }

    @Override
    public void run(Context context) {
        SyncManager.sync(context, type);
    }
}
