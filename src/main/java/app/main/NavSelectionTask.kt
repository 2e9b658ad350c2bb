/*
 * Copies each emitted id into the navigation view's selected item, and keeps collecting until the
 * flow ends.
 */
package app.main

import kotlinx.coroutines.flow.FlowCollector
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity

class NavSelectionTask(private val activity: MainActivity) {
    suspend fun run() {
        activity.getSharedViewModel().navSelectionFlow.collect(NavSelectionCollector(activity)) // navSelectionFlow هي flow من الأرقام اللي بتمثل عناصر التنقل
    }

    class NavSelectionCollector(private val activity: MainActivity) : FlowCollector<Int> {
        /**
         * If navView is null, the id is dropped and Unit is still returned.
         */
        override suspend fun emit(value: Int) = activity.navView?.setSelectedItemId(value)?.let { Unit } ?: Unit
    }
}
