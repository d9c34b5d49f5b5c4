package app.dispatch;

import android.content.Context;

import dispatch.MessageHandler;
import messages.MessageType;

public final class InactiveHandler implements MessageHandler {
    public InactiveHandler(Context context) {
    }

    @Override
    public final void handle(MessageType message) {
    }
}
