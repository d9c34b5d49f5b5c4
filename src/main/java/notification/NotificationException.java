package notification;

// A push notification could not be shown.
public class NotificationException extends Exception {
    /**
     * Checked, so every caller must catch or declare it.
     */
    public NotificationException(String message) {
        super(message);
    }
}
