package messages;

import component.ComponentFactory;
import message.MessageHandler;
import provider.factory.ComponentFactoryJ;
import provider.factory.ComponentFactoryL;
import provider.factory.ComponentFactoryN;
import provider.factory.ComponentFactoryO;
import provider.factory.ComponentFactoryR;
import provider.factory.ComponentFactoryS;
import provider.factory.ComponentFactoryT;
import provider.factory.ComponentFactoryU;
import report.ResultMessage;

// A pushed message; its subclasses carry each kind's fields.
public class MessageType {
    public transient Kind kind;
    public String sourceId;
    public boolean needsReceipt;

    public Kind getKind() {
        return kind;
    }

    // The kinds of pushed message, each with the parser that reads it and the factory of its handler. A kind's code
    // is its place in this list (the section keys that carry the codes, MessageDispatcher.kindKeys, are hidden).
    // Factories A-I, K, P and Q are not listed: nothing says which kinds they served.
    public enum Kind {
        NOTIFICATION(NotificationMessage.class, new ComponentFactoryL()),
        WEBVIEW_NOT_SHOW_NOTIFICATION(WebviewMessage.class, new ComponentFactoryT()),
        TAG_SYNC(TagSyncMessage.class, new ComponentFactoryO()),
        TOGGLE(ToggleMessage.class, new ComponentFactoryJ()),
        SENTRY(SentryMessage.class, new ComponentFactoryR()),
        DEVICE_INFO(MessageType.class, new ComponentFactoryS()),
        APP_INFO(MessageType.class, new ComponentFactoryN()),
        UPSTREAM(MessageType.class, new ComponentFactoryU()),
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
            this.code = ordinal();
            this.value = String.valueOf(code);
            this.handler = new MessageHandler(this, type);
            this.processorFactory = processorFactory;
        }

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
