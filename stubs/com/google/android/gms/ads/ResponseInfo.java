// Stand-in for Google Mobile Ads' ResponseInfo (not served here): no mediation network.
package com.google.android.gms.ads;

public final class ResponseInfo {
    /** getMediationAdapterClassName */
    public String a() {
        return null;
    }
}
