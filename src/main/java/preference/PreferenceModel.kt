package preference

import android.content.SharedPreferences
import common.AppContextHolder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base of the preference objects: each property is stored under its key in the SharedPreferences
 * file that [preferenceName] names, opened with [mode]. Writes are applied at once.
 */
abstract class PreferenceModel(private val mode: Int) {

    abstract fun preferenceName(): String

    val preferences: SharedPreferences
        get() = AppContextHolder.context.getSharedPreferences(preferenceName(), mode)

    /** The long stored under [key], 0 when none is. */
    fun getLong(key: String): Long = preferences.getLong(key, 0L)

    fun intPref(default: Int, key: String): ReadWriteProperty<Any?, Int> =
        object : ReadWriteProperty<Any?, Int> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): Int = preferences.getInt(key, default)

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
                preferences.edit().putInt(key, value).apply()
            }
        }

    fun booleanPref(default: Boolean, key: String): ReadWriteProperty<Any?, Boolean> =
        object : ReadWriteProperty<Any?, Boolean> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = preferences.getBoolean(key, default)

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
                preferences.edit().putBoolean(key, value).apply()
            }
        }
}
