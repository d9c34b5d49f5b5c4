/*
 * Builds a snapshot of device and app details and queues it for sending. handle wraps one
 * collectDeviceInfo map in a DataArray and adds a 15-character random string. It then hands the
 * result to JobManager as a DeviceInfoCallback job, so the actual send happens when that job runs,
 * not inside handle.
 */
package app.dispatch;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import co.ronash.pushe.Constants;
import co.ronash.pushe.DeviceHelper;
import device.DeviceInitializer;
import device.SimInfo;
import device.UserIdProvider;
import component.Component;
import jobs.JobManager;
import messages.MessageType;
import brimevio.notification.DataArray;
import brimevio.notification.JsonMap;
import util.ProviderInfo;
import brimevio.notification.RandomIds;

public final class DeviceInfoHandler implements Component {
    private Context context;

    public DeviceInfoHandler(Context context) {
        this.context = context;
    }

    public final JsonMap collectDeviceInfo() {
        new DeviceInitializer(context);
        JsonMap data = new JsonMap();
        data.put(Constants.get(""), Build.VERSION.RELEASE);
        // A failed package lookup drops only the two version fields, and the rest of the map is
        // still filled.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            data.put(Constants.get(""), packageInfo.versionName);
            data.putInt(Constants.get(""), packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException exception) {
        }

        data.put(Constants.get(""), "");
        data.putInt(Constants.get(""), 100639);

        data.put(Constants.get(""), DeviceHelper.getDeviceId(context));
        data.put(Constants.get(""), ((TelephonyManager) context.getSystemService("")).getSimOperatorName());

        // The installer entry is written only when the installer name is non-null and non-empty.
        String installer = ProviderInfo.getInstallerPackageName(context);
        if (installer != null && !installer.isEmpty()) {
            data.put(Constants.get(""), ProviderInfo.getInstallerPackageName(context));
        }

        // When UserIdProvider returns null, a fallback value from Constants is stored instead of
        // the user id.
        String userId = new UserIdProvider(context).getUserId();
        if (userId != null) {
            data.put(Constants.get(""), userId);
        } else {
            data.put(Constants.get(""), Constants.get(""));
        }

        String simOperator = "";
        // Any exception while reading the operator code leaves it empty, and an empty code is not
        // written to the map.
        try {
            simOperator = SimInfo.getOperatorCode(context);
        } catch (Exception e) {
        }
        if (!simOperator.isEmpty()) {
            data.put(Constants.get(""), simOperator);
        }

        // The current time is stored as epoch milliseconds in string form.
        data.put(Constants.get(""), String.valueOf(System.currentTimeMillis()));
        return data;
    }

    @Override
    public final void handle(MessageType message) {
        DataArray items = new DataArray();
        items.add(collectDeviceInfo());

        JsonMap data = new JsonMap();
        data.put(Constants.get(""), items);
        data.put(Constants.get(Constants.get("")), RandomIds.randomString(15));
        JobManager.getInstance(context).addJob(new DeviceInfoCallback(this, data));
    }
}
