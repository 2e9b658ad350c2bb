/*
 * Single static check of internet reachability through NetworkCapabilities.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object GuideSupportChecker {
    /** True when the active network can reach the internet. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        // Both a missing ConnectivityManager and no active network give false instead of throwing.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
