// Stand-in for Timber under its obfuscated name (not served here): a is the Forest; f = tag, a = d, b = i, c = e.
package to;

import android.util.Log;

public final class a_2 {

    public static final Forest a = new Forest();

    private a_2() {
    }

    public static final class Forest {
        private final ThreadLocal<String> explicitTag = new ThreadLocal<>();

        private String tag() {
            String tag = explicitTag.get();
            explicitTag.remove();
            return tag != null ? tag : "Timber";
        }

        /** tag. */
        public Forest f(String tag) {
            explicitTag.set(tag);
            return this;
        }

        /** debug. */
        public void a(String message) {
            Log.d(tag(), String.valueOf(message));
        }

        /** info. */
        public void b(String message) {
            Log.i(tag(), String.valueOf(message));
        }

        /** error. */
        public void c(Throwable error) {
            Log.e(tag(), String.valueOf(error), error);
        }
    }
}
