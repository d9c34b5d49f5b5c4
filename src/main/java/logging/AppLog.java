package logging;

/** The app's debug log; lines go to the writer set with {@link #setWriter}, if any. */
public class AppLog {
    /**
     * Null until setWriter; until then every line is dropped.
     */
    private static LogWriter writer;

    public static void setWriter(LogWriter logWriter) {
        writer = logWriter;
    }

    public static void log(String message) {
        if (writer != null) writer.write(message);
    }

    /**
     * Same as log. There is no separate debug level.
     */
    public static void debug(String message) {
        log(message);
    }
}
