/*
 * Handles registration results. onResult ignores other actions and returns early if the stored
 * register state is already 2. On result code 0 it stores state 2 and queues
 * RegisterSuccessCallback and DirectSyncCallback jobs. On code 1 it stores state 1 and schedules
 * RegisterFailedJob, and any other code changes nothing.
 */
package app.dispatch;

import android.content.Context;
import android.util.Log;

import co.ronash.pushe.RegistrationConfig;
import component.RegisterComponent;
import jobs.JobManager;
import report.ResultMessage;
import tasks.ClearRegistrationJob;
import tasks.RegisterFailedJob;
import upstream.ResultAction;

public final class RegisterHandler implements RegisterComponent {
    public Context context;

    public RegisterHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void onResult(ResultMessage resultMessage) {
        if (!ResultAction.Kind.REGISTER.equals(resultMessage.action)) {
            return;
        }

        RegistrationConfig config = RegistrationConfig.getInstance(context);

        // State 2 is written on success, so once it is set, later REGISTER results are ignored and
        // the success jobs are not queued again.
        if (config.getRegisterState() == 2) {
            return;
        }

        if (resultMessage.resultCode == 0) {
            RegistrationConfig.getInstance(context);
            RegistrationConfig.setRegisterState(context, 2);
            Log.i("Beacon", "Successfully registered to beacon");
            JobManager.getInstance(context).addJob(new RegisterSuccessCallback(this));
            JobManager.getInstance(context).addJob(new DirectSyncCallback(this));
        } else if (resultMessage.resultCode == 1) {
            RegistrationConfig.getInstance(context);
            RegistrationConfig.setRegisterState(context, 1);
            JobManager.getInstance(context).scheduleJob(RegisterFailedJob.class, null, null);
        }
    }

    /**
     * Only schedules ClearRegistrationJob and leaves the stored register state unchanged here.
     */
    public final void clearRegistration() {
        JobManager.getInstance(context).scheduleJob(ClearRegistrationJob.class, null, null);
    }
}
