package ri

import com.google.android.ump.ConsentInformation
import consent.AdCallback

/** Holds the consent information of the running app and the callback of the consent form. */
class ConsentManager private constructor() {
    var callback: AdCallback? = null
    var consentInformation: ConsentInformation? = null

    companion object {
        private var instance: ConsentManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ConsentManager {
            return instance ?: ConsentManager().also { instance = it }
        }
    }
}
