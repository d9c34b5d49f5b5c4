/*
 * Checked wrapper for JSON parse failures; the cause keeps the underlying error.
 */
package brimevio.notification;

public final class JsonParseException extends Exception {
    public JsonParseException(Throwable cause) {
        super(cause);
    }
}
