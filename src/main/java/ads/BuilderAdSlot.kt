package ads

import adrequest.AdRequestSpec
import android.content.Context
import app.ads2.AppOpenAdPlugin
import app.ads2.AppOpenSource

/**
 * The app-open ad the Flutter side asks to load. The Mobile Ads SDK is not served here, so
 * [loadWith] never gets an ad: the request's load listener hears no fill.
 */
object BuilderAdSlot {

    interface Listener {
        fun onLoadFailed(message: String)
    }

    @JvmStatic
    val type: String
        get() = AppOpenAdPlugin.appOpenTitle

    /** The loaded ad and the source it came from; both null while no ad is loaded. */
    @JvmField
    var adInstance: Any? = null

    @JvmField
    var adSource: Any? = null

    @JvmField
    var isLoading = false

    @JvmField
    var listener: Listener? = null

    fun getAdUnitId(context: Context): String = AppOpenSource.getAdUnitId(context)

    fun loadWith(context: Context, request: AdRequestSpec.Builder) {
        request.build()
        (request.listener as? adcore.LoadListener)?.onAdFailedToLoad("No fill.")
    }
}
