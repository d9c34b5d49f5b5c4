/*
 * Reports package details: the name of the installer's package, and through Builder the app's
 * declared content providers, each as a map of class name and authority.
 */
package util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import brimevio.notification.DataArray;
import brimevio.notification.JsonMap;

public final class ProviderInfo {
    // The package that installed the app (its store), or null.
    public static String getInstallerPackageName(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    public static final class Builder {
        // The app's content providers, one map each.
        public DataArray build(Context context) {
            DataArray providers = new DataArray();
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
                // providers is null when the manifest declares none, which leaves the array empty.
                if (info.providers != null) {
                    for (android.content.pm.ProviderInfo provider : info.providers) {
                        JsonMap map = new JsonMap();
                        map.put("name", provider.name);
                        map.put("authority", provider.authority);
                        providers.add(map);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
            // A NameNotFoundException is swallowed, so the caller always gets an array, empty on
            // failure.
            return providers;
        }
    }
}
