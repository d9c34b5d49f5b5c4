/*
 * Answers an incoming message by gathering the host app's own broadcast receivers and its version
 * name and code into a JsonMap. The map is stored in MessageStore under a key from Constants.
 * handle is the only entry point, and collectAppInfo does the gathering without letting a failed
 * package lookup escape.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import co.ronash.pushe.Constants;
import app.push.dispatch.MessageStore;
import component.Component;
import messages.MessageType;
import brimevio.notification.DataArray;
import brimevio.notification.JsonMap;

import java.util.Iterator;
import java.util.List;

public final class AppInfoHandler implements Component {
    private Context context;

    public AppInfoHandler(Context context) {
        this.context = context;
    }

    private JsonMap collectAppInfo() {
        PackageManager pm = context.getPackageManager();
        // Receivers that match the intent are kept only when their package is this app, so
        // receivers of other installed apps never enter the list.
        List resolveInfos = pm.queryBroadcastReceivers(new Intent(""), 0);
        DataArray receivers = new DataArray();
        for (Iterator i = resolveInfos.iterator(); i.hasNext(); ) {
            ResolveInfo info = (ResolveInfo) i.next();
            ActivityInfo activityInfo = info.activityInfo;
            if (activityInfo != null &&
                    activityInfo.packageName.equals(context.getPackageName())) {
                receivers.add(
                        activityInfo.name);
            }
        }
        JsonMap data = new JsonMap();
        data.put(Constants.get(""), receivers);

        // If the package lookup fails, the version fields are left out, but the receiver list is
        // still returned.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            data.put(Constants.get(""), packageInfo.versionName);
            data.putInt(Constants.get(""), packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException exception) {
        }

        return data;
    }

    @Override
    public final void handle(MessageType message) {
        MessageStore.getInstance(context).storeObject(Constants.get(""), collectAppInfo());
    }
}
