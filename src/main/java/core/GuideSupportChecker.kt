package core

import android.content.Context
import network.GuideSupportChecker as Network

object GuideSupportChecker {
    /** The web guide needs a connection; without one the settings intent is opened instead. */
    @JvmStatic
    fun isSupported(context: Context): Boolean = Network.isNetworkAvailable(context)
}
