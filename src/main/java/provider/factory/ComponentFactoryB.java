/*
 * Builds a new DispatchHandlerB from the given Context on each create call, as a ComponentFactory.
 */
package provider.factory;

import android.content.Context;

import component.Component;
import component.ComponentFactory;
import dispatch.DispatchHandlerB;

public final class ComponentFactoryB
        implements ComponentFactory {
    @Override
    public final Component create(Context context) {
        return new DispatchHandlerB(context);
    }
}
