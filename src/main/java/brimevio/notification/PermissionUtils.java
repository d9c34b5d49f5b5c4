/*
 * Reports whether the calling process or this app holds the named permission, by comparing against
 * PERMISSION_GRANTED.
 */
package brimevio.notification;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
