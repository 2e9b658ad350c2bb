// Stand-in for Play services' Preconditions under its obfuscated name (not served here).
package com.google.android.gms.common.internal;

public final class p_2 {
    private p_2() {
    }

    /** checkNotNull. */
    public static <T> T i(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
