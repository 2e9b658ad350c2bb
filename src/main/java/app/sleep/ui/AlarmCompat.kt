package app.sleep.ui

import android.app.AlarmManager
import android.app.PendingIntent
import android.os.Build

object AlarmCompat {
    /** Sets an alarm that fires at [triggerAtMillis] even in doze, exactly when the app may. */
    @JvmStatic
    fun setAlarm(alarmManager: AlarmManager, type: Int, triggerAtMillis: Long, operation: PendingIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(type, triggerAtMillis, operation)
        } else {
            alarmManager.setExactAndAllowWhileIdle(type, triggerAtMillis, operation)
        }
    }
}
