package dispatch;

import android.content.Context;

import component.Component;
import messages.MessageType;

// One of the push SDK's eight handlers A-H (ComponentFactoryF); nothing of what it handled survives in the code.
public final class DispatchHandlerF implements Component {
    public DispatchHandlerF(Context context) {
    }

    @Override
    public void handle(MessageType message) {
    }
}
