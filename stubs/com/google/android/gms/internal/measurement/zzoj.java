// Stand-in for Play services measurement flag accessors (not served here): every flag is off.
package com.google.android.gms.internal.measurement;

public final class zzoj {
    private zzoj() {
    }

    public static Boolean zzI() {
        return Boolean.FALSE;
    }

    public static Boolean zzc() {
        return Boolean.FALSE;
    }

    public static Boolean zzw() {
        return Boolean.FALSE;
    }
}
