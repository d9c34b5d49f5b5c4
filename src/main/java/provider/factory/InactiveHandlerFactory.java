package provider.factory;

import android.content.Context;

import component.Component;
import component.ComponentFactory;
import app.dispatch.InactiveHandler;

/**
 * Passes the caller's context as given, not its application context.
 */
public final class InactiveHandlerFactory
        implements ComponentFactory {
    @Override
    public final Component create(Context context) {
        // Builds a fresh InactiveHandler on every call; nothing is cached here.
        return new InactiveHandler(context);
    }
}
