/*
 * Builds a new DispatchHandlerF from the given Context on each create call, as a ComponentFactory.
 */
package provider.factory;

import android.content.Context;

import component.Component;
import component.ComponentFactory;
import dispatch.DispatchHandlerF;

public final class ComponentFactoryF
        implements ComponentFactory {
    @Override
    public final Component create(Context context) {
        return new DispatchHandlerF(context);
    }
}
