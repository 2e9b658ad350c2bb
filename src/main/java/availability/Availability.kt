package availability

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether an ad can be fetched now: the device has an internet connection. */
object Availability {
    @JvmStatic
    fun isAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
