// Stand-in for a Google Mobile Ads internal request parcel (not served here).
package com.google.android.gms.internal.ads;

public final class zzfut {
}
