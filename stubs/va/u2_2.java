// Stand-in for Google Mobile Ads' internal MobileAds singleton under its obfuscated name (not served here): the
// request configuration under its lock.
package va;

import na.s_2;

public final class u2_2 {

    private static final u2_2 INSTANCE = new u2_2();

    /** Lock of the configuration. */
    public final Object e = new Object();
    /** The request configuration. */
    public s_2 g;

    private u2_2() {
    }

    public static u2_2 b() {
        return INSTANCE;
    }
}
