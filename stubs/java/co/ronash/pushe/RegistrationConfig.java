// Stands in for the Pushe SDK's (co.ronash.pushe, not served) registration state:
// the register state (0 none, 1 failed, 2 registered), the FCM token, the upstream address and the push ID.
package co.ronash.pushe;

import android.content.Context;
import android.content.SharedPreferences;

public final class RegistrationConfig {
    public final Context context;
    private final SharedPreferences preferences;

    private RegistrationConfig(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("brimevio_registration", Context.MODE_PRIVATE);
    }

    public static RegistrationConfig getInstance(Context context) {
        return new RegistrationConfig(context);
    }

    public int getRegisterState() {
        return preferences.getInt("state", 0);
    }

    public static void setRegisterState(Context context, int state) {
        getInstance(context).preferences.edit().putInt("state", state).apply();
    }

    // The FCM sender the upstream messages go to.
    public String getRegistrationId() {
        return Pushe.SENDER_ID;
    }

    // The FCM token; null until FCM has handed one over.
    public String getToken() {
        return preferences.getString("token", null);
    }

    public static void setToken(Context context, String token) {
        getInstance(context).preferences.edit().putString("token", token).apply();
    }

    public static void clear(Context context) {
        getInstance(context).preferences.edit().remove("state").remove("token").apply();
    }

    String getPushId() {
        return preferences.getString("push_id", null);
    }

    void setPushId(String id) {
        preferences.edit().putString("push_id", id).apply();
    }
}
