package report;

import android.content.Context;
import android.util.Log;

// Logs a pushed or upstream message that failed.
public final class ErrorLog {
    private static final ErrorLog INSTANCE = new ErrorLog();

    public static ErrorLog getInstance() {
        return INSTANCE;
    }

    public static void log(Context context, Object message) {
        // Logged as a warning under tag Beacon, with the message's string form.
        Log.w("Beacon", "Failed: " + message);
    }
}
