/*
 * Handles a reminder broadcast. With a non-null context, it reads a boolean preference (false when
 * absent) and logs. It shows the bed notification only if that flag is set, and calls
 * BedReminderHelper.startAsync either way. A null context does nothing.
 */
package melvilor.sleeptracker.sleep.sleepmusic.bed

import android.content.Context
import androidx.compose.ui.platform.x_2
import app.bedtime.BedReminderHelper
import logging.Logger
import reminder.BaseReminderReceiver
import app.util2.Prefs

class ReminderReceiver : BaseReminderReceiver() {
    override fun onReceive(context: Context?) {
        if (context != null) {
            val prefs = Prefs.getInstance(context)
            val enabled = prefs.getBoolean(
                x_2.q("", ""),
                false
            )
            val logger = Logger.instance
            logger.setTag(x_2.q("", ""))
            logger.log(x_2.q("", ""))
            if (enabled) {
                BedReminderHelper.showBedNotification(context, System.currentTimeMillis())
            }
            BedReminderHelper.startAsync(context)
        }
    }

    override fun onInit() {
    }
}
