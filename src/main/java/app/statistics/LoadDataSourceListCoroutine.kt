/*
 * Posts a source list to the model's dataSources. It posts filteredSources when
 * PrefsStore.epsilonFlag is set, otherwise allSources, reloading sessions first if that list is
 * empty or initMarks has no entry.
 */
package app.statistics

import android.content.Context
import app.prefs.PrefsStore
import sleep.score.SleepCache
import sleep.score.SleepRecordManager

class LoadDataSourceListCoroutine(
    val context: Context,
    val model: SleepUserDataModel
) {
    fun run() {

        val result = if (PrefsStore.epsilonFlag) {
            SleepCache.filteredSources

        } else {
            SleepCache.allSources.run { if (isNullOrEmpty() || SleepCache.initMarks.size == 0) SleepRecordManager.loadAllSessions(context); this }

        }
        model.dataSources.postValue(result)

    }
}
