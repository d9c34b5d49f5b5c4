/*
 * getInstance builds a fresh checker around the given context on every call; the check asks
 * PowerManager about this app's own package name.
 */
package power;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

public final class PowerChecker {
    private final Context context;

    private PowerChecker(Context context) {
        this.context = context;
    }

    public static PowerChecker getInstance(Context context) {
        return new PowerChecker(context);
    }

    // Whether the app is exempt from battery optimisation (always so before API 23).
    public boolean isIgnoringBatteryOptimizations() {
        // PowerManager.isIgnoringBatteryOptimizations exists only from API 23, so older systems
        // return here first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
