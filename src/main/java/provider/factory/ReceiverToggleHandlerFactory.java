/*
 * Builds a new ReceiverToggleHandler from the given Context on each create call, as a
 * ComponentFactory.
 */
package provider.factory;

import android.content.Context;

import component.Component;
import component.ComponentFactory;
import app.dispatch.ReceiverToggleHandler;

public final class ReceiverToggleHandlerFactory
        implements ComponentFactory {
    @Override
    public final Component create(Context context) {
        return new ReceiverToggleHandler(context);
    }
}
