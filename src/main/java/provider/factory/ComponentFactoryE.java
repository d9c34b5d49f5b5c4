/*
 * Builds a new DispatchHandlerE from the given Context on each create call, as a ComponentFactory.
 */
package provider.factory;

import android.content.Context;

import component.Component;
import component.ComponentFactory;
import dispatch.DispatchHandlerE;

public final class ComponentFactoryE
        implements ComponentFactory {
    @Override
    public final Component create(Context context) {
        return new DispatchHandlerE(context);
    }
}
