package ri

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import consent.AdCallback

/** The consent information could not be updated: the callback gets the error code. */
class ConsentInfoFailureListener(
    val context: Context,
    val callback: AdCallback
) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        callback.onFormError(error.errorCode)
    }
}
