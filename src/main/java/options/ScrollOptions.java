package options;

/** Settings of the home banner slider. */
public class ScrollOptions {
    /** Time in ms for the slider to move from one banner to the next. */
    public static int getTransitionTime() {
        // Fixed at 150 ms; no setting changes it.
        return 150;
    }
}
