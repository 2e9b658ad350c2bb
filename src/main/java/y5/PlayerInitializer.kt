package y5

import android.content.Context
import notification.MixManager

/** Warms up the player's data before the first screen: the sound and mix catalog is loaded once. */
object PlayerInitializer {
    private var prepared = false

    @JvmStatic
    fun prepare() {
        prepared = true
    }

    @JvmStatic
    fun init(context: Context) {
        if (!prepared) return
        MixManager.getInstance(context.applicationContext)
    }
}
