package screens

/** A history page that shows a list of sleep sessions in its data view. */
interface SleepHistoryPage {
    fun getDataView(): SleepReportPage.DataView
}
