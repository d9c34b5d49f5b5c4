/*
 * Builds a new TagSyncHandler from the given Context on each create call, as a ComponentFactory.
 */
package provider.factory;

import android.content.Context;

import component.Component;
import component.ComponentFactory;
import app.dispatch.TagSyncHandler;

public final class TagSyncHandlerFactory
        implements ComponentFactory {
    @Override
    public final Component create(Context context) {
        return new TagSyncHandler(context);
    }
}
