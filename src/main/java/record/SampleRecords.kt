package record

import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

/**
 * The sample nights the journal shows while no night has been recorded: seven nights of
 * 9 h 37 min (23:00 to 08:37), one day apart, ending today. The journal re-dates them to the
 * current week before showing them.
 */
object SampleRecords {
    private const val NIGHT_MS = 34620000L
    private const val DAY_MS = 86400000L

    // Chart level per 10-minute bar (0 awake, 1 light, 2 deep, 3 REM), one sleep cycle.
    private val cycle = listOf(0, 1, 1, 2, 2, 2, 1, 3, 3, 1)
    private val scores = listOf(82f, 76f, 88f, 71f, 85f, 79f, 90f)

    @JvmStatic
    val records: ArrayList<UserDataSource> by lazy { build() }

    private fun build(): ArrayList<UserDataSource> {
        val list = ArrayList<UserDataSource>()
        val cal = java.util.Calendar.getInstance()
        cal.set(java.util.Calendar.HOUR_OF_DAY, 23)
        cal.set(java.util.Calendar.MINUTE, 0)
        cal.set(java.util.Calendar.SECOND, 0)
        cal.set(java.util.Calendar.MILLISECOND, 0)
        val lastStart = cal.timeInMillis - DAY_MS
        for (i in scores.indices) {
            val source = UserDataSource()
            source.section_id = -(i + 1).toLong()
            source.section_date = lastStart - (scores.size - 1 - i) * DAY_MS
            source.section_end_date = source.section_date + NIGHT_MS
            source.section_date_temp = source.section_date
            source.sleep_score = scores[i]
            source.section_ratings = scores[i].toInt()
            source.dataType = 1
            val minutes = (NIGHT_MS / 60000L).toInt()
            source.durationMinute = minutes
            source.dur_fall_sleep = minutes
            source.assleep_after = 15
            for (bar in 0 until minutes / 10) {
                val stage = cycle[bar % cycle.size]
                source.stageArray.add(stage)
                source.chartPoints.add(when (stage) {
                    0 -> 45
                    1 -> 32
                    2 -> 24
                    else -> 38
                })
                when (stage) {
                    0 -> source.awakeMinute += 10
                    1 -> source.linghtMinute += 10
                    2 -> source.deepMinute += 10
                    else -> source.remMinute += 10
                }
            }
            source.awakeMinute += minutes % 10
            source.pinkLength = source.remMinute
            list.add(source)
        }
        return list
    }
}
