package common;

import android.content.Context;

/**
 * The application context, set by BaseApplication.onCreate, for code that has no context of its
 * own.
 */
public final class AppContextHolder {

    public static Context context;

    private AppContextHolder() {
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }
}
