/*
 * build copies the current id and sourceId fields into a new map, so set both fields before
 * calling it.
 */
package protocol;

import brimevio.notification.JsonMap;
import co.ronash.pushe.Constants;

// A delivery receipt for a pushed message.
public final class RequestBuilder {
    public String id;
    public String sourceId;

    public JsonMap build() {
        JsonMap receipt = new JsonMap();
        receipt.put(Constants.a(""), id);
        receipt.put("sourceId", sourceId);
        return receipt;
    }
}
