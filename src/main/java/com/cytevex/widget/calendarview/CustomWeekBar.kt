/*
 * Week header bar that inflates today_week_bar, labels its child TextViews from week_abbr, and
 * colors the column of the selected day. currentWeekStart is shared state: onWeekStartChange and
 * onDateSelected store the latest week start, so the highlight puts a day in the same column the
 * labels use. cancelHighLight resets every label to dark_4c4c4e.
 */
package com.cytevex.widget.calendarview

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.Keep
import compat.ColorCompat
import logging.Logger
import melvilor.sleeptracker.sleep.sleepmusic.R
import app.util.CommonUtils

@Keep
class CustomWeekBar(context: Context) : WeekBar(context) {
    private var currentWeekStart = 1

    init {
        LayoutInflater.from(context).inflate(R.layout.today_week_bar, this, true)
    }

    private fun getWeekString(position: Int, weekStart: Int): String {
        val dayArray = context.resources.getStringArray(R.array.week_abbr)
        // weekStart 1 uses position as is; 2 shifts forward with 6 wrapping to 0; any other value
        // shifts back with 0 wrapping to 6.
        if (weekStart == 1) {
            return dayArray[position]
        } else if (weekStart == 2) {
            return dayArray[if (position == 6) 0 else position + 1]
        }
        return dayArray[if (position == 0) 6 else position - 1]
    }

    fun cancelHighLight(){
        val childCount = childCount
        for (i in 0 until childCount) {
            val tv = getChildAt(i) as TextView
            tv.setTextColor(ColorCompat.getColor(context,R.color.dark_4c4c4e))
        }
    }

    fun highLightSelectedWeekDay(calendar: CalendarDay?)
    {
        // A null day leaves the current colors unchanged.
        if(calendar==null)return;
        //显示选择周几的标识
        var index= CommonUtils.getDayOfWeek(calendar.timeInMillis())-1
        // Example: a getDayOfWeek of 1 gives index 0, which stays 0 for week start 1, becomes 6
        // for start 2 and becomes 1 for any other start.
        if (index in 0..6) index = when (currentWeekStart) { 1 -> index; 2 -> (index + 6) % 7; else -> (index + 1) % 7 }
        // The column is getDayOfWeek minus one, shifted by the week start; an index outside
        // 0 until childCount leaves every label white_50.
        Logger.instance.debug("highLightSelectedWeekDay index: "+index)
        val childCount = childCount
        for (i in 0 until childCount) {
            val tv = getChildAt(i) as TextView
            tv.setTextColor(ColorCompat.getColor(context,
                if(i==index) R.color.main_text_color else R.color.white_50
            ))
        }
    }

    override  fun onDateSelected(calendar: CalendarDay?, weekStart: Int, isClick: Boolean)
    {
        super.onDateSelected(calendar, weekStart, isClick)
        // The week start is stored before highlighting, so the column mapping uses the value just
        // passed in.
        currentWeekStart = weekStart
        highLightSelectedWeekDay(calendar)
    }

    override fun onWeekStartChange(weekStart: Int) {
        currentWeekStart = weekStart
        val childCount = childCount
        for (i in 0 until childCount) {
            val tv = getChildAt(i) as TextView
            tv.text = getWeekString(i, weekStart)
        }
    }
}
