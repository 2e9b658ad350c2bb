/*
 * On a background coroutine, loads sessions into SleepCache, logs their count plus an encrypted
 * copy, then posts the cached list to sleepRecords and existingSleep.
 */
package app.statistics

import android.content.Context
import androidx.compose.ui.platform.x_2
import app.util2.AesEncryptor
import app.util3.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sleep.score.SleepCache
import sleep.score.SleepRecordManager

fun StatisticsChildViewModel.loadExistSleep(activity: Context) {
    CoroutineScope(Dispatchers.Default).launch {

        SleepRecordManager.loadSessionsForSync(
            activity
        )
        // A failure while logging is swallowed so the posts below still run.
        try {
            val sessions = SleepCache.sessions
            AppUtils.logCrash(
                activity,
                x_2.q("", "") + sessions?.size + " " + AesEncryptor.encrypt(
                    sessions?.toString(), x_2.q("", "")

                )
            )
        } catch (validsleep: Exception) {

        }

        val data = SleepCache.sessions
        // The cache is read again here and may be null; both LiveData get the same list.
        sleepRecords.postValue(
            data
        )
        existingSleep.postValue(
            data
        )
    }

}
