package screens

import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

/** A screen that shows a list of sleep sessions in its data view. */
interface SleepReportPage {
    fun getDataView(): DataView

    interface DataView {
        fun setData(records: List<UserDataSource>, animate: Boolean)
    }
}
