package adconfig

import app.cytetro.api.CommonUtils

/** The error hook of the rewarded ads, a (Context, Exception) -> Unit when set. */
object AdErrorReporter {
    @JvmStatic
    val onException: Any?
        get() = CommonUtils.settings.errorHandler
}
