/*
 * Persists reminder items and turns the enabled ones into system wakeups. saveReminder merges an
 * edited item into the stored list and then calls rescheduleAll. rescheduleAll cancels what was
 * scheduled before, then registers both an alarm broadcast and a JobScheduler job for the next
 * time of each enabled reminder whose weekday is set. Request codes are the item's list position
 * plus OFFSET. The count kept under reminders_num lets cancelAllReminders rebuild the same codes,
 * so that count must be rewritten after every reschedule.
 */
package reminder

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.PersistableBundle
import android.util.Log
import com.android.utils.reminder.ReminderItem
import melvilor.sleeptracker.sleep.sleepmusic.service.RemindService as ReminderJobService
import com.google.gson.Gson
import app.sleep.ui.AlarmCompat
import java.util.ArrayList
import java.util.Calendar

/**
 * Handles scheduling, canceling, and persisting reminders.
 */
object ReminderScheduler {
    private const val ACTION_REMINDER = "com.zj.lib.reminder.action.REMINDER"
    /**
     * Added to the list position to form the request code and job id: the first item uses 2048,
     * the second 2049.
     */
    private const val OFFSET = 2048
    private const val PREF_NAME = "reminder_sp"
    private const val KEY_REMINDERS_NUM = "reminders_num"
    private const val KEY_REMINDERS_UPDATE_TIME = "reminders_update_time"

    /**
     * hour is a millisecond offset from the start of the current minute, and timeAfter becomes the
     * request id: at 10:15:42.500 with 3600000, the reminder is set for 11:15:00.000.
     */
    fun scheduleAlarmAfter(timeAfter: Int, hour: Long, context: Context, action: String) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        scheduleReminder(context, calendar.getTimeInMillis() + hour, action, timeAfter)
    }

    @Suppress("deprecation")
    fun scheduleReminder(context: Context, useAlarm: Long, action: String, id: Int) {
        var useAlarm = useAlarm
        Log.i("Reminder", "useAlarm=$useAlarm")
        val intent = Intent()
        intent.setAction(action)
        intent.putExtra("id", id)
        intent.putExtra("setTime", useAlarm)
        intent.putExtra("type", "Alarm")
        intent.setPackage(context.getPackageName())

        // The same id and action give the same PendingIntent, with FLAG_UPDATE_CURRENT refreshing
        // its extras, so setting it again replaces the earlier alarm rather than adding a second
        // one.
        val pendList = PendingIntent.getBroadcast(
            context,
            id,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        AlarmCompat.setAlarm(am, AlarmManager.RTC_WAKEUP, useAlarm, pendList)

        Log.i("Reminder", "useJob=$useAlarm")

        try {
            val now = System.currentTimeMillis()
            val extras = PersistableBundle()
            extras.putLong("setTime", useAlarm)
            extras.putString("action", action)

            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            val jobInfo = JobInfo.Builder(id, ComponentName(context, ReminderJobService::class.java))
                .setExtras(extras)

            // The job takes a delay rather than a clock time, so the target becomes milliseconds
            // from now: a target 60000 ms ahead gives a minimum latency of 60000 and a deadline of
            // 70000.
            useAlarm -= now
            jobInfo.setMinimumLatency(useAlarm).setOverrideDeadline(useAlarm + 10000)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            // Scheduling with an id already in use replaces that job, so each id has at most one
            // pending job.
            jobScheduler.schedule(jobInfo.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun rescheduleAll(activity: Context) {
        // Cancelling first uses the count saved by the previous run, so codes of items that have
        // since left the list are cleared too.
        cancelAllReminders(activity)

        // Deleted items are dropped here, so positions, and hence request ids, count only the
        // remaining reminders.
        val list = ReminderStore.getReminderItems(true)
        if (list.isEmpty()) {
            return
        }
        for (i in list.indices) {
            val reminderItem = list[i]

            if (reminderItem.isSelected) {
                // 已开启
                val hour = reminderItem.hour
                val min = reminderItem.minute
                val calendar = Calendar.getInstance()
                val nowWeek = calendar.get(Calendar.DAY_OF_WEEK)
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, min)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)

                val timeInMillis = calendar.getTimeInMillis()
                try {
                    // DAY_OF_WEEK runs from 1 to 7 while repeat is indexed from 0, with today at
                    // nowWeek - 1. A passed time checks tomorrow's slot, nowWeek, with 7 wrapping
                    // to 0. A future time checks today's slot. On day 3 these are repeat[3] and
                    // repeat[2].
                    if (timeInMillis < System.currentTimeMillis()) {
                        // 已过，放到明天
                        if (reminderItem.repeat[if (nowWeek > 6) 0 else nowWeek]) {
                            // 重复
                            calendar.setTimeInMillis(timeInMillis)
                            // Moves the passed time to the same clock time on the next day.
                            calendar.add(Calendar.DAY_OF_WEEK, 1)
                            val nextTime = calendar.getTimeInMillis()
                            // 设置下一个通知提醒
                            scheduleReminder(activity, nextTime, ACTION_REMINDER, i + OFFSET)
                        }
                    } else {
                        // 未过，放到今天
                        if (reminderItem.repeat[nowWeek - 1]) {
                            // 重复
                            scheduleReminder(activity, timeInMillis, ACTION_REMINDER, i + OFFSET)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The stored count includes disabled items, so the next cancel covers every id this list
        // could have used.
        val size = list.size

        val sp = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        sp.edit().putInt(KEY_REMINDERS_NUM, size).commit()
    }

    fun cancelAllReminders(context: Context) {
        try {
            val intent = Intent()
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            val sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            val reminderNum = sp.getInt(KEY_REMINDERS_NUM, 0)
            // With a stored count of 0 the range is empty and no alarm is cancelled.
            for (i in 0..reminderNum - 1) {
                intent.setAction(ACTION_REMINDER)
                val reminderNum = i + OFFSET
                intent.putExtra("id", reminderNum)
                intent.setPackage(context.getPackageName())
                val p = PendingIntent.getBroadcast(
                    context,
                    reminderNum,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                am.cancel(p)
            }

            val jobScheduler =
                context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            // Cancels every job this app has scheduled with JobScheduler, not only reminder jobs.
            jobScheduler.cancelAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cancelNotification(context: Context, id: Int) {
        try {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.cancel(id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun saveReminder(context: Context, item: ReminderItem) {
        // 防止有item被删除了,需要将原先的数据和新修改的合并一下
        val list1 = mutableListOf<ReminderItem>()
        list1.add(item)
        val list = ArrayList<ReminderItem>()
        list.addAll(list1)

        // Deleted items are read too, so their deleted flag survives the rewrite.
        val oldReminders = ReminderStore.getReminderItems(false)

        // clear the stored reminders once the old ones are read
        ReminderStore.remindersJson = ""
        ReminderStore.cachedRemindersJson = ""

        for (item in oldReminders) {
            var exist = false
            for (newItem in list) {
                // Each old item is compared with the new item and with the old items already
                // appended. A match drops it, so the new item replaces its old copy and repeated
                // old entries are kept only once.
                if (item.createTime == 0L) {
                    // createTime为0时按 hour / min / isSelected / repeat 比较
                    if (newItem.hour == item.hour && newItem.minute == item.minute
                        && newItem.isSelected == item.isSelected && newItem.repeat.contentEquals(item.repeat)
                    ) {
                        exist = true
                        break
                    }
                } else {
                    if (newItem.createTime == item.createTime) {
                        exist = true
                        break
                    }
                }
            }

            if (!exist) {
                list.add(item)
            }
        }

        val gson = Gson()
        val json = gson.toJson(list as List<ReminderItem>)
        ReminderStore.remindersJson = json
        ReminderStore.cachedRemindersJson = json

        val now = System.currentTimeMillis()
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putLong(KEY_REMINDERS_UPDATE_TIME, now).commit()

        // Saving always ends in a reschedule, so the change takes effect without a separate call.
        rescheduleAll(context)
    }
}
