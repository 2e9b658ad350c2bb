package pref

import android.content.SharedPreferences
import common.AppContextHolder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base of the preference objects: each property is stored under its key in the SharedPreferences
 * file that [prefsName] names, opened with [mode]. Writes are applied at once.
 */
abstract class PrefModel(private val mode: Int) {

    abstract fun prefsName(): String

    val preferences: SharedPreferences
        get() = AppContextHolder.context.getSharedPreferences(prefsName(), mode)

    fun stringPref(default: String, key: String): ReadWriteProperty<Any?, String> =
        object : ReadWriteProperty<Any?, String> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): String =
                preferences.getString(key, default) ?: default

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
                preferences.edit().putString(key, value).apply()
            }
        }
}
