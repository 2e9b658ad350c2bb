package adsetup

import android.content.Context
import app.cytetro.api.CommonUtils

/** Hooks told about ad loads started by the Flutter side: each load and each error. */
object AdSetup {
    object callbacks {
        @JvmStatic
        val onLoad: ((Context, String) -> Unit)?
            get() = CommonUtils.adCallbacks.onLog

        @JvmStatic
        val onError: ((Context, Throwable) -> Unit)?
            get() = CommonUtils.adCallbacks.onError
    }
}
