/*
 * Carries one optional URL and turns it into an Intent on demand. serialize and parse convert it
 * to and from a one-key JSON string, {"url": ...}, so it can be stored inside notification data
 * and rebuilt later.
 */
package action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import brimevio.notification.JsonMap;
import brimevio.notification.JsonParseException;

// What a tap on a push notification or button does: open its URL, or else the app.
public class PushAction {
    public String url;

    public String serialize() {
        JsonMap json = new JsonMap();
        json.put("url", url);
        return json.toJsonObject().toString();
    }

    public static PushAction parse(String serialized) {
        try {
            PushAction action = new PushAction();
            // A missing "url" key leaves url null, which run treats as opening the app.
            action.url = JsonMap.fromJson(serialized).getString("url", null);
            return action;
        } catch (JsonParseException e) {
            return null;
        }
    }

    public void run(Context context) {
        Intent intent = url != null ? new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Needed because the Context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
