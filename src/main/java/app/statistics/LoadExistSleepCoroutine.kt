/*
 * Reloads sessions through SleepRecordManager and posts the SleepCache session list as the
 * journal's full record list.
 */
package app.statistics

import android.content.Context
import sleep.score.SleepCache
import sleep.score.SleepRecordManager

fun loadExistSleep(ctx: Context, vm: JounralViewModel) {
    SleepRecordManager.loadSessionsForSync(ctx)
    vm.allSourcesLive.postValue(SleepCache.sessions)
}
