package startup;

import android.content.Context;

/** Created by HomeActivity at start with the application context. */
public class StartupTask {
    private final Context context;

    public StartupTask(Context context) {
        // Kept as long as the task lives, so an activity passed here would stay alive with it.
        this.context = context;
    }
}
