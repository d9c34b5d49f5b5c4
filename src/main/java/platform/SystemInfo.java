/*
 * describe joins the Android release, API level, device maker and model into one line; it reads
 * only Build fields.
 */
package platform;

import android.content.Context;
import android.os.Build;

public final class SystemInfo {
    public final Context context;

    public SystemInfo(Context context) {
        this.context = context;
    }

    public static String describe(Context context) {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + "), " + Build.MANUFACTURER + " " + Build.MODEL;
    }
}
