/*
 * Wraps one private preferences file opened once in the constructor; reads and writes go through
 * that instance.
 */
package cn.obterel.scard.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings (login state, server address), one SharedPreferences file.
 */
public class SettingsStore {
    /**
     * Also opened by PreferenceUtils, so keys written through either class are seen by both.
     */
    public static final String PREFS_NAME = "scard";

    private final SharedPreferences preferences;

    public SettingsStore(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getString right afterwards already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    /** Null when absent. */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void remove(String key) {
        // After removal, getString for the key returns null again.
        preferences.edit().remove(key).apply();
    }
}
