/*
 * Builds a new AppInfoHandler from the given Context on each create call, as a ComponentFactory.
 */
package provider.factory;

import android.content.Context;

import component.Component;
import component.ComponentFactory;
import app.dispatch.AppInfoHandler;

public final class AppInfoHandlerFactory
        implements ComponentFactory {
    @Override
    public final Component create(Context context) {
        return new AppInfoHandler(context);
    }
}
