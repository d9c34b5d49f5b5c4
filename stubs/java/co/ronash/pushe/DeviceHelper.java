// Stands in for the Pushe SDK's (co.ronash.pushe, not served) device helper: the device's ID.
package co.ronash.pushe;

import android.content.Context;
import android.provider.Settings;

public final class DeviceHelper {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
