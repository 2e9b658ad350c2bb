// Stand-in for Google datatransport's Logging under its obfuscated name (not served here).
package v8;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    /** getTag. */
    public static String c(String tag) {
        return "TRuntime." + tag;
    }

    /** e(tag, message, error). */
    public static void b(String tag, String message, Throwable error) {
        Log.e(c(tag), message, error);
    }

    /** d(tag, format, argument). */
    public static void a(Object argument, String tag, String format) {
        String t = c(tag);
        if (Log.isLoggable(t, Log.DEBUG)) {
            Log.d(t, String.format(format, argument));
        }
    }
}
