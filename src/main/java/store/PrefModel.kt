package store

import android.content.SharedPreferences
import common.AppContextHolder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base of the preference objects: each property is stored under its key in the SharedPreferences
 * file that [fileName] names, opened with [mode]. Writes are applied at once.
 */
abstract class PrefModel(private val mode: Int) {

    abstract fun fileName(): String

    val preferences: SharedPreferences
        get() = AppContextHolder.context.getSharedPreferences(fileName(), mode)

    fun flag(default: Boolean, key: String): ReadWriteProperty<Any?, Boolean> =
        Pref({ getBoolean(key, default) }, { putBoolean(key, it) })

    fun string(default: String, key: String): ReadWriteProperty<Any?, String> =
        Pref({ getString(key, default) ?: default }, { putString(key, it) })

    fun int(default: Int, key: String): ReadWriteProperty<Any?, Int> =
        Pref({ getInt(key, default) }, { putInt(key, it) })

    fun float(default: Float = 0f, key: String): ReadWriteProperty<Any?, Float> =
        Pref({ getFloat(key, default) }, { putFloat(key, it) })

    /** Flags kept under keys made at run time (e.g. which cover images are already loaded once). */
    val store = KeyStore()

    inner class KeyStore {
        /** The flag stored under [key], or [default] when none is. */
        fun contains(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

        /** Stores [value] under [key]; [now] writes it before returning. */
        fun save(key: String, value: Boolean, now: Boolean) {
            val editor = preferences.edit().putBoolean(key, value)
            if (now) editor.commit() else editor.apply()
        }
    }

    private inner class Pref<T>(
        private val read: SharedPreferences.() -> T,
        private val write: SharedPreferences.Editor.(T) -> Unit,
    ) : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = preferences.read()

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            preferences.edit().apply { write(value) }.apply()
        }
    }
}
