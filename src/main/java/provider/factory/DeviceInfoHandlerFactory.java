/*
 * Builds a new DeviceInfoHandler from the given Context on each create call, as a
 * ComponentFactory.
 */
package provider.factory;

import android.content.Context;

import component.Component;
import component.ComponentFactory;
import app.dispatch.DeviceInfoHandler;

public final class DeviceInfoHandlerFactory
        implements ComponentFactory {
    @Override
    public final Component create(Context context) {
        return new DeviceInfoHandler(context);
    }
}
