package listeners

import app.listener.AdEventListener
import melvilor.sleeptracker.sleep.sleepmusic.tracker.wakeup.WakeUpActivity

/**
 * The app-open ad shown when the wake-up screen closes: once it is closed, or could not be
 * shown, the screen goes on to the main screen.
 */
class AdClosedListener(private val activity: WakeUpActivity, private val refreshNeeded: Boolean) : AdEventListener {
    override fun onAdClose() {
        activity.exitToMain(refreshNeeded)
    }

    override fun onAdFailedToLoad(error: String?) {
        activity.exitToMain(refreshNeeded)
    }
}
