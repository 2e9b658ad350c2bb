package com.cytevex.widget.calendarview

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import java.util.Calendar

/**
 * The week pages of a calendar view, one per week of the delegate's range; each page is tagged with
 * its position. Page changes go through [WeekPagerListener].
 */
@SuppressLint("ViewConstructor")
class WeekViewPager(context: Context, val delegate: CalendarViewDelegate, private val calendarView: CalendarView) :
    ViewPager(context) {

    /** Set while a page change must not report a selection. */
    var skipSelectCallback = false

    /** Same flag under the journal's short name. */
    var s0: Boolean
        get() = skipSelectCallback
        set(value) {
            skipSelectCallback = value
        }

    /** Day keys of the records last given to [B]. */
    var x0: ArrayList<String> = ArrayList()

    val u0: CalendarViewDelegate
        get() = delegate

    /** The calendar layout around the calendar view (a detached one when there is none). */
    val v0: CalendarLayout by lazy { calendarView.parent as? CalendarLayout ?: CalendarLayout(context, null) }

    init {
        adapter = WeekAdapter()
        addOnPageChangeListener(WeekPagerListener(this))
    }

    /** First day of the first week of the range. */
    private fun firstWeekStart(): Calendar {
        val start = Calendar.getInstance()
        start.clear()
        start.set(delegate.minYear, delegate.minYearMonth - 1, delegate.minYearDay)
        val lead = (start.get(Calendar.DAY_OF_WEEK) - delegate.weekStart + 7) % 7
        start.add(Calendar.DAY_OF_MONTH, -lead)
        return start
    }

    fun positionOf(calendar: CalendarDay): Int {
        val days = (calendar.timeInMillis() - firstWeekStart().timeInMillis + 3600000L) / 86400000L
        return (days / 7).toInt()
    }

    val weekCount: Int
        get() = positionOf(delegate.getMaxCalendar()) + 1

    private fun weekStartOf(position: Int): Calendar {
        val start = firstWeekStart()
        start.add(Calendar.DAY_OF_MONTH, position * 7)
        return start
    }

    /** The seven days of the page shown. */
    fun getCurrentWeekCalendars(): List<CalendarDay> {
        val start = weekStartOf(currentItem)
        val list = ArrayList<CalendarDay>(7)
        for (i in 0 until 7) {
            list.add(CalendarViewDelegate.day(start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1, start.get(Calendar.DAY_OF_MONTH)))
            start.add(Calendar.DAY_OF_MONTH, 1)
        }
        return list
    }

    /** Shows the week of [calendar] as selected, without reporting it. */
    fun refreshSelected(calendar: CalendarDay) {
        val position = positionOf(calendar)
        if (position != currentItem && position in 0 until weekCount) {
            skipSelectCallback = true
            setCurrentItem(position, false)
            skipSelectCallback = false
        }
        updateSelected()
    }

    /** Redraws the pages with the delegate's selection and marks. */
    fun updateSelected() {
        for (i in 0 until childCount) {
            val view = getChildAt(i) as? WeekView ?: continue
            view.applySchemes()
            view.mCurrentItem = view.items.indexOf(delegate.selectedCalendar)
            view.invalidate()
        }
    }

    /** Takes the day keys of the records and rebuilds the pages for the delegate's range. */
    fun B(keys: ArrayList<String>) {
        if (keys !== x0) x0 = ArrayList(keys)
        calendarView.refreshPages()
    }

    /** Selects [calendar] and shows its week. */
    fun D(calendar: com.cytevex.widget.calendarview.e_2) {
        delegate.selectedCalendar = CalendarViewDelegate.fromObf(calendar)
        refreshSelected(delegate.selectedCalendar)
    }

    fun w(item: Int, smoothScroll: Boolean) {
        setCurrentItem(item, smoothScroll)
    }

    fun refresh() {
        adapter?.notifyDataSetChanged()
    }

    private inner class WeekAdapter : PagerAdapter() {
        override fun getCount(): Int = weekCount

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun getItemPosition(obj: Any): Int = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = CustomWeekView(context)
            view.setup(delegate, weekStartOf(position))
            view.tag = position
            view.onDayClick = { day, isClick -> calendarView.onDayClicked(day, isClick) }
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
