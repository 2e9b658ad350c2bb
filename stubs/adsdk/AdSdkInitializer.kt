// Stand-in for Google Mobile Ads' MobileAds.initialize (not served here): there is no SDK to start.
package adsdk

import android.content.Context

object AdSdkInitializer {
    @JvmStatic
    fun init(context: Context) {}
}
