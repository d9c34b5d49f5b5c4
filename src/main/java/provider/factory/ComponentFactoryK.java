package provider.factory;

import android.content.Context;

import component.Component;
import component.ComponentFactory;
import app.dispatch.NoopHandlerK;

public final class ComponentFactoryK
        implements ComponentFactory {
    @Override
    public final Component create(Context context) {
        // Builds a fresh NoopHandlerK on every call; nothing is cached here.
        return new NoopHandlerK(context);
    }
}
