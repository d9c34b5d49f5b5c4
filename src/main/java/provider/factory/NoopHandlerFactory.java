package provider.factory;

import android.content.Context;

import component.Component;
import component.ComponentFactory;
import app.dispatch.NoopHandler;

/**
 * Passes the caller's context as given, not its application context.
 */
public final class NoopHandlerFactory
        implements ComponentFactory {
    @Override
    public final Component create(Context context) {
        // Builds a fresh NoopHandler on every call; nothing is cached here.
        return new NoopHandler(context);
    }
}
