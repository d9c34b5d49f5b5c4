/*
 * Builds a new DispatchHandlerD from the given Context on each create call, as a ComponentFactory.
 */
package provider.factory;

import android.content.Context;

import component.Component;
import component.ComponentFactory;
import dispatch.DispatchHandlerD;

public final class ComponentFactoryD
        implements ComponentFactory {
    @Override
    public final Component create(Context context) {
        return new DispatchHandlerD(context);
    }
}
