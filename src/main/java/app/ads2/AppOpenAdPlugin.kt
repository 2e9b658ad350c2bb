/*
 * Exposes the app-open ad unit as an AdPlugin singleton whose loads are gated by AdPolicy.
 */
package app.ads2

import ads.AdPlugin
import android.app.Activity
import android.content.Context
import androidx.compose.ui.platform.x_2
import app.policy.AdPolicy

class AppOpenAdPlugin : AdPlugin() {
    override fun getAdUnitType(): String {
        return appOpenTitle
    }

    override fun getTitle(context: Context): String {
        return x_2.q("", "")
    }

    /**
     * Returns without loading when AdPolicy refuses the activity; otherwise it loads with the
     * application context, so the activity itself is not handed on.
     */
    fun loadAdIfAllowed(activity: Activity) {
        if (!AdPolicy.allowLoadAd(activity)) {
            return
        }
        loadAd(activity.applicationContext)
    }

    companion object {
        val appOpenTitle = x_2.q("", "")
        val instance = AppOpenAdPlugin()
    }
}
