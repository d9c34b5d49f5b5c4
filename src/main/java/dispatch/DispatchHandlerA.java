package dispatch;

import android.content.Context;

import component.Component;
import messages.MessageType;

// One of the push SDK's eight handlers A-H (ComponentFactoryA); nothing of what it handled survives in the code.
public final class DispatchHandlerA implements Component {
    public DispatchHandlerA(Context context) {
    }

    @Override
    public void handle(MessageType message) {
    }
}
