package dispatch;

import android.content.Context;

import component.Component;
import messages.MessageType;

// One of the push SDK's eight handlers A-H (ComponentFactoryE); nothing of what it handled survives in the code.
public final class DispatchHandlerE implements Component {
    public DispatchHandlerE(Context context) {
    }

    @Override
    public void handle(MessageType message) {
    }
}
