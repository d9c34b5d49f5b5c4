/*
 * Logs each tag change to logcat under the tag Beacon. Any operation other than 0 is logged as a
 * removal.
 */
package tags;

import android.content.Context;
import android.util.Log;

public final class TagLogger {
    private static final TagLogger INSTANCE = new TagLogger();

    public static TagLogger getInstance() {
        return INSTANCE;
    }

    // operation 0 added, 1 removed
    public static void log(Context context, String tag, int operation) {
        Log.i("Beacon", (operation == 0 ? "Tag added: " : "Tag removed: ") + tag);
    }
}
