/*
 * Loads sleep data at startup and links the most recent entries together. It first marks
 * SleepCache as initialised, then has SleepRecordManager migrate data, restore the session and
 * load all sessions. Next it picks a source list: filteredSources when PrefsStore.epsilonFlag is
 * set, otherwise allSources, with backupSources as the fallback. It takes the calendar day of the
 * list's last entry, gathers every entry on that same day, and attaches them to the last entry
 * gathered. Any exception is printed and swallowed.
 */
package app.statistics

import android.content.Context
import androidx.compose.ui.platform.x_2
import util.CalendarUtil
import com.cytevex.widget.calendarview.e_2
import app.util.CommonUtils
import app.prefs.PrefsStore
import sleep.score.SleepCache
import sleep.score.SleepRecordManager
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource
import util.AppConstants

class InitSleepDataCoroutine(val context: Context) {
    fun run() {
        try {
            // Once this mark is added, initMarks is no longer empty; LoadDataSourceListCoroutine
            // and UpdateTabSelectionCoroutine check that before deciding to reload sessions.
            SleepCache.initMarks.add(1)
            System.currentTimeMillis()

            // loadAllSessions runs before the SleepCache lists are read below, the same order
            // SleepUserDataModel.refresh uses.
            SleepRecordManager.run {
                migrateData(context)
                restoreSession()
                loadAllSessions(context)
            }

            var sourceList: ArrayList<UserDataSource>? = arrayListOf()
            if (PrefsStore.epsilonFlag) sourceList = SleepCache.filteredSources else sourceList = SleepCache.allSources
            // If that list is also null or empty, the block below is skipped and nothing is
            // linked.
            if (sourceList == null || sourceList.size == 0) sourceList = SleepCache.backupSources
            if (sourceList != null && sourceList.size > 0) {

                var maxData = e_2()
                // The last entry sets the reference day; for example, if it falls on year Y, month
                // M, day D, only entries with that same year, month and day are gathered.
                sourceList[sourceList.size - 1].let {
                    CalendarUtil.getTime(it)
                }.run {
                    val time = this
                    maxData.run {
                        n = CommonUtils.getYear(time)
                        o = CommonUtils.getMonth(time)
                        p = CommonUtils.getDay(time)
                    }
                }

                // collect the sources that fall on the same day as the latest one
                var list = arrayListOf<UserDataSource>()
                for (item in sourceList) {
                    val temData = e_2()
                    temData.run {
                        CalendarUtil.getTime(item).run {
                            n = CommonUtils.getYear(this@run)
                            o = CommonUtils.getMonth(this@run)
                            p = CommonUtils.getDay(this@run)
                        }
                        // Days are matched by comparing the string forms of the two e_2 objects,
                        // not the raw times.
                        if (maxData.toString() == toString()) {
                            list.add(item)
                        }
                    }
                }

                // The last same-day entry receives the whole same-day list as
                // currSelectUserDataList.
                var maxItem = list[list.size - 1]
                maxItem.currSelectUserDataList = list
                x_2.q("", "")

                x_2.q(
                    "", ""


                )
                System.currentTimeMillis()
                x_2.q("", "")
                SleepCache.filteredSources.size

                val label = AppConstants.label
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
