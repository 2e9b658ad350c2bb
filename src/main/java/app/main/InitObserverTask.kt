/*
 * Keeps the player bar in step with the shared view model's playing flow. False hides the bar and
 * true refreshes it. Calling run suspends while collection continues.
 */
package app.main

import kotlinx.coroutines.flow.FlowCollector
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity

class InitObserverTask(private val activity: MainActivity) {
    suspend fun run() {
        activity.getSharedViewModel().playing.collect(InitObserverCollector(activity))
    }

    class InitObserverCollector(private val activity: MainActivity) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (!value) activity.hidePlayerBar()
            else MainActivity.refreshPlayBar(activity)
        }
    }
}
