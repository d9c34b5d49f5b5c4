/*
 * Models a JSON object tree as a HashMap from string keys to values. When parsed from org.json,
 * nested objects become JsonMap and arrays become DataArray, and toJsonObject reverses this
 * recursively. The typed getters accept either the boxed type or a string, which they parse.
 * Defaults apply only when the key is absent or mapped to null.
 */
package brimevio.notification;

import co.ronash.pushe.Constants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMap extends HashMap<String, Object> {
    public JsonMap() {
    }

    public JsonMap(Map<String, Object> map) {
        super(map);
    }

    /**
     * Both org.json errors and NullPointerException are wrapped in JsonParseException, so callers
     * catch a single checked type.
     */
    public static JsonMap fromJson(String json) throws JsonParseException {
        try {
            return fromJsonObject(new JSONObject(json));
        } catch (JSONException | NullPointerException e) {
            throw new JsonParseException(e);
        }
    }

    public static JsonMap fromJsonObject(JSONObject json) throws JsonParseException {
        try {
            JsonMap map = new JsonMap();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values that are neither objects nor arrays, including JSONObject.NULL, are
                // stored exactly as org.json returns them.
                Object value = json.get(key);
                if (value instanceof JSONObject) {
                    value = fromJsonObject((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    value = DataArray.fromJsonArray((JSONArray) value);
                }
                map.put(key, value);
            }
            return map;
        } catch (JSONException | NullPointerException e) {
            throw new JsonParseException(e);
        }
    }

    public final int getInt(String key, int defaultVal) {
        Object value = get(key);
        if (value != null) {
            // A string is parsed, so "42" gives 42 and "x" throws NumberFormatException. A Long or
            // other non-Integer value throws ClassCastException.
            return value instanceof String ? Integer.parseInt((String) value) : ((Integer) value).intValue();
        } else {
            return defaultVal;
        }
    }

    public final boolean getBoolean(String key, boolean defaultVal) {
        Object value = get(key);
        if (value != null) {
            // Any string other than a case-insensitive "true" gives false, so the default is never
            // used for a present string.
            return value instanceof String ? Boolean.parseBoolean((String) value) : ((Boolean) value).booleanValue();
        } else {
            return defaultVal;
        }
    }

    public final String getString(String key, String defaultVal) {
        Object value = get(key);
        if (value != null) {
            // Non-string values such as numbers or nested maps are returned through toString,
            // apart from the special case tested against a Constants key.
            return !(value instanceof String) ? (key.equals(Constants.get("")) && value.toString().equals("")) ? "" : value.toString() : value.toString();
        } else {
            return defaultVal;
        }
    }

    public final long getLong(String key) {
        long number = 0;
        Object value = get(key);
        if (value != null) {
            // Any Number is converted with longValue, so a Double of 2.9 gives 2. A missing key
            // gives 0, since this getter has no default.
            number = value instanceof String ? Long.parseLong((String) value) : ((Number) value).longValue();
        }
        return number;
    }

    public final void putInt(String key, int val) {
        put(key, Integer.valueOf(val));
    }

    public final void putBoolean(String key, boolean val) {
        put(key, Boolean.valueOf(val));
    }

    public final void putLong(String key, long val) {
        put(key, Long.valueOf(val));
    }

    public final JsonMap getMap(String key) {
        Object value = get(key);
        if (value == null) {
            return null;
        }
        // An empty string is treated the same as an absent key.
        if ((value instanceof String) && ((String) value).length() == 0) {
            return null;
        }
        try {
            // A value of any other type makes the cast throw; the exception is caught and null is
            // returned.
            return (JsonMap) value;
        } catch (Exception e) {
            value.toString();
            return null;
        }
    }

    public final DataArray getArray(String key) {
        Object value = get(key);
        if (value == null) {
            return null;
        }
        try {
            // Unlike getMap, an empty string is not special-cased; like any other non-DataArray
            // value, it fails the cast and yields null.
            return (DataArray) value;
        } catch (Exception e) {
            value.toString();
            return null;
        }
    }

    public final JSONObject toJsonObject() {
        JSONObject jsonObj = new JSONObject();
        for (String key : keySet()) {
            Object value = get(key);
            try {
                if (value instanceof JsonMap) {
                    value = ((JsonMap) value).toJsonObject();
                } else if (value instanceof DataArray) {
                    value = ((DataArray) value).toJsonArray();
                }
                // JSONObject.put throws for NaN or infinite numbers; that key is then dropped
                // silently and the rest of the map is still converted.
                jsonObj.put(key, value);
            } catch (JSONException e) {
            }
        }
        return jsonObj;
    }
}
