/*
 * Opens MainActivity's sleep screen only when it can be shown. If an AdActivity is current, it
 * logs that activity and sets pendingOpenSleep instead of opening. Otherwise it suspends until the
 * lifecycle reaches at least STARTED, then runs SleepErrorDialogAction, which calls
 * openSleepScreen.
 */
package app.main

import androidx.compose.ui.platform.x_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import com.google.android.gms.ads.AdActivity
import melvilor.catalog.LogTagBuilder
import logging.Logger
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity

class SleepErrorDialogCoroutine(private val activity: MainActivity) {

    public suspend fun invoke() {
        val currentActivity = CurrentActivity.current
        if ((currentActivity is AdActivity)) {
            Logger.log(LogTagBuilder.start(Logger, activity.logTag).append(x_2.q("", "")).append(CurrentActivity.current).toString())
            activity.pendingOpenSleep = true
        } else {
            // Waits until the activity is at least started before opening the screen
            activity.lifecycle.withStateAtLeast(Lifecycle.State.STARTED, SleepErrorDialogAction(activity))
        }
    }

    /**
     * A plain function object used as the block that withStateAtLeast runs once the required state
     * is reached.
     */
    class SleepErrorDialogAction(private val activity: MainActivity) : () -> Unit {

        override fun invoke() {
            activity.openSleepScreen()
        }
    }
}
