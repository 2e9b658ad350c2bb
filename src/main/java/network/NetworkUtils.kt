package network

import android.content.Context
import app.device.NetworkChecker

/** Whether any network is connected (the check is NetworkChecker's). */
object NetworkUtils {
    @JvmStatic
    fun isAvailable(context: Context): Boolean = NetworkChecker.hasNetwork(context)
}
