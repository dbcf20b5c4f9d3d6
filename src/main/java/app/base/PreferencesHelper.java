/*
 * Wraps a single SharedPreferences file named "preference", opened in private mode. Every subclass
 * reads and writes that same file, so keys are shared across subclasses. Getters return the stated
 * defaults when a key is missing. Writes use apply(), which updates the in-memory values at once
 * and saves to disk in the background.
 */
package app.base;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public abstract class PreferencesHelper {
    protected PreferencesHelper(Context context) {
        prefs = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
    }

    private final SharedPreferences prefs;

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        // A missing key gives -1.
        return prefs.getLong(key, -1L);
    }

    public String getString(String key) {
        // A missing key gives null.
        return getStringOrDefault(key, null);
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(@NonNull String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putString(@NonNull String key, @NonNull String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void remove(@NonNull String key) {
        prefs.edit().remove(key).apply();
    }
}
