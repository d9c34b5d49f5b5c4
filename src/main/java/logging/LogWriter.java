package logging;

import android.util.Log;

/** Writes AppLog's lines to the Android log. */
public class LogWriter {
    public void write(String message) {
        // Every line is written at debug level under the tag AppLog.
        Log.d("AppLog", message);
    }
}
