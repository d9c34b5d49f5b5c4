/*
 * Builds a new DispatchHandlerA from the given Context on each create call, as a ComponentFactory.
 */
package provider.factory;

import android.content.Context;

import component.Component;
import component.ComponentFactory;
import dispatch.DispatchHandlerA;

public final class ComponentFactoryA
        implements ComponentFactory {
    @Override
    public final Component create(Context context) {
        return new DispatchHandlerA(context);
    }
}
