/*
 * Week header bar that inflates today_history_week_bar into itself and labels its child TextViews
 * from the week_abbr array. It recomputes each column's label when the week start changes.
 * setTextTypeface gives every label the poppins_bold font from FontLoader, not the passed
 * typeface. Every child is cast to TextView.
 */
package com.cytevex.widget.calendarview

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.Keep
import app.color.FontLoader
import melvilor.sleeptracker.sleep.sleepmusic.R

@Keep
class CustomHistoryWeekBar(context: Context) : WeekBar(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.today_history_week_bar, this, true)
    }

    private fun getWeekString(position: Int, weekStart: Int): String {
        val dayArray = context.resources.getStringArray(R.array.week_abbr)
        if (weekStart == 1) {
            return dayArray[position]
        } else if (weekStart == 2) {
            // weekStart 2 shifts forward, so position 6 wraps to index 0; any value other than 1
            // or 2 shifts back, so position 0 reads index 6.
            return dayArray[if (position == 6) 0 else position + 1]
        }
        return dayArray[if (position == 0) 6 else position - 1]
    }

    override fun onWeekStartChange(weekStart: Int) {
        val childCount = childCount
        for (i in 0 until childCount) {
            val tv = getChildAt(i) as TextView
            tv.text = getWeekString(i, weekStart)
        }
    }

    override fun setTextTypeface(typeface: Typeface?) {
        val childCount = childCount
        for (i in 0 until childCount) {
            val tv = getChildAt(i) as TextView
            tv.typeface = FontLoader.getFont(context, R.font.poppins_bold)
        }
    }
}
