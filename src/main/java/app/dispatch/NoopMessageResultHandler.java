/*
 * Implements both the message interface and the registration-result interface with empty bodies.
 * Any message or ResultMessage routed here is dropped, and the Context is not stored.
 */
package app.dispatch;

import android.content.Context;

import component.Component;
import component.RegisterComponent;
import messages.MessageType;
import report.ResultMessage;

public final class NoopMessageResultHandler implements Component, RegisterComponent {
    public NoopMessageResultHandler(Context context) {
    }

    @Override
    public final void onResult(ResultMessage result) {
    }

    @Override
    public final void handle(MessageType message) {
    }
}
