/*
 * Connection check through the older NetworkInfo API.
 */
package network

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a connected network. */
object NetworkStatus {
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // activeNetworkInfo is deprecated. Null (no active network) counts as not connected.
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}
