/*
 * Collects brand, model and screen size into a fresh map. As a Component, handling any message
 * stores a new snapshot of that map through MessageStore.
 */
package app.dispatch;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.HashMap;

import app.push.dispatch.MessageStore;
import brimevio.notification.JsonMap;
import co.ronash.pushe.Constants;
import component.Component;
import messages.MessageType;

// The device's make and screen: sent with every upstream message (RemoteSender), or stored for upload.
public final class DeviceInfo implements Component {
    private Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public HashMap<String, Object> collect() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        HashMap<String, Object> info = new HashMap<>();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        // Pixels as "widthxheight": for example, 1080 wide and 2340 high gives "1080x2340".
        info.put("screen", metrics.widthPixels + "x" + metrics.heightPixels);
        return info;
    }

    @Override
    public void handle(MessageType message) {
        // The message itself is ignored; the storage key comes from Constants.get.
        MessageStore.getInstance(context).storeObject(Constants.get(""), new JsonMap(collect()));
    }
}
