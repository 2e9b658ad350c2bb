package tracking

import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

/** Helpers of the sleep journal. */
object TrackerUtils {
    /** Which entry last opened the premium screen (1 = the Mixes tab banner). */
    @JvmField
    var premiumEntrance: Int = 0

    @JvmStatic
    fun setPremiumEntrance(entrance: Int) {
        premiumEntrance = entrance
    }

    /** The day a night belongs to: its start, moved back by the day-split time when set. */
    @JvmStatic
    fun getStartTime(source: UserDataSource): Long =
        if (source.section_date_temp > 0L) source.section_date_temp else source.section_date
}
