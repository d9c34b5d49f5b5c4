/*
 * Keeps the given Context in a public field but ignores every message, because handle has an empty
 * body.
 */
package app.dispatch;

import android.content.Context;

import component.Component;
import messages.MessageType;

public final class ContextNoopHandler implements Component {
    public Context context;

    public ContextNoopHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void handle(MessageType message) {

    }
}
