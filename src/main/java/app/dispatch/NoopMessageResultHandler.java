package app.dispatch;

import android.content.Context;

import dispatch.MessageHandler;
import dispatch.ResultHandler;
import messages.MessageType;
import report.ResultMessage;

public final class NoopMessageResultHandler implements MessageHandler, ResultHandler {
    public NoopMessageResultHandler(Context context) {
    }

    @Override
    public final void onResult(ResultMessage result) {
    }

    @Override
    public final void handle(MessageType message) {
    }
}
