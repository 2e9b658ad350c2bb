/*
 * Keeps a month ViewPager, its delegate, the week pager and the hosting TrackerFragment in step.
 * While the user swipes, it blends the pager height between neighbor heights. When a page settles,
 * it builds that page's CalendarDay, clamps it into the allowed range and attaches schemes. It
 * then updates the fragment's title, arrow alpha and layout height, chooses the pending and
 * selected days, fires the select callbacks and refreshes the month view and week pager.
 * pager.skipSelectCallback suppresses the callbacks for one page change.
 */
package com.cytevex.widget.calendarview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.ads.CallbackAdapter
import dates.CalendarUtil
import formatting.DateTextFormatter
import app.history.TrackerFragment
import melvilor.sleeptracker.sleep.sleepmusic.R
import java.util.Calendar

class MonthPagerListener(val pager: MonthViewPager) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // With no months there is no height to blend, so the layout is left alone.
        if (pager.delegate.monthCount == 0) {
            return
        }
        // Example: at offset 0.25 while moving back, the height is 0.75 × backHeight + 0.25 ×
        // forwardHeight; otherwise it is 0.75 × forwardHeight + 0.25 × currentHeight.
        val height =
            if (position < pager.currentItem) (1 - positionOffset) * pager.backHeight + pager.forwardHeight * positionOffset else (1 - positionOffset) * pager.forwardHeight + pager.currentHeight * positionOffset
        var layoutParams = pager.getLayoutParams()
        layoutParams.height = height.toInt()
        pager.setLayoutParams( layoutParams)
    }

    override fun onPageSelected(position: Int) {
        var calendar = CalendarDay()
        val delegate: CalendarViewDelegate = pager.delegate
        // Months are counted from the start month: startMonth 11 at position 3 gives 13, so the
        // year is startYear + 1 and the month is 2.
        val currentMouth: Int = delegate.startMonth + position - 1
        calendar.year = delegate.startYear + currentMouth / 12
        calendar.month = 1 + currentMouth % 12
        if (delegate.limitMode != 0) {
            // keep the selected day of month, limited to the length of the new month
            val monthDays: Int = CalendarUtil.getMonthDays(calendar.year, calendar.month)
            val mSelDate: CalendarDay? = delegate.selectedCalendar
            if (mSelDate != null)
            {
                val mSelDay: Int = mSelDate.day
                // A selected day 31 moved to a 30-day month becomes 30; a stored day 0 becomes 1.
                calendar.day = if (mSelDay != 0) (if (monthDays >= mSelDay) mSelDay else monthDays) else 1
            }
            else calendar.day = 1
        } else{
            calendar.day = 1
        }
        // An out-of-range day is replaced by the minimum calendar when it falls before the start
        // day, otherwise by the maximum.
        if (!CalendarUtil.isInRange(calendar, delegate)) {
            val minCalendar = Calendar.getInstance()
            minCalendar[delegate.startYear, delegate.startMonth - 1] = delegate.startDay
            val minMels = minCalendar.timeInMillis
            val nowCalendar = Calendar.getInstance()
            nowCalendar[calendar.year, calendar.month - 1] = calendar.day
            calendar = if (nowCalendar.timeInMillis < minMels) delegate.getMinCalendar() else delegate.getMaxCalendar()
        }
        calendar.isCurrentMonth =
            calendar.year == delegate.currentCalendar.year && calendar.month == delegate.currentCalendar.month
        calendar.isCurrentDay = calendar == delegate.currentCalendar

        CalendarSchemeHelper.applySchemes(calendar)

        // When page timestamps exist, they overwrite only the year and month from the entry at
        // position; the day chosen above stays.
        val timeStamps = pager.timeStamps
        if (timeStamps != null && timeStamps.size > 0){
            val itemMs= pager.timeStamps[position]
            val calendarTemp = Calendar.getInstance()
            calendarTemp.setTimeInMillis(itemMs)
            calendar.year = calendarTemp.get(Calendar.YEAR)
            calendar.month = calendarTemp.get(Calendar.MONTH)+1
        }

        if (pager.visibility == View.VISIBLE){
            pager.delegate.selectedCalendar = calendar
        }
        val monthSelectListener = pager.delegate.monthSelectListener
        if (monthSelectListener != null) {
            val year = calendar.year
            val month = calendar.month
            // The listener must be a CallbackAdapter wrapping a TrackerFragment; any other type
            // makes these casts throw.
            val fragment = (monthSelectListener as CallbackAdapter).value as TrackerFragment
            val titleCalendar = Calendar.getInstance()
            val monthIndex = month - 1
            titleCalendar.set(year, monthIndex, 10)
            (fragment.findCachedViewById(R.id.tv_jounral_Month) as TextView).text =
                DateTextFormatter.format(titleCalendar.timeInMillis, showDay = false)
            // The arrows dim to 0.3 alpha on the first and last page, where there is no further
            // month in that direction.
            if (position == 0) {
                (fragment.findCachedViewById(R.id.btnPreMonth) as ImageView).alpha = 0.3f
            } else {
                (fragment.findCachedViewById(R.id.btnPreMonth) as ImageView).alpha = 1.0f
            }
            if (position == (fragment.findCachedViewById(R.id.calendarViewMonth) as CalendarView).monthViewPager.count - 1) {
                (fragment.findCachedViewById(R.id.btnNextMonth) as ImageView).alpha = 0.3f
            } else {
                (fragment.findCachedViewById(R.id.btnNextMonth) as ImageView).alpha = 1.0f
            }
            // Until the fragment is marked visible, it is told about the first day of the shown
            // month.
            if (!fragment.isVisibleDone) {
                val firstDay = CalendarDay()
                firstDay.year = year
                firstDay.month = month
                firstDay.day = 1
                fragment.onCalendarStateChanged(false, CalendarViewDelegate.toObf(firstDay), false)
            }
            val monthLayoutParams = (fragment.findCachedViewById(R.id.calendarMonthLayout) as CalendarLayout).layoutParams
            monthLayoutParams.height = fragment.defaultHeight
            // months whose days spill into a sixth week row need the taller layout
            if (month != 2) {
                val firstOfMonth = Calendar.getInstance()
                firstOfMonth.set(year, monthIndex, 1)
                val daysInMonth = firstOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH)
                val firstWeekDay = firstOfMonth.get(Calendar.DAY_OF_WEEK)
                // A 30-day month starting on Saturday, or a 31-day month starting on Friday or
                // Saturday, gets sixRowHeight; every other case keeps defaultHeight.
                if (daysInMonth == 30 && firstWeekDay == Calendar.SATURDAY) {
                    monthLayoutParams.height = fragment.sixRowHeight
                }
                if (daysInMonth == 31 && (firstWeekDay == Calendar.FRIDAY || firstWeekDay == Calendar.SATURDAY)) {
                    monthLayoutParams.height = fragment.sixRowHeight
                }
            }
            (fragment.findCachedViewById(R.id.calendarMonthLayout) as CalendarLayout).layoutParams = monthLayoutParams
        }
        // With the week pager showing, only the title is refreshed, and the method returns before
        // skipSelectCallback is cleared at the end.
        if (pager.weekPager.visibility == View.VISIBLE) {
            pager.refreshTitle(calendar.year, calendar.month)
            return
        } else {
            if (delegate.selectType == 0) {
                // In selectType 0 the pending day is chosen in this order. For another month it is
                // the page's day. For the current month it is the default calendar when today is
                // in range and limitMode is not 2. Otherwise it is the page's day if that is in
                // range, else the min or max bound whose month matches.
                if (!calendar.isCurrentMonth) {
                    delegate.pendingCalendar = calendar
                } else if (CalendarUtil.isInRange(delegate.currentCalendar, delegate) && delegate.limitMode != 2) {
                    delegate.pendingCalendar = delegate.getDefaultCalendar()
                } else if (CalendarUtil.isInRange(calendar, delegate)) {
                    delegate.pendingCalendar = calendar
                } else {
                    val minCalendar: CalendarDay = delegate.getMinCalendar()
                    delegate.pendingCalendar =
                        if (minCalendar.year == calendar.year && minCalendar.month == calendar.month) delegate.getMinCalendar() else delegate.getMaxCalendar()
                }
                delegate.selectedCalendar = delegate.pendingCalendar
            } else {
                // Other select types restore savedCalendar when it shares the selected day's
                // month; otherwise they take the pending day only if it lies in this page's month.
                if (delegate.savedCalendar != null && delegate.savedCalendar!!.year == delegate.selectedCalendar.year && delegate.savedCalendar!!.month == delegate.selectedCalendar.month) {
                    delegate.selectedCalendar = delegate.savedCalendar!!
                } else {
                    if (calendar.year == delegate.pendingCalendar.year && calendar.month == delegate.pendingCalendar.month) {
                        delegate.selectedCalendar = delegate.pendingCalendar
                    }
                }
            }
            delegate.update()
            // Date callbacks fire only in selectType 0 and only when the skip flag is not set.
            if (!pager.skipSelectCallback) {
                if (delegate.selectType == 0) {
                    pager.dateSelectHandler.onDateSelected(
                        delegate.pendingCalendar,
                        delegate.selectedPosition,
                        false
                    )
                    if (delegate.selectListener != null) {
                        delegate.selectListener!!.onCalendarSelect(delegate.pendingCalendar, false)
                    }
                }
            }
            // Month views are tagged by page position; a negative selected index skips the layout
            // position update.
            val view: MonthView? = pager.findViewWithTag(position)
            if (view != null) {
                val index: Int = view.getSelectedIndex(delegate.selectedCalendar)
                if (delegate.selectType == 0) {
                    view.mCurrentItem = index
                }
                if (index >= 0 && pager.calendarLayout != null) {
                    pager.calendarLayout!!.updateSelectedPosition(index)
                }
                view.invalidate()
            }
            pager.weekPager.refreshSelected(delegate.selectedCalendar)
            pager.refreshTitle(calendar.year, calendar.month)
        }
        // Clearing the flag here limits the skip to a single page change.
        pager.skipSelectCallback = false
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
