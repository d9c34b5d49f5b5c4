/*
 * Builds a new NotificationHandler from the given Context on each create call, as a
 * ComponentFactory.
 */
package provider.factory;

import android.content.Context;

import component.Component;
import component.ComponentFactory;
import app.dispatch.NotificationHandler;

public final class NotificationHandlerFactory
        implements ComponentFactory {
    @Override
    public final Component create(Context context) {
        return new NotificationHandler(context);
    }
}
