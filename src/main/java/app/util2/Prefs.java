/*
 * Wraps one private SharedPreferences file behind a lazily created shared instance with typed
 * getters and setters.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.ui.platform.x_2;

public final class Prefs {
    public static Prefs instance;
    public final SharedPreferences preferences;

    static {
        x_2.q("", "");
    }

    public Prefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.preferences = context.getSharedPreferences(x_2.q("", ""), 0);
    }

    /**
     * Later calls ignore their context and return the instance built from the first caller's
     * context.
     */
    public static Prefs getInstance(Context c) {
        if (instance == null) {
            instance = new Prefs(c);
        }
        return instance;
    }

    public final String getString(String key, String defaultValue) {
        return this.preferences.getString(key, defaultValue);
    }

    public final boolean getBoolean(String key, boolean def) {
        return this.preferences.getBoolean(key, def);
    }

    /**
     * Takes the value before the key, unlike the other setters; commit writes to disk
     * synchronously on the calling thread.
     */
    public final void putInt(int value, String key) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * apply updates memory at once and writes to disk in the background.
     */
    public final void putString(String key, String value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public final void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
