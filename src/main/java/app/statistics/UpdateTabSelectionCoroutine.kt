/*
 * Does the background work for SleepSoundModel.updateTabSelection. It logs an event, optionally
 * saves tabIndex for the session at section_start_id, stops the session and reloads sessions when
 * needed, then posts tabUpdated.
 */
package app.statistics

import analytics.EventLogger
import android.content.Context
import androidx.compose.ui.platform.x_2
import app.prefs.SleepPreferences
import sleep.score.SleepCache
import sleep.score.SleepRecordManager
import util.LogHelper

class UpdateTabSelectionCoroutine(
    val context: Context,
    val saveTab: Boolean,
    val tabIndex: Int,
    val refreshData: Boolean,
    val viewModel: SleepSoundModel
) {
    fun run() {
        try {
            EventLogger.log(context, x_2.q("", "") + LogHelper.details())
        } catch (e: Exception) {
            // If logging throws, the whole update is skipped.
            return
        }
        SleepRecordManager.run {
            try {
                if (saveTab) {
                    updateSessionState(SleepPreferences.section_start_id, tabIndex)
                }
                stopSession(context, refreshData)
                SleepCache.run {
                    // Sessions are reloaded when at most one source is cached or initMarks is
                    // empty.
                    if (allSources.size <= 1 || initMarks.size == 0) loadAllSessions(context)
                }
                // This is posted only if no step above threw an exception.
                viewModel.tabUpdated.postValue(true)
            } catch (e: Exception) {
                // failures are ignored
            }
        }
    }
}
