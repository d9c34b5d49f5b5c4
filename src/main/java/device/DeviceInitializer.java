package device;

import android.content.Context;

// Made before the device's data are collected (DeviceInfoHandler); nothing in the code says what else it did.
public final class DeviceInitializer {
    /**
     * The context is not kept.
     */
    public DeviceInitializer(Context context) {
    }
}
