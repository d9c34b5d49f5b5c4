package device;

import android.content.Context;

// The app user's ID given to the push SDK; the app gives none.
public final class UserIdProvider {
    public UserIdProvider(Context context) {
    }

    public String getUserId() {
        // Always null here, so callers must accept a null ID.
        return null;
    }
}
