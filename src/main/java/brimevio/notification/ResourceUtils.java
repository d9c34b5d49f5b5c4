package brimevio.notification;

import android.content.Context;

public final class ResourceUtils {
    // The app's drawable of that name; 0 if there is none.
    public static int getResourceId(Context context, String name) {
        if (name == null || name.isEmpty()) {
            return 0;
        }
        // getIdentifier also gives 0 when no drawable has that name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
