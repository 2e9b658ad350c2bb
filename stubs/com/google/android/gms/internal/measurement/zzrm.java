// Stand-in for a Play services measurement flag accessor (not served here): the flag is off.
package com.google.android.gms.internal.measurement;

public final class zzrm {
    private zzrm() {
    }

    public static Boolean zzc() {
        return Boolean.FALSE;
    }
}
