package config

import android.content.Context
import common.AppContextHolder

/** The application, for code that has no context of its own. */
object AppGlobals {
    @JvmStatic
    fun instance(): Context? = AppContextHolder.getContext()
}
