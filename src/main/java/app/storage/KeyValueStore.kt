/*
 * One shared instance writes booleans through Prefs, using the application context from
 * AppContextHolder.
 */
package app.storage

import app.util2.Prefs
import common.AppContextHolder

/** Keeps small values in the app's [Prefs]. */
class KeyValueStore private constructor() {

    fun putBoolean(key: String, value: Boolean) {
        Prefs.getInstance(AppContextHolder.getContext()).putBoolean(key, value)
    }

    companion object {
        /**
         * Created eagerly when the companion initializes.
         */
        private val INSTANCE = KeyValueStore()

        @JvmStatic
        fun getInstance(): KeyValueStore = INSTANCE
    }
}
