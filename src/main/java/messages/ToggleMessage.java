package messages;

// Switches parts of the push SDK: "off", or on (that word is hidden in ReceiverToggleHandler).
public class ToggleMessage extends MessageType {
    /**
     * Each setting is null when the message leaves it out.
     */
    public String pushSetting;
    public String screenSetting;
    public String appChangeSetting;
    public String bootSetting;
    public String connectivitySetting;
}
