// Stand-in for Firebase Crashlytics under an obfuscated name (not served here): records exceptions to Logcat only.
package si;

import android.util.Log;

public final class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    /** getInstance. */
    public static a_2 a() {
        return INSTANCE;
    }

    /** recordException. */
    public static void d(Throwable error) {
        Log.e("FirebaseCrashlytics", "recorded", error);
    }
}
