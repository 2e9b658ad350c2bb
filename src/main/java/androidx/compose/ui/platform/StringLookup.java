package androidx.compose.ui.platform;

/** The hidden-string lookup under the name ShakeDetector uses; the same as x_2.q. */
public final class StringLookup {

    private StringLookup() {
    }

    public static String decode(String a, String b) {
        return x_2.q(a, b);
    }
}
