package transport;

// An upstream message could not be sent.
public class SendException extends Exception {
    /**
     * Carries only a message; no cause is kept.
     */
    public SendException(String message) {
        super(message);
    }
}
