/*
 * Public fields hold a notification's texts, image and icon addresses, LED, sound, channel,
 * priority, tap action and buttons. Other code sets and reads them directly.
 */
package data;

import java.util.List;

import action.PushAction;
import messages.MessageType;

// What a push notification shows, and its buttons.
public class NotificationData extends MessageType {
    public String messageId;
    public String title;
    public String content;
    public String ticker;
    public String bigTitle;
    public String bigContent;
    public String summary;
    public String imageUrl;
    public String bigIconUrl;
    public String iconUrl;
    public String backgroundImageUrl;
    public boolean useDefaultIcon;
    public String smallIcon;
    public int ledColor;
    public int ledOnTime;
    public int ledOffTime;
    public String soundUrl;
    public String channelId;
    public boolean ongoing;
    public int priority;
    /**
     * Runs on a tap of the body; an action whose url is null opens the app.
     */
    public PushAction action;
    public List<Button> buttons;

    public static class Button {
        public int id;
        public String title;
        public String icon;
        public PushAction action;
    }
}
