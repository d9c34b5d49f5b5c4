/*
 * Builds a new UpstreamSendHandler from the given Context on each create call, as a
 * ComponentFactory.
 */
package provider.factory;

import android.content.Context;

import component.Component;
import component.ComponentFactory;
import app.dispatch.UpstreamSendHandler;

public final class UpstreamSendHandlerFactory
        implements ComponentFactory {
    @Override
    public final Component create(Context context) {
        return new UpstreamSendHandler(context);
    }
}
