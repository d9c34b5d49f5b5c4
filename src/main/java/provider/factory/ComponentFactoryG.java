/*
 * Builds a new DispatchHandlerG from the given Context on each create call, as a ComponentFactory.
 */
package provider.factory;

import android.content.Context;

import component.Component;
import component.ComponentFactory;
import dispatch.DispatchHandlerG;

public final class ComponentFactoryG
        implements ComponentFactory {
    @Override
    public final Component create(Context context) {
        return new DispatchHandlerG(context);
    }
}
