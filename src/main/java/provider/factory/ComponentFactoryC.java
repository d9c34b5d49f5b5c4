/*
 * Builds a new DispatchHandlerC from the given Context on each create call, as a ComponentFactory.
 */
package provider.factory;

import android.content.Context;

import component.Component;
import component.ComponentFactory;
import dispatch.DispatchHandlerC;

public final class ComponentFactoryC
        implements ComponentFactory {
    @Override
    public final Component create(Context context) {
        return new DispatchHandlerC(context);
    }
}
