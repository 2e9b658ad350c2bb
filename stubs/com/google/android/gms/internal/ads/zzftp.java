// Stand-in for a Google Mobile Ads internal supplier interface (not served here).
package com.google.android.gms.internal.ads;

public interface zzftp {
    zzfut zza();
}
