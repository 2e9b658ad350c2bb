package ri

import android.content.Context
import com.google.android.ump.ConsentInformation
import consent.AdCallback

/**
 * The consent information is up to date: a required form that can't be loaded reports a load
 * failure; when no form is required nothing is shown, which the callback hears as dismissed.
 */
class ConsentInfoUpdateListener(
    val manager: ConsentManager,
    val context: Context,
    val callback: AdCallback
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        val information = manager.consentInformation
        if (information != null && information.consentStatus == ConsentInformation.STATUS_REQUIRED) {
            if (!information.isConsentFormAvailable) {
                callback.onFormLoadFailed("consent form not available")
            }
        } else {
            callback.onFormDismissed()
        }
    }
}
