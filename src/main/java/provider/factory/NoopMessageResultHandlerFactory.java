package provider.factory;

import android.content.Context;

import component.Component;
import component.ComponentFactory;
import component.RegisterComponent;
import component.RegisterComponentFactory;
import app.dispatch.NoopMessageResultHandler;

/**
 * Serves both factory interfaces; each call builds a separate NoopMessageResultHandler, so create and
 * createRegister never share an instance.
 */
public final class NoopMessageResultHandlerFactory
        implements ComponentFactory, RegisterComponentFactory {
    @Override
    public final Component create(Context context) {
        // The same handler class serves both interfaces; only the declared return type differs.
        return new NoopMessageResultHandler(context);
    }
    @Override
    public final RegisterComponent createRegister(Context context) {
        // The caller's context is passed as given, just as in create.
        return new NoopMessageResultHandler(context);
    }
}
