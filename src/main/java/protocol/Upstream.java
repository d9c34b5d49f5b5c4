/*
 * Only holds the Mode enum, whose single value is REFACTORED_UPSTREAM.
 */
package protocol;

public final class Upstream {
    public enum Mode {
        REFACTORED_UPSTREAM
    }
}
