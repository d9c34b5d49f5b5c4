/*
 * Job run after a successful registration. It queues one SyncTask per SyncType with JobManager,
 * then runs SettingsJob directly using the RegisterHandler's Context rather than the one passed to
 * run.
 */
package app.dispatch;

import android.content.Context;

import jobs.Job;
import jobs.JobManager;
import sync.SyncManager;
import sync.SyncTask;
import sync.SyncType;
import tasks.SettingsJob;

final class RegisterSuccessCallback extends Job {
    final RegisterHandler register;

    RegisterSuccessCallback(RegisterHandler register) {
        this.register = register;
    }

    @Override
    public final void run(Context context) {
        for (SyncType type : SyncType.values()) {
            JobManager.getInstance(context).addJob(new SyncTask(SyncManager.getInstance(), type));
        }

        new SettingsJob().run(register.context, null);
    }
}
