package support

import android.content.Context
import common.AppContextHolder

/** Remote ad configuration values kept in the "sp_config" preferences. */
object SpConfig2 {
    @JvmStatic
    fun getString(key: String, defaultValue: String): String =
        AppContextHolder.getContext().getSharedPreferences("sp_config", Context.MODE_PRIVATE)
            .getString(key, defaultValue) ?: defaultValue
}
