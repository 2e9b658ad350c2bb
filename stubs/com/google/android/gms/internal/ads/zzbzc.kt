// Stand-in for a Google Mobile Ads internal binder interface (not served here): zza turns a binder into its interface.
package com.google.android.gms.internal.ads

interface zzbzc {
    fun zza(callback: Any?): Any?
}
