package com.android.utils.reminder

/**
 * One stored reminder (saved as JSON by ReminderScheduler): time of day, on/off, the weekdays it
 * repeats on (index 0 is Sunday), and when it was created.
 */
class ReminderItem(var hour: Int, var minute: Int) {
    var isSelected: Boolean = true
    var repeat: BooleanArray = BooleanArray(7) { true }
    var createTime: Long = System.currentTimeMillis()
    var isDeleted: Boolean = false
}
