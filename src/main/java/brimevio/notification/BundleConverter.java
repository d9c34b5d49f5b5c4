/*
 * Converts between JsonMap and flat string containers, either an Android Bundle or a Map of
 * strings, in both directions. Going out, nested JsonMap and DataArray values become JSON text and
 * anything else goes through String.valueOf. Keys whose text after the first character parses as
 * an int are also gathered into a JSON array stored under one extra key from Constants. Coming
 * back, each value is stringified and parsed into a JsonMap or DataArray when it passes the
 * delimiter tests; otherwise, or when parsing fails, the string is kept. toBundle and toStringMap
 * mirror each other, as do fromBundle and fromStringMap.
 */
package brimevio.notification;

import android.os.Bundle;

import co.ronash.pushe.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BundleConverter {
    public static Bundle toBundle(JsonMap data) {
        String stringData;
        Bundle bundle = new Bundle();
        List<String> numberedKeys = new ArrayList();
        for (String key : data.keySet()) {
            Object value = data.get(key);
            if (value instanceof JsonMap) {
                stringData = ((JsonMap) value).toJsonObject().toString();
            } else if (value instanceof DataArray) {
                stringData = ((DataArray) value).toJsonString();
            } else {
                // A null value is stored as the text "null", not as a missing entry.
                stringData = String.valueOf(value);
            }
            bundle.putString(key, stringData);
            // keys whose part after the first character is a number are also listed separately
            if (key != null) {
                if (!key.isEmpty()) {
                    try {
                        // Example: "a12" gives "12", which parses, so the key is listed; "ab"
                        // throws and is skipped; a one-character key leaves an empty substring,
                        // which throws; "k99999999999" overflows int, throws and is skipped.
                        Integer.parseInt(key.substring(1));
                        numberedKeys.add(key);
                    } catch (NumberFormatException e) {
                    }
                }
            }
        }
        DataArray numberedKeyArray = new DataArray(numberedKeys);
        // The extra entry is written after the loop, so it replaces any data entry that has the
        // same key.
        bundle.putString(Constants.get(""), numberedKeyArray.toJsonString());
        return bundle;
    }

    public static JsonMap fromBundle(Bundle data) {
        JsonMap map = new JsonMap();
        for (String key : data.keySet()) {
            // A null stored under the key becomes the text "null".
            String value = String.valueOf(data.get(key));
            try {
                Object objectValue;
                // The tests run in order, so a value that passes the first test is parsed only as
                // an object and never tried as an array.
                if (value.trim().startsWith("") && value.trim().endsWith("")) {
                    objectValue = JsonMap.fromJson(value);
                } else if (value.trim().startsWith("") && value.trim().endsWith("")) {
                    objectValue = DataArray.fromJson(value);
                } else {
                    objectValue = value;
                }
                map.put(key, objectValue);
            } catch (JsonParseException e) {
                map.put(key, value);
            }
        }
        return map;
    }

    public static JsonMap fromStringMap(Map<String, String> data) {
        JsonMap map = new JsonMap();
        for (String key : data.keySet()) {
            // The parsing rules are the same as in fromBundle, applied to a plain string map.
            String value = String.valueOf(data.get(key));
            try {
                Object objectValue;
                if (value.trim().startsWith("") && value.trim().endsWith("")) {
                    objectValue = JsonMap.fromJson(value);
                } else if (value.trim().startsWith("") && value.trim().endsWith("")) {
                    objectValue = DataArray.fromJson(value);
                } else {
                    objectValue = value;
                }
                map.put(key, objectValue);
            } catch (JsonParseException e) {
                map.put(key, value);
            }
        }
        return map;
    }

    public static Map<String, String> toStringMap(JsonMap data) {
        String stringData;
        Map<String, String> stringMap = new HashMap();
        List<String> numberedKeys = new ArrayList();
        for (String key : data.keySet()) {
            Object value = data.get(key);
            if (value instanceof JsonMap) {
                stringData = ((JsonMap) value).toJsonObject().toString();
            } else if (value instanceof DataArray) {
                stringData = ((DataArray) value).toJsonString();
            } else {
                // As in toBundle, nested maps and arrays become JSON text and null becomes "null".
                stringData = String.valueOf(value);
            }
            stringMap.put(key, stringData);
            // keys whose part after the first character is a number are also listed separately
            if (key != null) {
                if (!key.isEmpty()) {
                    try {
                        Integer.parseInt(key.substring(1));
                        numberedKeys.add(key);
                    } catch (NumberFormatException e) {
                    }
                }
            }
        }
        DataArray numberedKeyArray = new DataArray(numberedKeys);
        // The numbered-key array is put last, so it overwrites a data entry with the same key.
        stringMap.put(Constants.get(""), numberedKeyArray.toJsonString());
        return stringMap;
    }
}
