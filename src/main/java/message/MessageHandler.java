package message;

import com.google.gson.Gson;

import brimevio.notification.JsonMap;
import messages.MessageType;

// Reads a pushed message of one kind from its JSON: each field of the kind's class from the entry of that name.
public final class MessageHandler {
    private static final Gson GSON = new Gson();
    private final MessageType.Kind kind;
    private final Class<? extends MessageType> type;

    public MessageHandler(MessageType.Kind kind, Class<? extends MessageType> type) {
        this.kind = kind;
        this.type = type;
    }

    public MessageType create(JsonMap json) {
        // Round-trips through a JSON string so Gson fills fields by name. Fields missing from the
        // JSON keep their defaults.
        MessageType message = GSON.fromJson(json.toJsonObject().toString(), type);
        // kind is transient, so Gson never fills it; it comes from the handler instead.
        message.kind = kind;
        return message;
    }
}
