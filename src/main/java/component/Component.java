package component;

import messages.MessageType;

// A push message handler: each kind of message has one (made by its ComponentFactory).
public interface Component {
    /**
     * Called with the parsed message; nothing goes back, and a handler may ignore it.
     */
    void handle(MessageType message);
}
