package adtrack

import app.cytetro.api.CommonUtils

/** The ad code's hooks (onLog, onError, onPaidEvent). */
object AdTracking {
    @JvmStatic
    val hooks: CommonUtils.adCallbacks
        get() = CommonUtils.adCallbacks
}
