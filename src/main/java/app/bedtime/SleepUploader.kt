package app.bedtime

import android.content.Context

object SleepUploader {
    /** Schedules the bedtime reminder for [triggerTimeMillis] (see BedReminderHelper). */
    @JvmStatic
    fun start(context: Context, triggerTimeMillis: Long) {
        BedReminderHelper.scheduleReminder(context, triggerTimeMillis)
    }
}
