/*
 * Builds a new RegisterHandler from the given Context on each createRegister call, as a
 * RegisterComponentFactory only.
 */
package provider.factory;

import android.content.Context;

import component.RegisterComponent;
import component.RegisterComponentFactory;
import app.dispatch.RegisterHandler;

public final class RegisterHandlerFactory
        implements RegisterComponentFactory {
    @Override
    public final RegisterComponent createRegister(Context context) {
        return new RegisterHandler(context);
    }
}
