// Stand-in for the Play Core logger of the missing-splits check (not served here).
package wd;

import android.util.Log;

import java.util.Locale;

public final class SplitsLogger {

    private final String tag;

    SplitsLogger(String tag) {
        this.tag = tag;
    }

    private static String format(String message, Object... args) {
        return args.length == 0 ? message : String.format(Locale.US, message, args);
    }

    /** debug. */
    public void a(String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    /** info. */
    public void e(String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    /** error. */
    public void f(String message, Object... args) {
        Log.e(tag, format(message, args));
    }
}
