package app.purchase

import android.os.SystemClock

/** Keeps the purchase screen from opening twice on quick repeated taps. */
object DialogLauncher {
    private const val MIN_INTERVAL_MS = 1000L
    private var lastShown = 0L

    /** True (and counted as shown) unless it was shown less than a second ago. */
    @JvmStatic
    fun canShow(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastShown != 0L && now - lastShown < MIN_INTERVAL_MS) return false
        lastShown = now
        return true
    }
}
