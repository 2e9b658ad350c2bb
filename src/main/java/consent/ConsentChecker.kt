package consent

import android.content.Context
import com.google.android.gms.internal.consent_sdk.zzd

/** Whether ads may be requested, as the consent information of the consent SDK says. */
object ConsentChecker {
    @JvmStatic
    fun canRequestAds(context: Context): Boolean =
        zzd.zza(context.applicationContext).zzb().canRequestAds()
}
