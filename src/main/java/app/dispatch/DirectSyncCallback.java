/*
 * Job that syncs every SyncType in enum order directly through SyncManager, then schedules
 * SettingsJob. The RegisterHandler argument is not kept.
 */
package app.dispatch;

import android.content.Context;

import jobs.Job;
import jobs.JobManager;
import sync.SyncManager;
import sync.SyncType;
import tasks.SettingsJob;

final class DirectSyncCallback extends Job {
    DirectSyncCallback(RegisterHandler registerHandler) {
    }

    @Override
    public final void run(Context context) {
        for (SyncType type : SyncType.values()) {
            SyncManager.getInstance();
            SyncManager.sync(context, type);
        }

        JobManager.getInstance(context).scheduleJob(SettingsJob.class, null, null);
    }
}
