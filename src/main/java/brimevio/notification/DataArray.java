/*
 * Parses JSON arrays into an ArrayList whose nested objects and arrays become JsonMap and
 * DataArray, recursively, and converts back the same way. A tree therefore round-trips between
 * org.json and these types, and parse errors surface as JsonParseException.
 */
package brimevio.notification;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// A JSON-like array, the counterpart of JsonMap.
public final class DataArray extends ArrayList<Object> {
    public DataArray() {
    }

    public DataArray(List<String> items) {
        super(items);
    }

    public static DataArray fromJson(String json) throws JsonParseException {
        try {
            return fromJsonArray(new JSONArray(json));
        } catch (JSONException | NullPointerException e) {
            throw new JsonParseException(e);
        }
    }

    public static DataArray fromJsonArray(JSONArray json) throws JsonParseException {
        try {
            DataArray array = new DataArray();
            for (int i = 0; i < json.length(); i++) {
                Object value = json.get(i);
                if (value instanceof JSONObject) {
                    value = JsonMap.fromJsonObject((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    value = fromJsonArray((JSONArray) value);
                }
                // Other values, such as strings, numbers, booleans and JSONObject.NULL, are kept
                // as org.json returns them.
                array.add(value);
            }
            return array;
        } catch (JSONException e) {
            throw new JsonParseException(e);
        }
    }

    public JsonMap getMap(int index) {
        // Throws ClassCastException when the element isn't a JsonMap.
        return (JsonMap) get(index);
    }

    public String getString(int index) {
        // String.valueOf turns 5 into "5" and a null element into "null".
        return String.valueOf(get(index));
    }

    public JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        for (Object value : this) {
            if (value instanceof JsonMap) {
                value = ((JsonMap) value).toJsonObject();
            } else if (value instanceof DataArray) {
                value = ((DataArray) value).toJsonArray();
            }
            array.put(value);
        }
        return array;
    }

    public String toJsonString() {
        return toJsonArray().toString();
    }
}
