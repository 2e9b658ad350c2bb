package sleeptime

import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

/** The time that decides a night's calendar day: its start, moved back by the day-split time when set. */
fun UserDataSource.getTimestamp(): Long = if (section_date_temp > 0L) section_date_temp else section_date
