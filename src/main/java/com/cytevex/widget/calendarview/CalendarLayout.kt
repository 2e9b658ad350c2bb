package com.cytevex.widget.calendarview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout

/** Vertical container of a calendar view; it remembers the row of the selected day. */
class CalendarLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** Row (week) of the selected day in the month shown. */
    var selectedRow = 0
        private set

    /** Week page of the selected day. */
    var selectedWeek = 0
        private set

    init {
        orientation = VERTICAL
    }

    /** Row height of the calendar inside, 50dp when it has none set. */
    fun getmItemHeight(): Int {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is CalendarView && child.n.itemHeight > 0) return child.n.itemHeight
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, resources.displayMetrics).toInt()
    }

    /** The selected day is cell [index] of the month page. */
    fun updateSelectedPosition(index: Int) {
        selectedRow = index / 7
    }

    /** The selected day lies on week page [position]. */
    fun h(position: Int) {
        selectedWeek = position
    }
}
