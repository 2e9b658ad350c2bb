package main

import melvilor.sleeptracker.sleep.sleepmusic.MainActivity

/**
 * Observes whether the last night's tracking is still pending: if so the sleep screen is reopened,
 * now when the main screen is in front, else on its next resume.
 */
class NeedsRefreshCallback(private val activity: MainActivity) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (value == true) {
            if (activity.isForeground) {
                activity.openSleepScreen()
            } else {
                activity.pendingOpenSleep = true
            }
        }
        return null
    }
}
