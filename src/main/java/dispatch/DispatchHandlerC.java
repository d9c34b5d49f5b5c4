package dispatch;

import android.content.Context;

import component.Component;
import messages.MessageType;

// One of the push SDK's eight handlers A-H (made by ComponentFactoryC); it does nothing with a message.
public final class DispatchHandlerC implements Component {
    /**
     * Nothing is kept from the context, so making one costs nothing.
     */
    public DispatchHandlerC(Context context) {
    }

    @Override
    public void handle(MessageType message) {
    }
}
