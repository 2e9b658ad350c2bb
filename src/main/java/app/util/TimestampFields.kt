package app.util

import java.util.Calendar

// Calendar fields of a timestamp in milliseconds, in the default time zone (month 1-12).

private fun Long.toCalendar(): Calendar = Calendar.getInstance().also { it.timeInMillis = this }

fun Long.getYear(): Int = toCalendar()[Calendar.YEAR]

fun Long.getMonth(): Int = toCalendar()[Calendar.MONTH] + 1

fun Long.getDayOfMonth(): Int = toCalendar()[Calendar.DAY_OF_MONTH]
