package adconfig

import android.content.Context
import app.cytetro.api.CommonUtils

/** The ad code's log and error hooks, as a pair (log, error). */
object Adjust_EventConfig {
    @JvmStatic
    val logHooks: Pair<((Context, String) -> Unit)?, ((Context, Throwable) -> Unit)?>
        get() = Pair(CommonUtils.adCallbacks.onLog, CommonUtils.adCallbacks.onError)
}
