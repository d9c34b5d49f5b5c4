/*
 * Message component whose handle does nothing, and the Context argument is discarded.
 */
package app.dispatch;

import android.content.Context;

import component.Component;
import messages.MessageType;

public final class NoopHandler implements Component {
    public NoopHandler(Context context) {
    }

    @Override
    public final void handle(MessageType message) {
    }
}
