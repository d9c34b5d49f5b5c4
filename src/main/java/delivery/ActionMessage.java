package delivery;

import brimevio.notification.JsonMap;
import co.ronash.pushe.Constants;
import messages.MessageType;

// A message section that asks for its kind's handler to run (MessageDispatcher: a section with an action entry).
public class ActionMessage extends MessageType {
    public static final class Parser {
        public static ActionMessage parse(JsonMap section) {
            // A missing entry reads as -1; when fromCode finds no kind, parse returns null.
            MessageType.Kind kind = MessageType.Kind.fromCode(section.getInt(Constants.a(""), -1));
            if (kind == null) {
                return null;
            }
            ActionMessage message = new ActionMessage();
            message.kind = kind;
            return message;
        }
    }
}
