package provider.factory;

import android.content.Context;

import component.Component;
import component.ComponentFactory;
import component.RegisterComponent;
import component.RegisterComponentFactory;
import app.dispatch.NoopHandlerQ;

/**
 * Serves both factory interfaces; each call builds a separate NoopHandlerQ, so create and
 * createRegister never share an instance.
 */
public final class ComponentFactoryP
        implements ComponentFactory, RegisterComponentFactory {
    @Override
    public final Component create(Context context) {
        return new NoopHandlerQ(context);
    }
    @Override
    public final RegisterComponent createRegister(Context context) {
        return new NoopHandlerQ(context);
    }
}
