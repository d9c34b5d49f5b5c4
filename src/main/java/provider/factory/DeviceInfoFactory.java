/*
 * Builds a new DeviceInfo from the given Context on each create call, as a ComponentFactory.
 */
package provider.factory;

import android.content.Context;

import component.Component;
import component.ComponentFactory;
import app.dispatch.DeviceInfo;

public final class DeviceInfoFactory
        implements ComponentFactory {
    @Override
    public final Component create(Context context) {
        return new DeviceInfo(context);
    }
}
