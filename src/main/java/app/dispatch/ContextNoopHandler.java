package app.dispatch;

import android.content.Context;

import dispatch.MessageHandler;
import messages.MessageType;

public final class ContextNoopHandler implements MessageHandler {
    public Context context;

    public ContextNoopHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void handle(MessageType message) {

    }
}
