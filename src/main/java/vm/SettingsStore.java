package vm;

import android.content.Context;

import app.util2.Prefs;

/** The app's preferences store under another name: hands on to {@link Prefs}. */
public final class SettingsStore {

    private SettingsStore() {
    }

    public static Prefs getInstance(Context context) {
        return Prefs.getInstance(context);
    }
}
