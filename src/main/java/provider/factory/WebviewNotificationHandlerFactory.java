/*
 * Builds a new WebviewNotificationHandler from the given Context on each create call, as a
 * ComponentFactory.
 */
package provider.factory;

import android.content.Context;

import component.Component;
import component.ComponentFactory;
import app.dispatch.WebviewNotificationHandler;

public final class WebviewNotificationHandlerFactory
        implements ComponentFactory {
    @Override
    public final Component create(Context context) {
        return new WebviewNotificationHandler(context);
    }
}
