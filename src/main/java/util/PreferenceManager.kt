package util

import android.content.Context
import app.util2.Prefs

/** The app's main preferences (saved mixes and sounds JSON among them). */
object PreferenceManager {
    @JvmStatic
    fun prefs(context: Context): Prefs = Prefs.getInstance(context)
}
