/*
 * Accepts any message and does nothing with it, and the Context passed in is not stored.
 */
package app.dispatch;

import android.content.Context;

import component.Component;
import messages.MessageType;

public final class InactiveHandler implements Component {
    public InactiveHandler(Context context) {
    }

    @Override
    public final void handle(MessageType message) {
    }
}
