package messages;

// A push that opens a web page instead of showing a notification.
public class WebviewMessage extends NotificationMessage {
    /**
     * Also has every notification field, filled from the same JSON.
     */
    public String url;
}
