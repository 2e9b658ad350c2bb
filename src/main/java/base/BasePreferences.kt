package base

import android.content.Context
import android.content.SharedPreferences
import common.AppContextHolder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base of preference holders: each property is stored in the [preferencesName] file under its key
 * (or its property name when no key is given). A write with saveNow commits at once, otherwise it
 * is applied in the background. The file is opened with [mode] on first use.
 */
abstract class BasePreferences(private val mode: Int = Context.MODE_PRIVATE) {

    abstract val preferencesName: String

    val preferences: SharedPreferences
        get() = AppContextHolder.getContext().getSharedPreferences(preferencesName, mode)

    private fun write(saveNow: Boolean, block: SharedPreferences.Editor.() -> Unit) {
        val editor = preferences.edit()
        editor.block()
        if (saveNow) editor.commit() else editor.apply()
    }

    private inner class Pref<T>(
        private val key: String?,
        private val saveNow: Boolean,
        private val read: SharedPreferences.(String) -> T,
        private val store: SharedPreferences.Editor.(String, T) -> Unit
    ) : ReadWriteProperty<Any, T> {
        override fun getValue(thisRef: Any, property: KProperty<*>): T =
            preferences.read(key ?: property.name)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            write(saveNow) { store(key ?: property.name, value) }
        }
    }

    fun booleanProp(default: Boolean = false, key: String? = null, saveNow: Boolean = false): ReadWriteProperty<Any, Boolean> =
        Pref(key, saveNow, { getBoolean(it, default) }, { k, v -> putBoolean(k, v) })

    fun intProp(default: Int = 0, key: String? = null, saveNow: Boolean = false): ReadWriteProperty<Any, Int> =
        Pref(key, saveNow, { getInt(it, default) }, { k, v -> putInt(k, v) })

    fun longProp(default: Long = 0L, key: String? = null, saveNow: Boolean = false): ReadWriteProperty<Any, Long> =
        Pref(key, saveNow, { getLong(it, default) }, { k, v -> putLong(k, v) })

    fun floatProp(default: Float = 0f, key: String? = null, saveNow: Boolean = false): ReadWriteProperty<Any, Float> =
        Pref(key, saveNow, { getFloat(it, default) }, { k, v -> putFloat(k, v) })

    fun stringProp(default: String = "", key: String? = null, saveNow: Boolean = false): ReadWriteProperty<Any, String> =
        Pref(key, saveNow, { getString(it, default) ?: default }, { k, v -> putString(k, v) })

    /** A set of strings; reads give a copy, so changes must be written back to be kept. */
    fun setProp(default: Set<String> = emptySet(), key: String? = null, saveNow: Boolean = false): ReadWriteProperty<Any, Set<String>> =
        Pref(key, saveNow, { LinkedHashSet(getStringSet(it, default) ?: default) }, { k, v -> putStringSet(k, LinkedHashSet(v)) })
}
