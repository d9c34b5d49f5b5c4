package messages;

import component.ComponentFactory;
import message.MessageHandler;
import provider.factory.ReceiverToggleHandlerFactory;
import provider.factory.NotificationHandlerFactory;
import provider.factory.AppInfoHandlerFactory;
import provider.factory.TagSyncHandlerFactory;
import provider.factory.SentryDsnHandlerFactory;
import provider.factory.DeviceInfoHandlerFactory;
import provider.factory.WebviewNotificationHandlerFactory;
import provider.factory.UpstreamSendHandlerFactory;
import report.ResultMessage;

// A pushed message; its subclasses carry each kind's fields.
public class MessageType {
    /**
     * transient keeps Gson from reading or writing it. MessageHandler sets it after parsing.
     */
    public transient Kind kind;
    public String sourceId;
    public boolean needsReceipt;

    public Kind getKind() {
        return kind;
    }

    // The kinds of pushed message, each with the parser that reads it and the factory of its handler. A kind's code
    // is its place in this list (the section keys that carry the codes, MessageDispatcher.kindKeys, are hidden).
    // Factories A-H, DeviceInfoFactory, NoopHandlerFactory, NoopMessageResultHandlerFactory and InactiveHandlerFactory
    // are not listed: nothing says which kinds they served.
    public enum Kind {
        NOTIFICATION(NotificationMessage.class, new NotificationHandlerFactory()),
        WEBVIEW_NOT_SHOW_NOTIFICATION(WebviewMessage.class, new WebviewNotificationHandlerFactory()),
        TAG_SYNC(TagSyncMessage.class, new TagSyncHandlerFactory()),
        TOGGLE(ToggleMessage.class, new ReceiverToggleHandlerFactory()),
        SENTRY(SentryMessage.class, new SentryDsnHandlerFactory()),
        /**
         * These kinds carry only the base fields.
         */
        DEVICE_INFO(MessageType.class, new DeviceInfoHandlerFactory()),
        APP_INFO(MessageType.class, new AppInfoHandlerFactory()),
        UPSTREAM(MessageType.class, new UpstreamSendHandlerFactory()),
        // An answer to an upstream request goes to the handler of the request's action.
        RESULT(ResultMessage.class, context -> message -> {
            ResultMessage result = (ResultMessage) message;
            result.action.factory.createRegister(context).onResult(result);
        });

        public final int code;
        public final String value;
        public final MessageHandler handler;
        public final ComponentFactory processorFactory;

        Kind(Class<? extends MessageType> type, ComponentFactory processorFactory) {
            // Codes follow declaration order, so inserting or moving a kind shifts the codes after
            // it; moving TOGGLE first would make it 0.
            this.code = ordinal();
            // The code as a string, e.g. "2" for TAG_SYNC.
            this.value = String.valueOf(code);
            // Each kind's handler stamps the messages it parses with this kind.
            this.handler = new MessageHandler(this, type);
            this.processorFactory = processorFactory;
        }

        /**
         * An unknown code, such as 9 or -1, gives null, so callers need a null check.
         */
        public static Kind fromCode(int code) {
            for (Kind kind : values()) {
                if (kind.code == code) {
                    return kind;
                }
            }
            return null;
        }
    }
}
