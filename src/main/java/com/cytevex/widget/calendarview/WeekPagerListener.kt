/*
 * Handles page changes of the week pager. When the user moves the visible pager, it clicks the
 * pending or selected day in the new week's view and notifies the owning fragment.
 * skipSelectCallback marks a programmatic change, and every path through onPageSelected clears it.
 */
package com.cytevex.widget.calendarview

import android.view.View
import androidx.viewpager.widget.ViewPager
import history.TrackerWeekListener

class WeekPagerListener(val pager: WeekViewPager) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        if (pager.visibility != View.VISIBLE){
            pager.skipSelectCallback = false
            return
        }
        // A programmatic week update only clears the skip flag.
        if(pager.skipSelectCallback) {
            pager.skipSelectCallback = false
            return
        }
        val view: WeekView? = pager.findViewWithTag(position)
        if (view != null) {
            val delegate: CalendarViewDelegate = pager.delegate
            // The flag is false on this path, so the second argument is always true.
            view.performClickCalendar(
                if (delegate.selectType != 0) delegate.selectedCalendar else delegate.pendingCalendar,
                !pager.skipSelectCallback
            )
            val weekChangeListener = pager.delegate.weekChangeListener
            if (weekChangeListener != null) {
                val currentWeekCalendars = pager.getCurrentWeekCalendars()
                val fragment = (weekChangeListener as TrackerWeekListener).owner
                // The fragment hears about the week through its fourth day only when the fragment
                // is visible and leftTodayFlag is unset.
                if (fragment.isVisibleDone && !fragment.leftTodayFlag) {
                    fragment.onCalendarStateChanged(true, CalendarViewDelegate.toObf(currentWeekCalendars[3]), true)
                }
            }
        }
        pager.skipSelectCallback = false
    }
}
