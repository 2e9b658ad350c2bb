/*
 * Publishes a non-null sleep record to latestSourceLive and ignores a null one.
 */
package app.statistics

import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

fun dealLineChartContinuation(source: UserDataSource?, vm: JournalViewModel) {
    if(source != null) {
        vm.latestSourceLive.value = source
    }
}
