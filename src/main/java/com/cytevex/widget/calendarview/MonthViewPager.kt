package com.cytevex.widget.calendarview

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * The month pages of a calendar view, one per month of the delegate's range; each page is tagged
 * with its position. Page changes go through [MonthPagerListener].
 */
@SuppressLint("ViewConstructor")
class MonthViewPager(context: Context, val delegate: CalendarViewDelegate, private val calendarView: CalendarView) :
    ViewPager(context) {

    lateinit var weekPager: WeekViewPager

    /** The week bar, told of the selected day. */
    lateinit var dateSelectHandler: WeekBar

    /** The calendar layout around the calendar view, when there is one. */
    val calendarLayout: CalendarLayout?
        get() = calendarView.parent as? CalendarLayout

    /** Start times of the months shown instead of the range, when not empty; none are set. */
    var timeStamps: List<Long> = emptyList()

    /** Set while a page change must not report a selection. */
    var skipSelectCallback = false

    val count: Int
        get() = delegate.monthCount

    val currentHeight: Int get() = heightOf(currentItem)
    val backHeight: Int get() = heightOf(currentItem - 1)
    val forwardHeight: Int get() = heightOf(currentItem + 1)

    init {
        adapter = MonthAdapter()
        addOnPageChangeListener(MonthPagerListener(this))
    }

    /** Year and month (1-12) of page [position]. */
    fun monthOf(position: Int): Pair<Int, Int> {
        val months = delegate.startMonth + position - 1
        return Pair(delegate.startYear + months / 12, 1 + months % 12)
    }

    fun positionOf(year: Int, month: Int): Int = 12 * (year - delegate.startYear) + month - delegate.startMonth

    private fun heightOf(position: Int): Int {
        if (position < 0 || position >= count) return height
        val (year, month) = monthOf(position)
        val first = java.util.Calendar.getInstance()
        first.clear()
        first.set(year, month - 1, 1)
        val lead = (first.get(java.util.Calendar.DAY_OF_WEEK) - delegate.weekStart + 7) % 7
        val rows = (lead + first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7
        return rows * delegate.itemHeight
    }

    /** The title follows the page in the owning screen; nothing to do here. */
    fun refreshTitle(year: Int, month: Int) {}

    fun w(item: Int, smoothScroll: Boolean) {
        setCurrentItem(item, smoothScroll)
    }

    /** Rebuilds the pages (range, week start or row height changed). */
    fun refresh() {
        adapter?.notifyDataSetChanged()
    }

    /** Redraws the pages with the delegate's selection and marks. */
    fun updateSelected() {
        for (i in 0 until childCount) {
            val view = getChildAt(i) as? MonthView ?: continue
            view.applySchemes()
            view.mCurrentItem = view.getSelectedIndex(delegate.selectedCalendar)
            view.invalidate()
        }
    }

    private inner class MonthAdapter : PagerAdapter() {
        override fun getCount(): Int = delegate.monthCount

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun getItemPosition(obj: Any): Int = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val (year, month) = monthOf(position)
            val view = CustomMultiMonthView(context)
            view.setup(delegate, year, month)
            view.tag = position
            view.onDayClick = { calendarView.onDayClicked(it, true) }
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
