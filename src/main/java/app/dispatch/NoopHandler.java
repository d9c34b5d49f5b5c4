package app.dispatch;

import android.content.Context;

import dispatch.MessageHandler;
import messages.MessageType;

public final class NoopHandler implements MessageHandler {
    public NoopHandler(Context context) {
    }

    @Override
    public final void handle(MessageType message) {
    }
}
