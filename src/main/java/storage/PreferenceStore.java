/*
 * Wraps the SDK's private preferences file with typed getters and setters. Every write goes
 * through edit() and apply(), so the change shows in memory at once and reaches disk in the
 * background. getInstance builds a new wrapper on each call, and all wrappers read the same named
 * file. putMap stores a JsonMap as its JSON text, which a later read must parse back.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import brimevio.notification.JsonMap;

// The push SDK's own preferences.
public final class PreferenceStore {
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences("brimevio_preferences", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putMap(String key, JsonMap value) {
        putString(key, value.toJsonObject().toString());
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
