/*
 * Builds a new DispatchHandlerH from the given Context on each create call, as a ComponentFactory.
 */
package provider.factory;

import android.content.Context;

import component.Component;
import component.ComponentFactory;
import dispatch.DispatchHandlerH;

public final class ComponentFactoryH
        implements ComponentFactory {
    @Override
    public final Component create(Context context) {
        return new DispatchHandlerH(context);
    }
}
