package consent

/**
 * Holds the consent form and consent information of the running consent request and the listener
 * told about the form. Dropped (instance = null) when the form fails, so the next start asks anew.
 */
class InterstitialAdManager {

    var consentForm: Any? = null
    var consentInfo: Any? = null
    var listener: Any? = null

    companion object {
        @JvmField
        var instance: InterstitialAdManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): InterstitialAdManager {
            return instance ?: InterstitialAdManager().also { instance = it }
        }
    }
}
