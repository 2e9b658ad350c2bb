package app.util

import android.content.Context
import melvilor.sleeptracker.sleep.sleepmusic.tracker.db.entity.UserDataSource

object UserDataUtils {
    /** Fills a record's derived figures for display: its length and its minutes asleep. */
    @JvmStatic
    fun process(context: Context?, source: UserDataSource?) {
        source ?: return
        source.getSleepDuration()
        source.durationMinute = source.getAssleep()
    }
}
