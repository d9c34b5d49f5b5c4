/*
 * Builds a new SentryDsnHandler from the given Context on each create call, as a ComponentFactory.
 */
package provider.factory;

import android.content.Context;

import component.Component;
import component.ComponentFactory;
import app.dispatch.SentryDsnHandler;

public final class SentryDsnHandlerFactory
        implements ComponentFactory {
    @Override
    public final Component create(Context context) {
        return new SentryDsnHandler(context);
    }
}
