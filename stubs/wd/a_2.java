// Stand-in for Play Core's missing-splits state (not served here): the stored result of the split check.
package wd;

import java.util.concurrent.atomic.AtomicReference;

public final class a_2 {

    /** Whether splits are missing; null until checked. */
    public static final AtomicReference<Boolean> a = new AtomicReference<>(null);

    private a_2() {
    }
}
