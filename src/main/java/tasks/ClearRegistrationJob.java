package tasks;

import android.content.Context;

import brimevio.notification.JsonMap;
import co.ronash.pushe.RegistrationConfig;
import jobs.Task;

// Forgets the registration (state and token) so that the next token registers afresh.
public final class ClearRegistrationJob implements Task {
    @Override
    public void run(Context context, JsonMap data) {
        // data is not used; every call clears the registration.
        RegistrationConfig.clear(context);
    }
}
