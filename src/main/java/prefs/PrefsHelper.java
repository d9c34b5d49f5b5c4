package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

/**
 * The app's preference files: one SharedPreferences file per name. {@link logging.Logger#init} hands it the
 * application context. Typed getters answer the default when a key is absent or holds another type; objects are
 * stored as JSON.
 */
public class PrefsHelper {
    private static Context context;
    private static final Gson gson = new Gson();
    private final SharedPreferences prefs;

    private PrefsHelper(String name) {
        // init must run before the first getInstance; until then context is null and this throws.
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static PrefsHelper getInstance(String name) {
        // A new wrapper on every call; the platform hands back one SharedPreferences object per
        // file name.
        return new PrefsHelper(name);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String getString(String key) {
        try {
            // An absent key gives the empty string, not null.
            return prefs.getString(key, "");
        } catch (ClassCastException e) {
            // A number stored through put(key, Long) reads back as its digits, as PowerPreference gives it.
            return String.valueOf(prefs.getAll().get(key));
        }
    }

    public int getInt(String key) {
        try {
            return prefs.getInt(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    public long getLong(String key) {
        try {
            return prefs.getLong(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    public boolean getBoolean(String key) {
        try {
            return prefs.getBoolean(key, false);
        } catch (ClassCastException e) {
            return false;
        }
    }

    public <T> T getObject(String key, Class<T> type) {
        // An absent key gives null without calling Gson; a present one is parsed from its string
        // form.
        return prefs.contains(key) ? gson.fromJson(getString(key), type) : null;
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void setString(String key, String value) {
        // commit writes before returning, unlike putString's apply. Use it when the value must be
        // stored before the next step.
        prefs.edit().putString(key, value).commit();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** Stores a String, Integer, Long or Boolean under its own type, anything else as JSON. */
    public void put(String key, Object value) {
        // Only these four boxed types keep their own type; a Short, Float or Double falls through
        // to JSON text.
        if (value instanceof String) putString(key, (String) value);
        else if (value instanceof Integer) putInt(key, (Integer) value);
        else if (value instanceof Long) putLong(key, (Long) value);
        else if (value instanceof Boolean) putBoolean(key, (Boolean) value);
        else putObject(key, value);
    }

    public void putObject(String key, Object value) {
        putString(key, gson.toJson(value));
    }

    /**
     * Stored as JSON text, not as a string set, so read it back with getObject.
     */
    public void putList(String key, List<String> value) {
        putObject(key, value);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public void clear() {
        // Empties only this file, not the app's other preference files.
        prefs.edit().clear().apply();
    }
}
