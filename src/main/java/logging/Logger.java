package logging;

import android.content.Context;

import prefs.PrefsHelper;

/** Called once from AppController.onCreate: sets up what the app's helpers need at start. */
public class Logger {
    public static void init(Context context) {
        // Sets up PrefsHelper before screens such as SelectCityActivity use it.
        PrefsHelper.init(context);
    }
}
