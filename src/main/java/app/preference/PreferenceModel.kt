package app.preference

import android.content.SharedPreferences
import common.AppContextHolder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base of the preference objects: properties are stored in the SharedPreferences file that
 * [prefsName] names, opened with [mode].
 */
abstract class PreferenceModel(private val mode: Int) {

    abstract fun prefsName(): String

    val preferences: SharedPreferences
        get() = AppContextHolder.context.getSharedPreferences(prefsName(), mode)

    companion object {
        /**
         * A string set stored under [key] of [model]'s file; [commit] writes synchronously,
         * otherwise the write is applied in the background.
         */
        @JvmStatic
        fun stringSetPref(
            model: PreferenceModel,
            default: Set<String>,
            key: String,
            commit: Boolean,
        ): ReadWriteProperty<Any?, Set<String>> = object : ReadWriteProperty<Any?, Set<String>> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): Set<String> =
                model.preferences.getStringSet(key, null)?.toSet() ?: default

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: Set<String>) {
                val editor = model.preferences.edit().putStringSet(key, value)
                if (commit) editor.commit() else editor.apply()
            }
        }
    }
}
