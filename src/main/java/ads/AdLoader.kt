package ads

import app.ads2.AdManager

/** The rewarded-ad loader of the unlock screen. */
object AdLoader {
    /** Drops the loader (and its timeout) when the screen that used it goes away. */
    @JvmStatic
    fun clear() {
        AdManager.instance?.cancelTimeout()
        AdManager.instance = null
    }
}
