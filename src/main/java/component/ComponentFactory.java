/*
 * Makes the Component that handles one kind of push message.
 */
package component;

import android.content.Context;

public interface ComponentFactory {
    Component create(Context context);
}
