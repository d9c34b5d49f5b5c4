package protocol;

import brimevio.notification.JsonMap;
import brimevio.notification.RandomIds;
import co.ronash.pushe.Constants;

// Makes a map an upstream message: gives it a message ID.
public final class Envelope {
    public static final class Factory {
        public static JsonMap wrap(JsonMap message) {
            // Changes the given map in place. Any ID it already holds is overwritten with a fresh
            // 15-character random string.
            message.put(Constants.a(""), RandomIds.randomString(15));
            return message;
        }
    }
}
