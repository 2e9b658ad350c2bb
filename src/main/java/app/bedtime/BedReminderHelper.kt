/*
 * Turns a bedtime trigger time into either a saved reminder or a posted notification.
 * scheduleReminder keeps only the local hour and minute of the time, pairs them with the repeat
 * setting already held by ReminderManager, and hands the item to ReminderScheduler.
 * showBedNotification builds a notification through PageChangeListener and posts it with
 * NotificationHelper's manager. Tapping that notification opens MainActivity with EXTRA_OPEN_PAGE
 * set.
 */
package app.bedtime

import reminder.ReminderScheduler
import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import androidx.compose.ui.platform.x_2
import app.sleep.ui.ActionRunnable
import app.view.PageChangeListener
import com.android.utils.reminder.ReminderItem
import format.LogMessages
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import logging.Logger
import notification.NotificationHelper
import notification.ReminderManager
import melvilor.sleeptracker.sleep.sleepmusic.MainActivity
import melvilor.sleeptracker.sleep.sleepmusic.R

object BedReminderHelper {

    init {
        x_2.q("", "")
        x_2.q("", "")
        x_2.q("", "")
    }

    @JvmStatic
    fun startAsync(context: Context) {
        Thread(ActionRunnable(context, 1)).start()
    }

    @JvmStatic
    fun scheduleReminder(context: Context, triggerTimeMillis: Long) {
        val TAG = x_2.q("", "")
        val logger = Logger.root
        logger.debug(LogMessages.begin(logger, TAG).append(x_2.q("", "")).append(triggerTimeMillis).toString())

        try {
            // Calendar uses the device time zone and the date part is dropped, so a trigger of
            // 22:30 local on any day yields ReminderItem(22, 30).
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = triggerTimeMillis
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)

            val reminder = ReminderItem(hour, minute).apply {
                // Repeat comes from the currently stored settings, so scheduling changes only the
                // time and keeps the existing repeat choice.
                repeat = ReminderManager.getInstance(context).reminderSettings().repeat
            }
            ReminderScheduler.saveReminder(context, reminder)
        } catch (e: Exception) {
            e.message
        }
    }

    @JvmStatic
    fun showBedNotification(context: Context, triggerTimeMillis: Long) {
        val date = Date(triggerTimeMillis)
        val formatter = SimpleDateFormat(x_2.q("", ""))
        val timeText = formatter.format(date)

        val collapsed = RemoteViews(context.packageName, R.layout.notification_bed_layout).apply {
            setTextViewText(R.id.bed_time, timeText)
            setTextViewText(R.id.bed_remind_tv, context.resources.getString(R.string.bedtime_reminder))
            setTextViewText(R.id.bed_remind_hint_tv, context.resources.getString(R.string.it_s_time_for_bed))
        }

        // The extra carries 1 under EXTRA_OPEN_PAGE, and the explicit component pins the target to
        // MainActivity in this package.
        val openIntent = Intent(context, MainActivity::class.java).apply {
            putExtra(EXTRA_OPEN_PAGE, 1)
            setPackage(x_2.q("", ""))
            component = ComponentName(context, MainActivity::class.java)
        }
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later;
        // FLAG_UPDATE_CURRENT with request code 0 makes repeat calls reuse one PendingIntent and
        // refresh its extras.
        val openPending = PendingIntent.getActivity(
            context, 0, openIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val nh = NotificationHelper(context)
        val channelId = ""

        val helper = PageChangeListener(nh.applicationContext, channelId)
        val pendingIntent = Intent(nh.applicationContext, MainActivity::class.java).apply {
            setPackage(nh.applicationContext.packageName)
        }
        PendingIntent.getActivity(
            nh.applicationContext, 0, pendingIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val time = System.currentTimeMillis()

        val base = helper.notification
        base.icon = R.drawable.sleep_icon_notification
        helper.contentIntent = openPending
        helper.priority = 2
        helper.setFlag(Notification.FLAG_ONGOING_EVENT, false)
        // Not ongoing and auto-cancelled, so the user can swipe it away, and a tap dismisses it
        // while opening the app.
        helper.setFlag(Notification.FLAG_AUTO_CANCEL, true)
        base.defaults = Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE
        helper.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.app_notification_icon))
        helper.contentTitle = PageChangeListener.limitCharSequenceLength(context.getString(R.string.bedtime_reminder))
        helper.contentText = PageChangeListener.limitCharSequenceLength(context.getString(R.string.it_s_time_for_bed))
        // The shown timestamp is the posting moment, not triggerTimeMillis.
        base.`when` = time
        val notification = helper.build()

        val nm = nh.getNotificationManager()
        // A fixed ID means each new bedtime notification replaces the previous one instead of
        // stacking.
        nm.notify(2021, notification)
    }

    @JvmField
    val EXTRA_OPEN_PAGE: String = x_2.q("", "")
}
