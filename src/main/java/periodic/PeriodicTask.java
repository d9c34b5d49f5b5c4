package periodic;

import android.content.Context;

import messages.MessageType;

// Collections the push server may have repeated: each runs its kind's handler.
public enum PeriodicTask {
    APP_INFO(MessageType.Kind.APP_INFO),
    DEVICE_INFO(MessageType.Kind.DEVICE_INFO);

    private final MessageType.Kind kind;

    PeriodicTask(MessageType.Kind kind) {
        this.kind = kind;
    }

    // The task of a message's section key (its kind code), or null.
    public static PeriodicTask fromKey(String key) {
        for (PeriodicTask task : values()) {
            // A null key matches no task and gives null rather than throwing.
            if (task.kind.value.equals(key)) {
                return task;
            }
        }
        return null;
    }

    void run(Context context) {
        // Each run builds a fresh handler and hands it an empty message.
        kind.processorFactory.create(context).handle(new MessageType());
    }
}
