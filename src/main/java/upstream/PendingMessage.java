/*
 * Collects an upstream message's ID and items. build copies the items into a DataArray and returns
 * a new JsonMap holding the ID and that array under "items".
 */
package upstream;

import java.util.List;

import brimevio.notification.DataArray;
import brimevio.notification.JsonMap;
import co.ronash.pushe.Constants;

// An upstream message of items (UpstreamSendHandler).
public final class PendingMessage {
    public String messageId;
    public List<JsonMap> items;

    public JsonMap build() {
        DataArray array = new DataArray();
        array.addAll(items);
        JsonMap message = new JsonMap();
        message.put(Constants.a(""), messageId);
        message.put("items", array);
        return message;
    }
}
