package bh

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** Runs the callback once the ads SDK has initialised. */
class AdInitListener(private val callback: () -> Unit) : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        callback()
    }
}
