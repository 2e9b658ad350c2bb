package com.cytevex.widget.calendarview

import android.content.Context
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView

/** The row of weekday names above the calendar; subclasses add the labels and their texts. */
open class WeekBar(context: Context) : LinearLayout(context) {

    init {
        orientation = HORIZONTAL
    }

    /** A day was selected; the base bar does nothing with it. */
    open fun onDateSelected(calendar: CalendarDay?, weekStart: Int, isClick: Boolean) {}

    /** The first day of the week changed (1 Sunday, 2 Monday, 7 Saturday). */
    open fun onWeekStartChange(weekStart: Int) {}

    open fun setTextTypeface(typeface: Typeface?) {
        for (i in 0 until childCount) {
            (getChildAt(i) as? TextView)?.typeface = typeface
        }
    }
}
