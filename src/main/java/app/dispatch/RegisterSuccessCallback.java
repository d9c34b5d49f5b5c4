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
            SyncManager syncManager = SyncManager.getInstance();
            SyncTask task = new SyncTask(syncManager, type);
            JobManager.getInstance(context).addJob(task);
        }

        new SettingsJob().run(register.context, null);
    }
}
