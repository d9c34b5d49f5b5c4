/*
 * The sentry kind's fields, filled by Gson from the JSON entries with the same names.
 */
package messages;

public class SentryMessage extends MessageType {
    public String dsn;
    public String reportSetting;
}
